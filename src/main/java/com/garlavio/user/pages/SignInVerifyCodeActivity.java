/*
 * Runs the screen where a user enters a six-digit sign-in code sent to either an email address or
 * a phone number; a non-empty phone extra selects the phone flow everywhere. onCreate binds the
 * views, sets the texts, wires code entry and the resend link, then sends the first code. Each
 * send result reaches SendEmailCodeCallback or SendPhoneCodeCallback, which store the send time in
 * MMKV and call refreshResendButton. That method turns the stored time into a 60-second countdown,
 * posting message 100 once a second until the wait expires. A complete code is handed to
 * ProfileViewModel for verification.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.donner.viewbinding.ActivitySignInVerifyCodeBinding;
import app.donner.viewbinding.TitleBinding;

import app.jaltavik.ui.ViewClickListener;

import com.garlavio.base.view.Title;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;


import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.internal.Reflection;

import jaltavik.fragment.ResultObserver;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

import keyboard.TextViewUtils;

import app.user.coroutines.EmailVerifyCodeTask;
import app.user.coroutines.SigninEmailVerifyTask;

import com.garlavio.base.view.verifycodeedittext.VerificationCodeListener;

import androidx.viewbinding.ViewBindings;

public final class SignInVerifyCodeActivity extends Hilt_SignInVerifyCodeActivity {
    public static final int INITIAL_STATE = 0;
    public ActivitySignInVerifyCodeBinding binding;
    /**
     * Email address from the Intent; read only when phone is empty, and then it must be non-null
     * or sendVerifyCode throws.
     */
    public String email;
    /**
     * Phone number from the Intent, with or without a leading +86. When it is non-empty it selects
     * the phone branch in onCreate, in code entry, in refreshResendButton and in sendVerifyCode.
     */
    public String phone;
    /**
     * Being lazy, the ProfileViewModel is created on the first getProfileViewModel call and reused
     * afterwards.
     */
    public final ViewModelLazy viewModel;

    public final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    public SignInVerifyCodeActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        // The three providers give ViewModelLazy the activity's store, its default factory and its
        // default creation extras, all read when the view model is first requested.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this));
    }

    @Override
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        // Message 100 is the one-second tick posted by refreshResendButton; running it again
        // recomputes the countdown and, while time remains, posts the next tick.
        if (message.what == 100) {
            refreshResendButton();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.bg_common);
        String stringExtra = null;
        Intent intent = getIntent();
        // A missing Intent leaves both email and phone null, which selects the email flow.
        this.email = intent == null ? null : intent.getStringExtra("email");
        Intent intent2 = getIntent();
        if (intent2 != null) {
            stringExtra = intent2.getStringExtra("phone");
        }
        this.phone = stringExtra;
        View inflate = getLayoutInflater().inflate(R.layout.activity_sign_in_verify_code, null, false);
        // missingId always holds the id being looked up. If a lookup returns null, the exception
        // at the end names that view, and since the lookups run in a fixed order, the first
        // missing view is the one reported.
        int missingId = R.id.enter_code;
        TextView enterCodeView = (TextView) ViewBindings.findChildViewById(inflate, R.id.enter_code);
        if (enterCodeView != null) {
            missingId = R.id.input_code;
            VerifyCodeEditText verifyCodeEditText = (VerifyCodeEditText) ViewBindings.findChildViewById(inflate, R.id.input_code);
            if (verifyCodeEditText != null) {
                missingId = R.id.resend;
                TextView resendView = (TextView) ViewBindings.findChildViewById(inflate, R.id.resend);
                if (resendView != null) {
                    missingId = R.id.tips;
                    TextView tipsView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tips);
                    if (tipsView != null) {
                        missingId = R.id.title;
                        View titleView = ViewBindings.findChildViewById(inflate, R.id.title);
                        if (titleView != null) {
                            TitleBinding titleBinding = TitleBinding.bind(titleView);
                            missingId = R.id.v2;
                            LinearLayout v2Layout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.v2);
                            if (v2Layout != null) {
                                missingId = R.id.v3;
                                LinearLayout v3Layout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.v3);
                                if (v3Layout != null) {
                                    // The binding is built only once all seven views are found;
                                    // any earlier null falls through to the exception below.
                                    this.binding = new ActivitySignInVerifyCodeBinding((ConstraintLayout) inflate, enterCodeView, verifyCodeEditText, resendView, tipsView, titleBinding, v2Layout, v3Layout);
                                    setContentView(this.binding.getRoot());
                                    // An empty or null phone gets the email title and tips;
                                    // otherwise the title is cleared and the tips show the number.
                                    if (TextUtils.isEmpty(this.phone)) {
                                        ((Title) ((TitleBinding) this.binding.title).root).setTitleText((int) R.string.verification_code);
                                        ((TextView) this.binding.tips).setText((int) R.string.sign_email_verify_code_tips);
                                    } else {
                                        ((Title) ((TitleBinding) this.binding.title).root).setTitleText("");
                                        String string = getString(R.string.send_phone_verify_code_tips);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.send_phone_verify_code_tips)");
                                        TextView tipsText = (TextView) this.binding.tips;
                                        Object[] formatArgs = new Object[1];
                                        // Shown as "+86 <number>" whether or not the number already carries the prefix
                                        String displayPhone;
                                        // Strips a leading +86 so the prefix is not shown twice.
                                        // For a phone of +8612345, substring(3) gives 12345 and
                                        // the tips show +86 12345; a phone of 12345 is shown the
                                        // same way.
                                        if (this.phone != null && StringsKt.startsWith(this.phone, "+86", false)) {
                                            String prefixedPhone = this.phone;
                                            Intrinsics.checkNotNull(prefixedPhone);
                                            displayPhone = prefixedPhone.substring(3);
                                            Intrinsics.checkNotNullExpressionValue(displayPhone, "this as java.lang.String).substring(startIndex)");
                                        } else {
                                            displayPhone = this.phone;
                                        }
                                        formatArgs[0] = Intrinsics.stringPlus("+86 ", displayPhone);
                                        String format = String.format(string, Arrays.copyOf(formatArgs, 1));
                                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                        tipsText.setText(format);
                                        ((TextView) this.binding.enterCode).setText(getString(R.string.please_enter_phone_verification_code));
                                    }
                                    // Registers for events on the signin channel, with this
                                    // activity as the lifecycle owner of the observer.
                                    LiveEventBus.get("signin").observe(this, new ResultObserver(this, 12));
                                    ((VerifyCodeEditText) this.binding.inputCode).setOnVerificationCodeChangedListener(new VerificationCodeListener() {
                                        @Override
                                        public final void onCodeComplete() {
                                            try {
                                                String code = String.valueOf(((VerifyCodeEditText) SignInVerifyCodeActivity.this.binding.inputCode).getText());
                                                // Submits only when the trimmed code has exactly six
                                                // characters. For example, " 123456 " is sent as
                                                // 123456, while five digits or an empty field do
                                                // nothing and no loading indicator is shown.
                                                if (!TextUtils.isEmpty(code) && StringsKt.trim((CharSequence) code).toString().length() == 6) {
                                                    SignInVerifyCodeActivity.this.showLoading();
                                                    JSONObject json = new JSONObject();
                                                    json.put("verificationCode", StringsKt.trim((CharSequence) code).toString());
                                                    // In the email flow the request carries email and
                                                    // verificationCode and runs SigninEmailVerifyTask in
                                                    // the view model's scope, so it is tied to the view
                                                    // model rather than to the activity.
                                                    if (TextUtils.isEmpty(SignInVerifyCodeActivity.this.phone)) {
                                                        json.put("email", SignInVerifyCodeActivity.this.email);
                                                        ProfileViewModel profileViewModel = SignInVerifyCodeActivity.this.getProfileViewModel();
                                                        Objects.requireNonNull(profileViewModel);
                                                        BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new SigninEmailVerifyTask(profileViewModel, json).execute(continuation));
                                                        return;
                                                    }
                                                    String phoneNumber = SignInVerifyCodeActivity.this.phone;
                                                    Intrinsics.checkNotNull(phoneNumber);
                                                    // The number sent always carries +86: 12345 becomes
                                                    // +8612345, while +8612345 is left as it is.
                                                    if (!StringsKt.startsWith(phoneNumber, "+86", false)) {
                                                        phoneNumber = "+86".concat(phoneNumber);
                                                    }
                                                    json.put("phone", phoneNumber);
                                                    SignInVerifyCodeActivity.this.getProfileViewModel().signinPhoneVerifyCode(json);
                                                }
                                            } catch (JSONException e) {
                                                // JSONObject.put declares JSONException, which
                                                // onCodeComplete cannot declare, so rethrow lets it
                                                // propagate unwrapped.
                                                throw rethrow(e);
                                            }
                                        }

                                        @Override
                                        public final void onCodeCleared() {
                                        }

                                        // Rethrows a checked exception unchanged, without wrapping it
                                        @SuppressWarnings("unchecked")
                                        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                            // The cast to T is erased, so the same exception
                                            // object is thrown and the method never returns
                                            // normally.
                                            throw (T) thrown;
                                        }
                                    });
                                    TextView resendText = (TextView) this.binding.resend;
                                    Intrinsics.checkNotNullExpressionValue(resendText, "binding.resend");
                                    // Underlines the resend text; refreshResendButton also dims it
                                    // and turns its clickability on or off as the countdown runs.
                                    TextViewUtils.setUnderline(resendText);
                                    ((TextView) this.binding.resend).setOnClickListener(new ViewClickListener(this, 13));
                                    // Must come after setOnClickListener, because setting a
                                    // listener makes the view clickable again. This call then
                                    // disables it if a code was sent less than a minute ago, for
                                    // example when the screen is reopened.
                                    refreshResendButton();
                                    // Sends the first code without the resend toast; the callback
                                    // restarts the countdown only if the send succeeds.
                                    sendVerifyCode(false);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns missingId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Called from onCreate, from the handleMessage ticks and from both send callbacks after they
     * store a new time.
     */
    public final void refreshResendButton() {
        MMKV mmkv;
        String str;
        // Email and phone keep separate timestamps, so each flow has its own countdown.
        if (TextUtils.isEmpty(this.phone)) {
            mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
            str = "sent_verify_code_time";
        } else {
            mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
            str = "sent_verify_code_phone_time";
        }
        // Defaults to 0 when no code has been sent, which makes the elapsed time huge and leaves
        // the link enabled.
        long sentTime = mmkv.getLong(str, 0L);
        // Seconds left of the 60 s wait since the last code was sent
        long remainingSeconds = 60 - ((System.currentTimeMillis() - sentTime) / 1000);
        // Integer division rounds the elapsed time down: 25,400 ms since sending gives 25 s and
        // shows Resend(35s). At 60,000 ms or more the result is 0 or negative, and the link is
        // enabled.
        if (remainingSeconds > 0) {
            ((TextView) this.binding.resend).setAlpha(0.5f);
            ((TextView) this.binding.resend).setClickable(false);
            ((TextView) this.binding.resend).setText(getText(R.string.resend) + "(" + remainingSeconds + "s)");
            Handler handler = this.handler;
            if (handler != null) {
                // Clears any pending tick first, so that repeated calls, such as one from a
                // callback during a countdown, leave only one tick queued.
                handler.removeMessages(100);
            }
            Handler handler2 = this.handler;
            if (handler2 != null) {
                // Schedules the next recomputation one second later, which is what advances the
                // displayed count.
                handler2.sendEmptyMessageDelayed(100, 1000);
                return;
            }
            return;
        }
        ((TextView) this.binding.resend).setAlpha(1.0f);
        ((TextView) this.binding.resend).setClickable(true);
        ((TextView) this.binding.resend).setText(getText(R.string.resend));
    }

    public final void sendVerifyCode(boolean isResend) {
        // The email flow needs a non-null email; checkNotNull throws otherwise.
        if (TextUtils.isEmpty(this.phone)) {
            ProfileViewModel profileViewModel = getProfileViewModel();
            String str = this.email;
            Intrinsics.checkNotNull(str);
            SendEmailCodeCallback sendEmailCodeCallback = new SendEmailCodeCallback(isResend, this);
            Objects.requireNonNull(profileViewModel);
            // Runs EmailVerifyCodeTask in the view model's scope with the address, the callback
            // and the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new EmailVerifyCodeTask(str, sendEmailCodeCallback, profileViewModel).execute(continuation));
            return;
        }
        ProfileViewModel profileViewModel2 = getProfileViewModel();
        String str2 = this.phone;
        Intrinsics.checkNotNull(str2);
        // Uses the same +86 prefixing as code submission, so the number that requests the code
        // matches the number that verifies it.
        if (!StringsKt.startsWith(str2, "+86", false)) {
            str2 = "+86".concat(str2);
        }
        profileViewModel2.getPhoneVerifyCode(str2, new SendPhoneCodeCallback(isResend, this));
    }
}
