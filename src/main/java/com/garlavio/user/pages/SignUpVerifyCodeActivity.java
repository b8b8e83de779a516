/*
 * Screen where a new user enters the six-digit code sent to their email or phone during sign-up.
 * The intent extras choose the channel: an empty phone means the email path. When the code field
 * fills, the code goes to ProfileViewModel along with the email or the +86-prefixed phone, and
 * this activity observes the view model's signup results. The resend button stays greyed out for
 * 60 seconds after the stored send time, and handler message 0x64 refreshes it once a second until
 * it is enabled again.
 */
package com.garlavio.user.pages;

import android.os.Bundle;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.donner.viewbinding.VerifyCodeBinding2;


import app.clicks.ViewClickRouter;

import com.garlavio.base.view.Title;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;
import com.garlavio.data.BaseResult;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.tencent.mmkv.MMKV;

import dagger.hilt.android.AndroidEntryPoint;



import app.logging.AppLog;

import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.ObserverDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.coroutines.SignupVerifyCodeTask;

import keyboard.TextViewUtils;
import toast.ToastUtils;

import com.garlavio.base.view.verifycodeedittext.VerificationCodeListener;

@AndroidEntryPoint
public final class SignUpVerifyCodeActivity extends Hilt_SignUpVerifyCodeActivity {

    /**
     * The first call creates ProfileViewModel through viewModelLazy; later calls return that same
     * instance.
     */
    public final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel) viewModelLazy.getValue();
    }

    /**
     * Email
     */
    public String email;

    public String phone;

    public String nickName;

    public String password;

    public VerifyCodeBinding2 binding;

    /**
     * The store, factory and extras getters run only at the first getValue, not in the
     * constructor.
     */
    public final ViewModelLazy viewModelLazy;

    public SignUpVerifyCodeActivity() {
        // Same wiring as Kotlin's viewModels() delegate.
        ViewModelFactoryGetter factoryProducer = new ViewModelFactoryGetter(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ViewModelStoreGetter(this), factoryProducer,
                new CreationExtrasGetter(this));
    }

    /**
     * Countdown example: if the stored time is 45,500 ms old, integer division gives 45 s and 60 -
     * 45 leaves 15, shown as resend(15s). A missing key reads as 0, which makes the remaining time
     * far negative and enables the button.
     */
    public final void updateResendButton() {
        MMKV kv;
        // Email sends and phone sends keep separate timestamps, so each channel has its own
        // cooldown.
        if (TextUtils.isEmpty(phone)) {
            kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            long lastSendTime = kv.getLong("sent_verify_code_time", 0);
            long getCodeLeftTime = 60 - ((System.currentTimeMillis() - lastSendTime) / 1000);
            if (getCodeLeftTime > 0) {
                binding.resendButton.setAlpha(0.5f);
                binding.resendButton.setClickable(false);
                binding.resendButton.setText(getText(R.string.resend) + "(" + getCodeLeftTime + "s)");
                if (handler != null) {
                    // A pending tick is dropped first so that only one 0x64 message stays queued
                    // and repeated calls do not speed up the countdown.
                    handler.removeMessages(0x64);
                    handler.sendEmptyMessageDelayed(0x64, 1000);
                }
            } else {
                binding.resendButton.setAlpha(1);
                binding.resendButton.setClickable(true);
                binding.resendButton.setText(getText(R.string.resend));
            }
        } else {
            kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            long lastSendTime = kv.getLong("sent_verify_code_phone_time", 0);
            long getCodeLeftTime = 60 - ((System.currentTimeMillis() - lastSendTime) / 1000);
            if (getCodeLeftTime > 0) {
                binding.resendButton.setAlpha(0.5f);
                binding.resendButton.setClickable(false);
                binding.resendButton.setText(getText(R.string.resend) + "(" + getCodeLeftTime + "s)");
                if (handler != null) {
                    handler.removeMessages(0x64);
                    handler.sendEmptyMessageDelayed(0x64, 1000);
                }
            } else {
                binding.resendButton.setAlpha(1);
                binding.resendButton.setClickable(true);
                binding.resendButton.setText(getText(R.string.resend));
            }
        }
    }

    public final void onCodeResent(BaseResult result) {
        AppLog.INSTANCE.verbose("Code resent result." + (result == null ? null : result.toString()));
        // On success the button is refreshed from the stored send time.
        if (result.isSucceed()) {
            ToastUtils.show(this, R.string.code_resent_succeed, 1000);
            updateResendButton();
        } else {
            ToastUtils.show(this, R.string.code_resent_failed, 1000);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.bg_common);
        // Each extra is null when there is no intent; an absent phone sends the page down the
        // email path.
        email = getIntent() == null ? null : getIntent().getStringExtra("email");
        phone = getIntent() == null ? null : getIntent().getStringExtra("phone");
        nickName = getIntent() == null ? null : getIntent().getStringExtra("nick_name");
        password = getIntent() == null ? null : getIntent().getStringExtra("user_password");
        // The binding is set before any code below touches its views, including the final
        // updateResendButton call.
        binding = VerifyCodeBinding2.inflate(getLayoutInflater());
        setContentView(binding.root);

        if (TextUtils.isEmpty(phone)) {
            ((Title) ((VerifyCodeBinding2) binding.titleBar).root).setTitleText(R.string.verification_code);
            ((TextView) binding.tipsText).setText(R.string.register_wait_code_tips);
        } else {
            ((TextView) binding.tipsText).setText(String.format(getString(R.string.send_phone_verify_code_tips), "+86 " + (phone.startsWith("+86") ? phone.substring(3) : phone)));
            binding.enterCodeLabel.setText(getString(R.string.please_enter_phone_verification_code));
        }

        ((VerifyCodeEditText) binding.codeInput).setOnVerificationCodeChangedListener(new VerificationCodeListener() {
            @Override
            public void onCodeCompleted() {
                try {
                    String code = String.valueOf(((VerifyCodeEditText) binding.codeInput).getText());
                    // Only a code of exactly six characters after trimming is submitted; any other
                    // length is ignored, and no loading is shown.
                    if (!TextUtils.isEmpty(code) && StringsKt.trim((CharSequence) code).toString().length() == 6) {
                        showLoading();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("verificationCode", StringsKt.trim((CharSequence) code).toString());
                        if (TextUtils.isEmpty(phone)) {
                            jsonObject.put("email", email);
                            ProfileViewModel model = getProfileViewModel();
                            // The email path runs SignupVerifyCodeTask in the view model's scope,
                            // so the task is cancelled when the view model is cleared, not when
                            // the activity is recreated.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new SignupVerifyCodeTask(model, jsonObject).execute(continuation));
                        } else {
                            String newPhone = phone;
                            // Example: 1234 becomes +861234, while +861234 is sent unchanged; the
                            // tips text above strips this same prefix for display.
                            if (!newPhone.startsWith("+86")) {
                                newPhone = "+86" + newPhone;
                            }
                            jsonObject.put("phone", newPhone);
                            getProfileViewModel().signupPhoneVerifyCode(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    // rethrowUnchecked never returns; this throw only satisfies the compiler's
                    // flow check.
                    throw rethrowUnchecked(e);
                }
            }

            @Override
            public void onCodeChanged() {
            }

            // Lets the checked JSONException escape without wrapping it.
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The cast to T is erased, so nothing is checked at runtime and the original
                // JSONException propagates unchanged.
                throw (T) thrown;
            }
        });
        // Both result streams are observed with this activity as lifecycle owner, so delivery
        // stops once the activity is destroyed.
        getProfileViewModel().signupPrepareResult.observe(this, new ObserverDispatcher(this, 13));
        getProfileViewModel().signupPhonePrepareResult.observe(this, new ActivityDataObserver(this, 13));
        TextViewUtils.underline(binding.resendButton);
        binding.resendButton.setOnClickListener(new ViewClickRouter(this, 20));
        // Starts the countdown at once when a code was sent within the last 60 seconds.
        updateResendButton();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only the countdown message is handled; any other what value is ignored.
        if (msg.what == 0x64) {
            updateResendButton();
        }
    }
}
