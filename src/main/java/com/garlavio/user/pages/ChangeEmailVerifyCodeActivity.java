/*
 * Shows the verification code screen for an email change: onCreate reads the email and password
 * extras, binds the required views or throws naming the missing one, and installs a code listener.
 * Whenever the trimmed input is exactly six characters, the listener shows loading and launches a
 * coroutine in the ViewModel's scope with the code in a JSON body. A resend countdown reads the
 * last send time from multi-process MMKV and re-runs itself every second through message 100 until
 * 60 seconds have passed. The ViewModel's pendingResult is observed for the outcome.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import app.user.coroutines.ChangeEmailVerifyCodeCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.donner.viewbinding.ResetPasswordBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.clicks.ViewClickRouter;

import com.garlavio.base.view.verifycodeedittext.VerificationCodeListener;

import com.garlavio.base.view.Title;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.user.viewmodels.ChangeEmailViewModel;
import com.tencent.mmkv.MMKV;


import java.util.Objects;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.jaltavik.ui.ResultObserver;

import org.json.JSONObject;


import keyboard.TextViewUtils;

import androidx.viewbinding.ViewBindings;

public final class ChangeEmailVerifyCodeActivity extends Hilt_ChangeEmailVerifyCodeActivity {

    /**
     * Same lazy, activity-scoped ChangeEmailViewModel as on the prepare screen; each activity has
     * its own store, so the two screens do not share an instance.
     */
    public final ViewModelLazy viewModel;
    public static final int NO_STATE = 0;
    /**
     * Both fields are null when the intent lacks the extra; onCreate assigns them before any view
     * is built.
     */
    public String email;
    public String userPassword;
    public ResetPasswordBinding binding;

    public ChangeEmailVerifyCodeActivity() {
        final ChangeEmailVerifyCodeActivity$DefaultFactoryGetter changeEmailVerifyCodeActivity$DefaultFactoryGetter = new ChangeEmailVerifyCodeActivity$DefaultFactoryGetter(this);
       viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChangeEmailViewModel.class), new ChangeEmailVerifyCodeActivity$ViewModelStoreGetter(this), changeEmailVerifyCodeActivity$DefaultFactoryGetter, new ChangeEmailVerifyCodeActivity$CreationExtrasGetter(this));
    }

    /**
     * Forces the lazy ViewModel; valid from onCreate onward, and every call returns the same
     * cached instance.
     */
    public final ChangeEmailViewModel getViewModel() {
        return (ChangeEmailViewModel)viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarColor(com.garlavio.control.R.color.bg_common);
        Intent iParam = getIntent();
        email = iParam == null ? null : iParam.getStringExtra("email") ;
        Intent it = getIntent();
        userPassword = it == null ? null : it.getStringExtra("user_password");
        View layout = getLayoutInflater().inflate(com.garlavio.control.R.layout.activity_change_email_verify_code, null, false);
        // viewId tracks the id being looked up, so the exception at the end can name whichever
        // view was missing.
        int viewId = com.garlavio.control.R.id.input_code;
        VerifyCodeEditText verifyCodeInput = (VerifyCodeEditText) ViewBindings.findChildViewById(layout, viewId);
        if (verifyCodeInput != null) {
            viewId = com.garlavio.control.R.id.resend;
            TextView resendButton = (TextView) ViewBindings.findChildViewById(layout, viewId);
            if (resendButton != null) {
                viewId = com.garlavio.control.R.id.tips;
                TextView tipsText = (TextView) ViewBindings.findChildViewById(layout, viewId);
                if (tipsText != null) {
                    viewId = com.garlavio.control.R.id.title;
                    View titleView = ViewBindings.findChildViewById(layout, viewId);
                    if (titleView != null) {
                        VerifyCodeBinding2 titleBinding = VerifyCodeBinding2.bind(titleView);
                        viewId = com.garlavio.control.R.id.v2;
                        LinearLayout verifyLayout = (LinearLayout) ViewBindings.findChildViewById(layout, viewId);
                        if (verifyLayout != null) {
                            viewId = com.garlavio.control.R.id.v3;
                            LinearLayout resendLayout = (LinearLayout) ViewBindings.findChildViewById(layout, viewId);
                            if (resendLayout != null) {
                                ConstraintLayout rootView = (ConstraintLayout) layout;
                                binding = new ResetPasswordBinding(rootView, verifyCodeInput, resendButton, tipsText, titleBinding, verifyLayout, resendLayout);
                                setContentView(rootView);
                                ((Title) binding.title.root).setTitleText(com.garlavio.control.R.string.verification_code);
                                ((TextView) binding.tips).setText(com.garlavio.control.R.string.change_email_tips);
                                ((VerifyCodeEditText) binding.inputCode).setOnVerificationCodeChangedListener(new VerificationCodeListener() {

                                    // Fires on each edit, so a code that becomes six characters
                                    // again after a correction launches a new request. Example: "
                                    // 123456 " trims to six and is sent as "123456"; "12345" is
                                    // ignored; a null text becomes the string "null", four
                                    // characters, and is also ignored.
                                    @Override
                                    public void onCodeChanged() {
                                        try {
                                            String code = String.valueOf(((VerifyCodeEditText) binding.inputCode).getText());
                                            if (!TextUtils.isEmpty(code) && StringsKt.trim(code).toString().length() == 6) {
                                                showLoading();
                                                final JSONObject jsonObject = new JSONObject();
                                                // JSONObject.put declares a checked JSONException,
                                                // which is why this body sits in a try block; the
                                                // stored value is the trimmed code, not the raw
                                                // text.
                                                jsonObject.put("verificationCode", StringsKt.trim(code).toString());
                                                final ChangeEmailViewModel viewModel = getViewModel();
                                                Objects.requireNonNull(viewModel);
                                                // The request runs in viewModelScope with default
                                                // start, so it is scheduled at once and is cancelled
                                                // when the ViewModel is cleared.
                                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ChangeEmailVerifyCodeCoroutine(viewModel, jsonObject).invoke(continuation));
                                            }
                                        } catch (Throwable exception) {
                                            // Rethrows the original throwable unchanged, because
                                            // onCodeChanged cannot declare checked exceptions; the
                                            // return value is never used since sneakyThrow always
                                            // throws.
                                            throw sneakyThrow(exception);
                                        }
                                    }

                                    @Override
                                    public void onInputComplete() {
                                    }

                                    // Rethrows a checked exception without declaring it
                                    @SuppressWarnings("unchecked")
                                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                                        // The cast to T is erased at runtime, so the throwable
                                        // passes through as is, with no wrapping exception.
                                        throw (T) thrown;
                                    }
                                });
                                TextView resendButton2 = binding.resend;
                                TextViewUtils.decorate(resendButton2);
                                binding.resend.setOnClickListener(new ViewClickRouter(this, 12));
                                // Observed with this activity as owner, so results are delivered
                                // only while it is at least started, and observation ends on
                                // destroy.
                                getViewModel().pendingResult.observe(this, new ResultObserver( this, 5));
                                // Starts the countdown right away if a code was sent less than 60
                                // seconds ago; otherwise the resend button opens enabled.
                                updateResendState();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the id that was being looked up.
        String missingId = layout.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Recomputes from the stored send time on every call instead of decrementing a counter, so
     * each tick stays aligned with the clock even if a message arrives late.
     */
    public final void updateResendState() {
        MMKV mmkv= MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE,null);
        // The stored value is a millisecond timestamp; a missing key yields 0, which makes the
        // elapsed time huge and unlocks the button at once.
        final long sentTime = mmkv.getLong("sent_verify_code_time", 0);
        // Resending stays locked for 60 seconds after the last code was sent
        final long remainingTime = 60 - (System.currentTimeMillis() - sentTime) / 1000;
        // Example: sent 45,300 ms ago gives 45 whole seconds elapsed and 15 remaining, shown as
        // the resend text plus "(15s)"; at 60,000 ms the remaining time is 0 and the else branch
        // unlocks. A send time later than the current clock gives more than 60 remaining.
        if (remainingTime > 0) {
            binding.resend.setAlpha(0.5f);
            binding.resend.setClickable(false);
            binding.resend.setText(getText(com.garlavio.control.R.string.resend) + "(" + remainingTime + "s)");
            // Removing pending 100 messages before posting keeps at most one tick queued, so
            // repeated calls do not speed up the countdown; with no handler, the text is set once
            // and never refreshed.
            if (handler != null) {
                handler.removeMessages(100);
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(100, 1000L);
            }
        } else {
            binding.resend.setAlpha(1.0f);
            binding.resend.setClickable(true);
            binding.resend.setText(getText(com.garlavio.control.R.string.resend));
        }
    }

    /**
     * Any message other than 100 is ignored here.
     */
    @Override
    public final void handleMessage(Message msg) {
        // Message 100 ticks the resend countdown once per second
        if (msg.what == 100) {
            updateResendState();
        }
    }

}
