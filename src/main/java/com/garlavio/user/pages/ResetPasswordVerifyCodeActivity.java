/*
 * Lets the user enter a six-digit emailed code during a password reset and submits it through
 * ResetPasswordViewModel. onCreate reads the email from the intent, inflates the shared
 * verification layout and subscribes to the "reset_password_succeed" bus event and the view
 * model's mailCodeResult. It then wires the code input and resend button and starts the resend
 * countdown. The countdown works as a loop: updateResendButton posts message 100 every second, and
 * handleMessage calls updateResendButton again until the 60-second window stored in MMKV has
 * passed.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import app.user.coroutines.VerifyMailCodeCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.user.callbacks.VerifyResultHandler;
import app.clicks.ViewClickListener;

import com.garlavio.base.view.Title;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;


import app.donner.viewbinding.VerifyCodeBinding2;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;



import jaltavik.fragment.ResultObserver;

import com.garlavio.base.view.verifycodeedittext.VerificationCodeListener;

public final class ResetPasswordVerifyCodeActivity
extends Hilt_ResetPasswordVerifyCodeActivity {
    /**
     * Assigned in onCreate; every read is null-checked and throws an uninitialized-property
     * exception, so nothing that touches the views may run before onCreate has inflated the
     * layout.
     */
    public VerifyCodeBinding2 binding;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Taken from the "email" intent extra; stays null when the extra is missing and is passed on
     * unchanged to the verification coroutine.
     */
    public String email;
    /**
     * Resolves the ResetPasswordViewModel on first getValue, using the store, factory and creation
     * extras supplied by the three nested providers.
     */
    public final ViewModelLazy viewModel;

    /**
     * The providers only hold the activity and are invoked lazily, so building them here, before
     * the activity is attached, is fine as long as getViewModel is not called until onCreate.
     */
    public ResetPasswordVerifyCodeActivity() {
        DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider(this);
        this.viewModel = new ViewModelLazy<ResetPasswordViewModel>(Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), new ViewModelStoreProvider((ComponentActivity)this), defaultFactoryProvider, new CreationExtrasProvider((ComponentActivity)this));
    }

    // Shows the remaining seconds of the 60-second resend cooldown and re-schedules itself until it runs out.
    public final void updateResendButton() {
        // The key is read from the multi-process default store; a missing key yields 0.
        MMKV mmkv = MMKV.defaultMMKV(2, (String)null);
        Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
        long sentTime = mmkv.getLong("sent_verify_code_time", 0L);
        // Whole seconds left in the cooldown, from integer division. For example, a send 45.5 s
        // ago gives 45500 / 1000 = 45, so 15 is left. A stored 0 makes the elapsed time huge and
        // the result negative, which enables the button at once.
        long secondsLeft = 60L - (System.currentTimeMillis() - sentTime) / 1000L;
        // While the cooldown runs, the button is dimmed, cannot be clicked and shows the resend
        // text followed by the seconds, e.g. "(15s)".
        if (secondsLeft > 0L) {
            VerifyCodeBinding2 binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // The call above always throws, so this statement is never reached; the same holds
                // for every such pair in this class.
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
            // The handler comes from the superclass; if it is null no tick is scheduled and the
            // label stays frozen until the next call.
            Handler handler = this.handler;
            if (handler != null) {
                // Clears any pending tick first, so repeated calls keep at most one message 100 in
                // the queue and the countdown does not speed up.
                handler.removeMessages(100);
            }
            if ((handler = this.handler) != null) {
                // Schedules the next refresh one second later; handleMessage turns it back into a
                // call here.
                handler.sendEmptyMessageDelayed(100, 1000L);
            }
        } else {
            // Cooldown over: restore full opacity, allow clicks and show the plain resend text. No
            // new tick is posted, which ends the loop.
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
     * The first call creates or fetches the view model from the activity's store; later calls
     * return the same instance.
     */
    public final ResetPasswordViewModel getViewModel() {
        return (ResetPasswordViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setStatusBarColor(R.color.bg_common);
        String emailExtra = null;
        Intent intent = this.getIntent();
        if (intent != null) {
            // Without an intent or extra, email stays null.
            emailExtra = intent.getStringExtra("email");
        }
        this.email = emailExtra;
        VerifyCodeBinding2 binding;
        // The binding must be set before setContentView and before any listener or countdown code
        // reads it.
        this.binding = binding = VerifyCodeBinding2.inflate(this.getLayoutInflater());
        this.setContentView(binding.root);
        binding = this.binding;
        if (binding != null) {
            ((Title)((VerifyCodeBinding2)binding.titleBar).root).setTitleText(R.string.verification_code);
            binding = this.binding;
            if (binding != null) {
                ((TextView)binding.tipsText).setText(R.string.reset_password_verify_code_tips);
                // Lifecycle-bound observer for the reset success event; it is removed
                // automatically when the activity is destroyed.
                LiveEventBus.get("reset_password_succeed").observe(this, new ResultObserver(this, 9));
                // Observes the result of the email code verification, bound to this activity's
                // lifecycle.
                this.getViewModel().mailCodeResult.observe(this, new app.jaltavik.ui.ResultObserver(this, 9));
                binding = this.binding;
                if (binding != null) {
                    ((VerifyCodeEditText)binding.codeInput).setOnVerificationCodeChangedListener(new VerificationCodeListener(){

                        // Called by the code field when the input is complete; it rereads the text
                        // rather than trusting the callback.
                        @Override
                        public final void onCodeCompleted() {
                            VerifyCodeBinding2 binding = ResetPasswordVerifyCodeActivity.this.binding;
                            if (binding != null) {
                                String input = String.valueOf(((VerifyCodeEditText)binding.codeInput).getText());
                                // Submit only once six digits have been entered
                                if (!TextUtils.isEmpty(input) && StringsKt.trim(input).toString().length() == 6) {
                                    // Shows the loading state before the request starts; hiding it
                                    // is left to the result path.
                                    ResetPasswordVerifyCodeActivity.this.showLoading();
                                    String code = StringsKt.trim(input).toString();
                                    ResetPasswordViewModel resetPasswordViewModel = ResetPasswordVerifyCodeActivity.this.getViewModel();
                                    String email = ResetPasswordVerifyCodeActivity.this.email;
                                    // Receives the activity and the trimmed code, so the outcome
                                    // can be tied back to what was entered.
                                    VerifyResultHandler resultHandler = new VerifyResultHandler(ResetPasswordVerifyCodeActivity.this, code);
                                    Objects.requireNonNull(resetPasswordViewModel);
                                    // Runs the verification in the view model's scope, so it is
                                    // cancelled when the view model is cleared rather than when
                                    // the activity is recreated.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(resetPasswordViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new VerifyMailCodeCoroutine(email, code, resultHandler, resetPasswordViewModel).execute(continuation));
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
                        binding.resendButton.setOnClickListener(new ViewClickListener(this, 19));
                        // Applies any cooldown already running, e.g. when the screen is reopened
                        // 20 s after a send, it starts at 40 s.
                        this.updateResendButton();
                        // Normal exit; every throw below this point covers a null binding.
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
     * Supplies the activity's default creation extras to ViewModelLazy when the view model is
     * first built.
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
     * Supplies the activity's default view model factory, which the Hilt-generated superclass can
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
     * Supplies the activity's ViewModelStore, so the view model outlives configuration changes
     * along with it.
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
