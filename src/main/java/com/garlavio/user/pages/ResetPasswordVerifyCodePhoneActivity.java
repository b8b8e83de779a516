/*
 * Lets the user enter a six-digit SMS code during a password reset and submits it with a
 * "+86"-prefixed phone number. The phone comes from the intent or, if absent, from the cached user
 * in AppSession, which is loaded from the JSON stored under "user" in MMKV when not yet cached.
 * onCreate shows the number in the tips text, subscribes to the "reset_password_succeed" event and
 * phoneCodeResult, and wires the code input and resend button. The resend countdown loops through
 * updateResendButton and handleMessage with message 100, based on the time stored under
 * "sent_verify_code_phone_time".
 */
package com.garlavio.user.pages;

import android.content.Intent;
import com.google.gson.Gson;
import app.logging.AppLog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.user.callbacks.ResetVerifyCodeHandler;

import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;
import com.garlavio.data.User;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import app.donner.viewbinding.VerifyCodeBinding2;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.ViewClickListener;

import jaltavik.fragment.ResultObserver;


import app.session.AppSession;

import com.garlavio.base.view.verifycodeedittext.VerificationCodeListener;

public final class ResetPasswordVerifyCodePhoneActivity
extends Hilt_ResetPasswordVerifyCodePhoneActivity {
    /**
     * Assigned in onCreate; each read is null-checked and throws an uninitialized-property
     * exception, so view code must not run before the layout is inflated.
     */
    public VerifyCodeBinding2 binding;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set only from the "phone" intent extra. The fallback in onCreate fills a local variable, so
     * this stays null and the code listener repeats the lookup on each submit.
     */
    public String phone;
    /**
     * Resolves the ResetPasswordViewModel on first getValue from the store, factory and extras
     * given by the nested providers.
     */
    public final ViewModelLazy viewModel;

    /**
     * The providers are invoked lazily, so creating them before the activity is attached is fine
     * if getViewModel waits for onCreate.
     */
    public ResetPasswordVerifyCodePhoneActivity() {
        DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider(this);
        this.viewModel = new ViewModelLazy<ResetPasswordViewModel>(Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), new ViewModelStoreProvider((ComponentActivity)this), defaultFactoryProvider, new CreationExtrasProvider((ComponentActivity)this));
    }

    // Shows the remaining seconds of the 60-second resend cooldown and re-schedules itself until it runs out.
    public final void updateResendButton() {
        MMKV mmkv = MMKV.defaultMMKV(2, (String)null);
        Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
        // A missing key yields 0, which ends the cooldown immediately.
        long sentTime = mmkv.getLong("sent_verify_code_phone_time", 0L);
        // Integer seconds left. For example, a send 59.2 s ago gives 59200 / 1000 = 59, so 1 is
        // left; after 60.0 s the result is 0 and the button is enabled.
        long secondsLeft = 60L - (System.currentTimeMillis() - sentTime) / 1000L;
        // While positive, the button is dimmed, not clickable and shows the resend text with the
        // seconds appended.
        if (secondsLeft > 0L) {
            VerifyCodeBinding2 binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // The call above always throws, so this statement is never reached; the same holds
                // for the other such pairs.
                throw null;
            }
            binding.resendButton.setAlpha(0.5f);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.resendButton.setClickable(false);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.resendButton.setText(this.getText(R.string.resend).toString() + "(" + secondsLeft + "s)");
            // The handler field comes from the superclass; if it is null the countdown is not
            // advanced.
            Handler handler = this.handler;
            if (handler != null) {
                // Removing a pending tick before posting keeps at most one message 100 queued, so
                // repeated calls do not run the countdown faster.
                handler.removeMessages(100);
            }
            if ((handler = this.handler) != null) {
                // The next refresh in one second, delivered to handleMessage.
                handler.sendEmptyMessageDelayed(100, 1000L);
            }
        } else {
            // Cooldown finished: restore opacity and clickability and show the plain resend text
            // without scheduling another tick.
            VerifyCodeBinding2 binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.resendButton.setAlpha(1.0f);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.resendButton.setClickable(true);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.resendButton.setText(this.getText(R.string.resend));
        }
    }

    /**
     * Returns the same view model instance on every call once it has been created.
     */
    public final ResetPasswordViewModel getViewModel() {
        return (ResetPasswordViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setStatusBarColor(R.color.bg_common);
        Intent intent = this.getIntent();
        // Null when there is no intent or no "phone" extra.
        this.phone = intent == null ? null : intent.getStringExtra("phone");
        VerifyCodeBinding2 binding;
        // The binding is set before setContentView and before any code below reads it.
        this.binding = binding = VerifyCodeBinding2.inflate(this.getLayoutInflater());
        this.setContentView(binding.root);
        String phone = this.phone;
        if (phone == null) {
            // Fall back to the mobile number of the cached user
            User.UserInfo userInfo = AppSession.userInfo;
            // Nothing is cached yet, so the user is restored from the stored JSON and cached for
            // later callers.
            if (userInfo == null) {
                MMKV mmkv = MMKV.defaultMMKV(2, (String)null);
                Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                String userJson = mmkv.getString("user", "");
                // An empty or missing string skips parsing, and the user stays null.
                if (!TextUtils.isEmpty(userJson)) {
                    try {
                        AppSession.userInfo = new Gson().fromJson(userJson, User.UserInfo.class);
                    }
                    catch (Exception exception) {
                        // A parse failure is only logged; AppSession.userInfo keeps its previous
                        // value, so userInfo below may still be null.
                        AppLog.facade.errorThrowable(exception);
                    }
                    userInfo = AppSession.userInfo;
                } else {
                    userInfo = null;
                }
            }
            // With no user or no mobile number, an empty string is shown.
            phone = userInfo != null && (phone = userInfo.getMobilePhone()) != null ? phone : "";
        }
        binding = this.binding;
        if (binding != null) {
            TextView tipsView = (TextView)binding.tipsText;
            String format = this.getString(R.string.send_phone_verify_code_tips);
            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.send_phone_verify_code_tips)");
            Object[] formatArgs = new Object[1];
            // A leading "+86" is stripped so it is not shown twice. For example, "+86123" becomes
            // "123" and is displayed as "+86 123". A number without the prefix also gets "+86 " in
            // front.
            if (StringsKt.startsWith(phone, "+86", false)) {
                phone = phone.substring(3);
                Intrinsics.checkNotNullExpressionValue(phone, "this as java.lang.String).substring(startIndex)");
            }
            formatArgs[0] = Intrinsics.stringPlus("+86 ", phone);
            // The format string takes exactly one argument, the spaced number built above.
            String tips = String.format(format, Arrays.copyOf(formatArgs, 1));
            Intrinsics.checkNotNullExpressionValue(tips, "format(format, *args)");
            tipsView.setText(tips);
            binding = this.binding;
            if (binding != null) {
                // The shared layout is relabelled for phone codes.
                binding.enterCodeLabel.setText(this.getString(R.string.please_enter_phone_verification_code));
                // Lifecycle-bound observer for the reset success event, removed when the activity
                // is destroyed.
                LiveEventBus.get("reset_password_succeed").observe(this, new ActivityDataObserver(this, 12));
                // Observes the phone code verification result for this activity's lifecycle.
                this.getViewModel().phoneCodeResult.observe(this, new ResultObserver(this, 10));
                binding = this.binding;
                if (binding != null) {
                    ((VerifyCodeEditText)binding.codeInput).setOnVerificationCodeChangedListener(new VerificationCodeListener(){

                        // Reads the text from the field again when it reports completion, and only
                        // acts on it if it passes the length check below.
                        @Override
                        public final void onCodeCompleted() {
                            VerifyCodeBinding2 binding = ResetPasswordVerifyCodePhoneActivity.this.binding;
                            if (binding != null) {
                                String input = String.valueOf(((VerifyCodeEditText)binding.codeInput).getText());
                                // Submit only once six digits have been entered
                                if (!TextUtils.isEmpty(input) && StringsKt.trim(input).toString().length() == 6) {
                                    // Loading is shown before the request; hiding it is left to
                                    // the result path.
                                    ResetPasswordVerifyCodePhoneActivity.this.showLoading();
                                    String code = StringsKt.trim(input).toString();
                                    ResetPasswordViewModel resetPasswordViewModel = ResetPasswordVerifyCodePhoneActivity.this.getViewModel();
                                    // The phone is looked up again here because onCreate did not
                                    // store its fallback in the field.
                                    String phone = ResetPasswordVerifyCodePhoneActivity.this.phone;
                                    if (phone == null) {
                                        User.UserInfo userInfo = null;
                                        // A cached user is used directly; otherwise the stored
                                        // JSON is parsed and cached, exactly as in onCreate.
                                        User.UserInfo cachedInfo = AppSession.userInfo;
                                        if (cachedInfo != null) {
                                            userInfo = cachedInfo;
                                        } else {
                                            MMKV mmkv = MMKV.defaultMMKV(2, (String)null);
                                            Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                                            String userJson = mmkv.getString("user", "");
                                            if (!TextUtils.isEmpty(userJson)) {
                                                try {
                                                    AppSession.userInfo = new Gson().fromJson(userJson, User.UserInfo.class);
                                                }
                                                catch (Exception exception) {
                                                    // Logged only; userInfo then takes whatever
                                                    // AppSession.userInfo holds, possibly null.
                                                    AppLog.facade.errorThrowable(exception);
                                                }
                                                userInfo = AppSession.userInfo;
                                            }
                                        }
                                        // Falls back to an empty string when no number is known,
                                        // which turns into just "+86" below.
                                        phone = userInfo != null && (phone = userInfo.getMobilePhone()) != null ? phone : "";
                                    }
                                    // The request always carries the prefix with no space, unlike
                                    // the display text. For example, "123" becomes "+86123", while
                                    // "+86123" is sent unchanged.
                                    boolean hasPrefix = StringsKt.startsWith(phone, "+86", false);
                                    String fullPhone = phone;
                                    if (!hasPrefix) {
                                        fullPhone = Intrinsics.stringPlus("+86", phone);
                                    }
                                    // The handler gets the activity and the trimmed code, so the
                                    // response can be matched to the input.
                                    resetPasswordViewModel.resetVerifyCodePhone(fullPhone, code, new ResetVerifyCodeHandler(ResetPasswordVerifyCodePhoneActivity.this, code));
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }

                        @Override
                        public final void onCodeChanged() {
                        }
                    });
                    binding = this.binding;
                    if (binding != null) {
                        binding.resendButton.setOnClickListener(new ViewClickListener(this, 9));
                        // Shows a cooldown already in progress, e.g. reopening the screen 10 s
                        // after a send starts the label at 50 s.
                        this.updateResendButton();
                        // Normal exit; the throws below only cover a null binding.
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        if (message.what == 100) {
            this.updateResendButton();
        }
    }

    /**
     * Gives ViewModelLazy the activity's default creation extras when the view model is first
     * built.
     */
    public static final class CreationExtrasProvider
    extends Lambda<CreationExtras>
    implements Function0<CreationExtras> {
        public final ComponentActivity activity;

        public CreationExtrasProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public final CreationExtras invoke() {
            CreationExtras creationExtras = this.activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
            return creationExtras;
        }
    }

    /**
     * Gives ViewModelLazy the activity's default factory, which the Hilt-generated superclass can
     * provide.
     */
    public static final class DefaultFactoryProvider
    extends Lambda<ViewModelProvider.Factory>
    implements Function0<ViewModelProvider.Factory> {
        public final ComponentActivity activity;

        public DefaultFactoryProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Gives ViewModelLazy the activity's ViewModelStore, so the view model is kept across
     * configuration changes.
     */
    public static final class ViewModelStoreProvider
    extends Lambda<ViewModelStore>
    implements Function0<ViewModelStore> {
        public final ComponentActivity activity;

        public ViewModelStoreProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }
}
