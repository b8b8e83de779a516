/*
 * Runs the screen where the user types a six-character code sent to a phone and can ask for it
 * again after a cooldown. onCreate reads the phone and user_password extras and inflates and
 * checks the layout. It fills the tip text with the phone number, then wires the code input, the
 * resend button and an observer on the view model's pendingResult. When the trimmed code is
 * exactly six characters, a VerifyCodeRequest is launched in the view model's scope. The resend
 * button's state comes from a send time stored in MMKV. updateResendState and handleMessage form a
 * loop that re-posts message 100 every second until the 60-second cooldown ends.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import kotlin.text.StringsKt;
import com.google.gson.Gson;
import kotlin.jvm.internal.Reflection;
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

import app.donner.viewbinding.VerifyCodeBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.jaltavik.ui.ObserverDispatcher;
import app.jaltavik.ui.ViewClickListener;

import app.logging.AppLog;

import app.user.coroutines.VerifyCodeRequest;


import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;
import com.garlavio.data.User;
import com.garlavio.user.viewmodels.AddPhoneViewModel;
import com.tencent.mmkv.MMKV;


import keyboard.TextViewUtils;

import androidx.viewbinding.ViewBindings;

import java.util.Arrays;
import java.util.Objects;

import app.session.AppSession;




import org.json.JSONObject;

import com.garlavio.base.view.verifycodeedittext.VerificationCodeListener;

import kotlin.jvm.internal.Intrinsics;

public final class AddPhoneVerifyCodeActivity extends Hilt_AddPhoneVerifyCodeActivity {
    public static final int STABLE = 0;

    public VerifyCodeBinding binding;

    /**
     * Filled from the phone extra in onCreate. It is null when the extra or the intent is absent,
     * and the tip text then falls back to the stored user's mobile number.
     */
    public String phone;

    /**
     * Filled from the user_password extra in onCreate; it may be null.
     */
    public String userPassword;

    public final ViewModelLazy viewModelLazy;

    public AddPhoneVerifyCodeActivity() {
        AddPhoneVerifyCodeActivity$FactoryProvider factoryProvider = new AddPhoneVerifyCodeActivity$FactoryProvider(this);
        // The providers read the activity only when invoked, so building the lazy in the
        // constructor fetches nothing until getViewModel is first called.
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AddPhoneViewModel.class), new AddPhoneVerifyCodeActivity$StoreProvider(this), factoryProvider, new AddPhoneVerifyCodeActivity$ExtrasProvider(this));
    }

    /**
     * Goes through viewModelLazy on each call. The lazy creates or fetches AddPhoneViewModel on
     * first use and returns the same instance afterwards.
     */
    public final AddPhoneViewModel getViewModel() {
        return (AddPhoneViewModel) this.viewModelLazy.getValue();
    }

    public final void updateResendState() {
        // Mode 2 is MMKV.MULTI_PROCESS_MODE, as the check message states, so this reads the shared
        // multi-process instance.
        MMKV defaultMMKV = MMKV.defaultMMKV(2, null);
        Intrinsics.checkNotNullExpressionValue(defaultMMKV, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
        long sentTime = defaultMMKV.getLong("sent_verify_code_phone_time", 0L);
        // Remaining cooldown is 60 minus the elapsed whole seconds. For example, a send 15,400 ms
        // ago gives 15400 / 1000 = 15 by integer division, so 45 remains and the button shows the
        // resend text followed by (45s). A missing key reads as 0, which makes elapsed huge and
        // the result negative, so the button is enabled at once.
        long remainingSeconds = 60 - (System.currentTimeMillis() - sentTime) / 1000;
        // While time remains, the button is half transparent and unclickable and shows the seconds
        // left.
        if (remainingSeconds > 0) {
            VerifyCodeBinding verifyCodeBinding = this.binding;
            if (verifyCodeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            verifyCodeBinding.resend.setAlpha(0.5f);
            VerifyCodeBinding verifyCodeBinding2 = this.binding;
            if (verifyCodeBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            verifyCodeBinding2.resend.setClickable(false);
            VerifyCodeBinding verifyCodeBinding3 = this.binding;
            if (verifyCodeBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            verifyCodeBinding3.resend.setText(((Object) getText(R.string.resend)) + "(" + remainingSeconds + "s)");
            // Message 100 drives the once-per-second countdown of the resend button
            Handler resendHandler = this.handler;
            // Any pending tick is removed before a new one is posted, so repeated calls leave at
            // most one message 100 queued and the countdown does not speed up. If handler is null,
            // no tick is posted and the text stays as set until the next call.
            if (resendHandler != null) {
                resendHandler.removeMessages(100);
            }
            Handler resendHandler2 = this.handler;
            if (resendHandler2 != null) {
                resendHandler2.sendEmptyMessageDelayed(100, 1000L);
            }
        } else {
            // The cooldown is over (0 or less remains). The button returns to full opacity,
            // becomes clickable and shows the plain resend text. No further tick is posted, which
            // ends the loop.
            VerifyCodeBinding verifyCodeBinding4 = this.binding;
            if (verifyCodeBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            verifyCodeBinding4.resend.setAlpha(1.0f);
            VerifyCodeBinding verifyCodeBinding5 = this.binding;
            if (verifyCodeBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            verifyCodeBinding5.resend.setClickable(true);
            VerifyCodeBinding verifyCodeBinding6 = this.binding;
            if (verifyCodeBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            verifyCodeBinding6.resend.setText(getText(R.string.resend));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarColor(R.color.bg_common);
        Intent intent = getIntent();
        // The null check on getIntent guards both extra reads; each field stays null when its
        // extra is missing.
        this.phone = intent == null ? null : intent.getStringExtra("phone");
        Intent intent2 = getIntent();
        this.userPassword = intent2 == null ? null : intent2.getStringExtra("user_password");
        View inflate = getLayoutInflater().inflate(R.layout.activity_add_phone_verify_code, null, false);
        // Each lookup first records its ID in missingId, so the final exception names the first
        // view that is missing.
        int missingId = R.id.enter_code;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.enter_code);
        if (textView != null) {
            missingId = R.id.input_code;
            VerifyCodeEditText verifyCodeEditText = (VerifyCodeEditText) ViewBindings.findChildViewById(inflate, R.id.input_code);
            if (verifyCodeEditText != null) {
                missingId = R.id.resend;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.resend);
                if (textView2 != null) {
                    missingId = R.id.tips;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tips);
                    if (textView3 != null) {
                        missingId = R.id.title;
                        View titleView = ViewBindings.findChildViewById(inflate, R.id.title);
                        if (titleView != null) {
                            // The title binding's result is not kept. v2 and v3 below are only
                            // checked for presence, and VerifyCodeBinding holds none of the three.
                            VerifyCodeBinding2.bind(titleView);
                            missingId = R.id.v2;
                            if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.v2) != null) {
                                missingId = R.id.v3;
                                if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.v3) != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    // The binding holds the root followed by the enter_code,
                                    // input_code, resend and tips views.
                                    this.binding = new VerifyCodeBinding(constraintLayout, textView, verifyCodeEditText, textView2, textView3);
                                    setContentView(constraintLayout);
                                    VerifyCodeBinding verifyCodeBinding = this.binding;
                                    if (verifyCodeBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView textView4 = verifyCodeBinding.tips;
                                    String string = getString(R.string.send_phone_verify_code_tips);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.send_phone_verify_code_tips)");
                                    Object[] objArr = new Object[1];
                                    // obj first holds the phone extra. When that is null, it is
                                    // replaced by a Boolean: TRUE or FALSE depending on whether
                                    // the stored mobile number starts with +86. It becomes null
                                    // when no user or number is found.
                                    Object obj = this.phone;
                                    // Stays empty only when the non-TRUE branch finds neither an
                                    // extra nor a stored number.
                                    String shownPhone = "";
                                    if (obj == null) {
                                        // User info comes from AppSession.userInfo if it is
                                        // already set. Otherwise the JSON under the MMKV key user
                                        // is parsed with Gson and cached back into
                                        // AppSession.userInfo. An empty value gives null; a parse
                                        // failure is logged and the result is whatever
                                        // AppSession.userInfo then holds.
                                        User.UserInfo userInfo = AppSession.userInfo;
                                        if (userInfo == null) {
                                            MMKV mmkv = MMKV.defaultMMKV(2, null);
                                            Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                                            String userJson = mmkv.getString("user", "");
                                            if (TextUtils.isEmpty(userJson)) {
                                                userInfo = null;
                                            } else {
                                                try {
                                                    AppSession.userInfo = new Gson().fromJson(userJson, User.UserInfo.class);
                                                } catch (Exception e) {
                                                    AppLog.facade.errorThrowable(e);
                                                }
                                                userInfo = AppSession.userInfo;
                                            }
                                        }
                                        if (userInfo != null) {
                                            String mobilePhone = userInfo.getMobilePhone();
                                            if (mobilePhone != null) {
                                                obj = StringsKt.startsWith(mobilePhone, "+86", false);
                                            } else {
                                                obj = null;
                                            }
                                        } else {
                                            obj = null;
                                        }
                                    }
                                    String str4;
                                    // Only Boolean TRUE takes this branch. That needs a null phone
                                    // extra and a stored number starting with +86, so str4 below
                                    // is null here. The stored number is then looked up again, and
                                    // that lookup finds the AppSession.userInfo that the first
                                    // lookup set.
                                    if (Intrinsics.areEqual(obj, Boolean.TRUE)) {
                                        str4 = this.phone;
                                        if (str4 == null) {
                                            User.UserInfo userInfo2 = AppSession.userInfo;
                                            if (userInfo2 == null) {
                                                MMKV mmkv = MMKV.defaultMMKV(2, null);
                                                Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                                                String userJson = mmkv.getString("user", "");
                                                if (TextUtils.isEmpty(userJson)) {
                                                    userInfo2 = null;
                                                } else {
                                                    try {
                                                        AppSession.userInfo = new Gson().fromJson(userJson, User.UserInfo.class);
                                                    } catch (Exception e) {
                                                        AppLog.facade.errorThrowable(e);
                                                    }
                                                    userInfo2 = AppSession.userInfo;
                                                }
                                            }
                                            String mobilePhone;
                                            if (userInfo2 != null && (mobilePhone = userInfo2.getMobilePhone()) != null) {
                                                // substring(3) drops the three characters +86, so
                                                // +861234 becomes 1234 and the prefix added below is
                                                // not shown twice.
                                                shownPhone = mobilePhone.substring(3);
                                                Intrinsics.checkNotNullExpressionValue(shownPhone, "this as java.lang.String).substring(startIndex)");
                                            } else {
                                                shownPhone = null;
                                            }
                                        } else {
                                            shownPhone = str4;
                                        }
                                    } else {
                                        // Reached when the extra is present (obj is a String) or
                                        // when the stored number lacks +86 or is absent. The extra
                                        // is shown as it is; failing that, the stored number is
                                        // shown unchanged; failing that, the empty default.
                                        str4 = this.phone;
                                        if (str4 == null) {
                                            User.UserInfo userInfo3 = AppSession.userInfo;
                                            if (userInfo3 == null) {
                                                MMKV mmkv = MMKV.defaultMMKV(2, null);
                                                Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                                                String userJson = mmkv.getString("user", "");
                                                if (TextUtils.isEmpty(userJson)) {
                                                    userInfo3 = null;
                                                } else {
                                                    try {
                                                        AppSession.userInfo = new Gson().fromJson(userJson, User.UserInfo.class);
                                                    } catch (Exception e) {
                                                        AppLog.facade.errorThrowable(e);
                                                    }
                                                    userInfo3 = AppSession.userInfo;
                                                }
                                            }
                                            if (userInfo3 != null) {
                                                String mobilePhone2 = userInfo3.getMobilePhone();
                                                if (mobilePhone2 != null) {
                                                    shownPhone = mobilePhone2;
                                                }
                                            }
                                        } else {
                                            shownPhone = str4;
                                        }
                                    }
                                    // +86 and a space are always put in front, so 1234 becomes +86
                                    // 1234. The result fills the single argument of the tips
                                    // format string.
                                    objArr[0] = Intrinsics.stringPlus("+86 ", shownPhone);
                                    String format = String.format(string, Arrays.copyOf(objArr, 1));
                                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                    textView4.setText(format);
                                    VerifyCodeBinding verifyCodeBinding2 = this.binding;
                                    if (verifyCodeBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    verifyCodeBinding2.titleView.setText(getString(R.string.please_enter_phone_verification_code));
                                    VerifyCodeBinding verifyCodeBinding3 = this.binding;
                                    if (verifyCodeBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // On each change reported by the code input, the text is read
                                    // and trimmed. A request starts only when exactly six
                                    // characters remain, so " 123456" is sent as 123456, while
                                    // five characters do nothing.
                                    verifyCodeBinding3.codeInput.setOnVerificationCodeChangedListener(new VerificationCodeListener() {
                                        @Override
                                        public final void onCodeChanged() {
                                            try {
                                                VerifyCodeBinding codeBinding = AddPhoneVerifyCodeActivity.this.binding;
                                                if (codeBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                String code = String.valueOf(codeBinding.codeInput.getText());
                                                if (!TextUtils.isEmpty(code) && StringsKt.trim((CharSequence) code).toString().length() == 6) {
                                                    // The loading indicator is shown before the request
                                                    // starts; nothing in this listener hides it.
                                                    AddPhoneVerifyCodeActivity.this.showLoading();
                                                    JSONObject object = new JSONObject();
                                                    object.put("verificationCode", StringsKt.trim((CharSequence) code).toString());
                                                    AddPhoneViewModel model = AddPhoneVerifyCodeActivity.this.getViewModel();
                                                    // Throws NullPointerException before the launch if
                                                    // the view model is null.
                                                    Objects.requireNonNull(model);
                                                    // The request runs in the view model's scope, and
                                                    // EmptyCoroutineContext adds nothing to that scope's
                                                    // context. It is therefore cancelled when the view
                                                    // model is cleared, not when this screen's views go
                                                    // away.
                                                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new VerifyCodeRequest(model, object).invoke(continuation));
                                                }
                                            } catch (Throwable error) {
                                                // Any throwable, including a JSONException from put,
                                                // leaves the listener unchanged rather than wrapped.
                                                throw sneakyThrow(error);
                                            }
                                        }

                                        // Nothing is needed on completion, because onCodeChanged
                                        // already submits at six characters.
                                        @Override
                                        public final void onInputComplete() {}

                                        // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them
                                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
                                                throws T {
                                            throw (T) thrown;
                                        }
                                    });
                                    VerifyCodeBinding verifyCodeBinding4 = this.binding;
                                    if (verifyCodeBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    TextView textView5 = verifyCodeBinding4.resend;
                                    Intrinsics.checkNotNullExpressionValue(textView5, "binding.resend");
                                    TextViewUtils.decorate(textView5);
                                    VerifyCodeBinding verifyCodeBinding5 = this.binding;
                                    if (verifyCodeBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Click handling and the pendingResult observer are handed to
                                    // helper objects built with this activity. The observer is
                                    // bound to this activity's lifecycle.
                                    verifyCodeBinding5.resend.setOnClickListener(new ViewClickListener(this, 6));
                                    getViewModel().pendingResult.observe(this, new ObserverDispatcher(this, 6));
                                    // Starts the countdown from the stored send time. Reopening
                                    // the screen within 60 seconds of a send therefore resumes the
                                    // remaining time instead of resetting it.
                                    updateResendState();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into the
        // resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Overrides the superclass message callback. checkNotNullParameter throws if msg is null. Only
     * what == 100 is handled: each such message re-runs updateResendState, which posts the next
     * tick while the cooldown lasts.
     */
    @Override
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        if (message.what == 100) {
            updateResendState();
        }
    }
}
