package app.jaltavik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.garlavio.control.R;
import com.garlavio.data.BaseResult;
import com.garlavio.data.User;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.user.pages.AddEmailVerifyCodeActivity;
import com.garlavio.user.pages.AddPasswordActivity;
import com.garlavio.user.pages.ChangeEmailVerifyCodeActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodeActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodePhoneActivity;
import com.garlavio.user.pages.SigninableActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;


import kotlin.Unit;
import kotlin.text.StringsKt;

import jaltavik.fragment.JaltavikFragment;
import app.analytics.AnalyticsTracker;
import app.donner.viewbinding.EditItemBinding;
import app.logging.AppLog;
import app.session.AppSession;
import toast.ToastUtils;
import app.user.callbacks.SignUpFragment;
import app.util.BundleUtils;
import model.RantionDevice;
import app.support.compat.DispatchRunnable;

/**
 * One observer class serves several screens; the constructor's type picks the branch in onChanged,
 * and owner must be the class that branch casts it to, or the cast throws.
 */
public final class ResultObserver implements Observer {
    // Selects which of the observer bodies below handles the value.
    public final int type;
    public final Object owner;

    public ResultObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                // Kind 0 (the custom equalizer list of the earlier EqualizerActivity, with the local-EQ
                // sync prompt) is registered nowhere; its lines are in ResultObserverDormantParts, out of
                // the build.
                return;
            case 1:
                JaltavikFragment jaltavikFragment = (JaltavikFragment) owner;
                User user = (User) obj;
                jaltavikFragment.getViewModel().refresh();
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) owner;
                RantionDevice quarolioDevice = (RantionDevice) obj;
                // Device changes are forwarded on the activity handler only while logged in;
                // otherwise they are ignored.
                if (AppSession.isLoggedIn()) {
                    Handler handler2 = mainActivity.handler;
                    if (handler2 != null) {
                        handler2.post(new DispatchRunnable(mainActivity, quarolioDevice, 4));
                    }
                    return;
                }
                return;
            case 3:
                AddEmailVerifyCodeActivity addEmailVerifyCodeActivity = (AddEmailVerifyCodeActivity) owner;
                BaseResult baseResult = (BaseResult) obj;
                // Success broadcasts 0 on account_binding_changed; the email-change branch posts 1
                // for the same event.
                if (baseResult.isSucceed()) {
                    String string = addEmailVerifyCodeActivity.getString(R.string.add_email_success);
                    ToastUtils.show(addEmailVerifyCodeActivity, string, 1000);
                    LiveEventBus.get("account_binding_changed").post(0);
                    addEmailVerifyCodeActivity.finish();
                    return;
                }
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                Bundle bundle = new Bundle();
                String msg = baseResult.getMsg();
                // Bundle values must not be null, so a missing message is tracked as an empty
                // reason.
                bundle.putString("fail_reason", msg == null ? "" : msg);
                analyticsTracker.track("Account_email_fail", bundle);
                ToastUtils.show(addEmailVerifyCodeActivity, baseResult.msgForUi(), 1000);
                return;
            case 4:
                AddPasswordActivity addPasswordActivity = (AddPasswordActivity) owner;
                Unit unit = (Unit) obj;
                // -1 is Activity.RESULT_OK, reported regardless of the Unit value.
                addPasswordActivity.setResult(-1);
                addPasswordActivity.finish();
                return;
            case 5:
                ChangeEmailVerifyCodeActivity changeEmailVerifyCodeActivity = (ChangeEmailVerifyCodeActivity) owner;
                BaseResult baseResult2 = (BaseResult) obj;
                if (baseResult2.isSucceed()) {
                    LiveEventBus.get("account_binding_changed").post(1);
                    changeEmailVerifyCodeActivity.finish();
                } else {
                    AnalyticsTracker analyticsTracker2 = AnalyticsTracker.INSTANCE;
                    Bundle bundle2 = new Bundle();
                    String msg2 = baseResult2.getMsg();
                    bundle2.putString("fail_reason", msg2 == null ? "" : msg2);
                    analyticsTracker2.track("Account_emailchange_fail", bundle2);
                    String msgForUi = baseResult2.msgForUi();
                    // Falls back to the text "error" so the toast never receives a null message.
                    if (msgForUi == null) {
                        msgForUi = "error";
                    }
                    ToastUtils.show(changeEmailVerifyCodeActivity, msgForUi, 1000);
                }
                Intent intent = changeEmailVerifyCodeActivity.getIntent();
                if (intent != null) {
                    intent.getBooleanExtra("is_bind_email", false);
                    return;
                }
                return;
            case 6:
                ((ResetPasswordInputActivity) owner).onResetResult((BaseResult) obj, 1);
                return;
            case 7:
                ResetPasswordInputEmailActivity resetPasswordInputEmailActivity = (ResetPasswordInputEmailActivity) owner;
                BaseResult baseResult3 = (BaseResult) obj;
                // Result code -1005 is handled like success and still moves on to code
                // verification.
                if (!baseResult3.isSucceed() && baseResult3.getRc() != -1005) {
                    String msgForUi2 = baseResult3.msgForUi();
                    ToastUtils.show(resetPasswordInputEmailActivity, msgForUi2 != null ? msgForUi2 : "error", 1000);
                    return;
                }
                String email = ((EditItemBinding) resetPasswordInputEmailActivity.binding.emailInput).editText.getText().toString();
                // An empty email field stops here without opening the next screen.
                if (TextUtils.isEmpty(email)) {
                    return;
                }
                resetPasswordInputEmailActivity.startActivity(new Intent(resetPasswordInputEmailActivity, (Class<?>) ResetPasswordVerifyCodeActivity.class).putExtra("email", StringsKt.trim(email).toString()));
                return;
            case 8:
                ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity = (ResetPasswordInputPhoneActivity) owner;
                BaseResult baseResult4 = (BaseResult) obj;
                // Success and codes -1005 and -81018 open phone verification; this screen finishes
                // in every case, including after an error toast.
                if (baseResult4.isSucceed() || baseResult4.getRc() == -1005 || baseResult4.getRc() == -81018) {
                    resetPasswordInputPhoneActivity.startActivity(new Intent(resetPasswordInputPhoneActivity, (Class<?>) ResetPasswordVerifyCodePhoneActivity.class));
                } else {
                    ToastUtils.show(resetPasswordInputPhoneActivity, baseResult4.msgForUi(), 1000);
                }
                resetPasswordInputPhoneActivity.finish();
                return;
            case 9:
                ResetPasswordVerifyCodeActivity resetPasswordVerifyCodeActivity = (ResetPasswordVerifyCodeActivity) owner;
                BaseResult baseResult5 = (BaseResult) obj;
                // A null result is logged as "null", but the isSucceed call that follows would
                // then throw.
                AppLog.facade.verbose("Code resent result." + (baseResult5 != null ? baseResult5.toString() : null));
                if (baseResult5.isSucceed()) {
                    ToastUtils.show(resetPasswordVerifyCodeActivity, R.string.code_resent_succeed, 1000);
                    resetPasswordVerifyCodeActivity.updateResendButton();
                    return;
                } else {
                    ToastUtils.show(resetPasswordVerifyCodeActivity, R.string.code_resent_failed, 1000);
                    return;
                }
            case 10:
                ((SignUpFragment) owner).handleRegisterResult((BaseResult) obj, 1);
                return;
            default:
                // Every type other than 0 to 10 lands here, so owner must then be a
                // SigninableActivity.
                SigninableActivity signinableActivity = (SigninableActivity) owner;
                User user2 = (User) obj;
                // Loading is hidden before either outcome so the spinner never outlives the
                // sign-in attempt.
                BundleUtils.hideLoading(signinableActivity);
                if (user2.isSucceed()) {
                    signinableActivity.closePage();
                } else {
                    String msg3 = user2.getMsg();
                    ToastUtils.show(signinableActivity, msg3 == null ? "error" : msg3);
                }
                user2.getLoginType();
                return;
        }
    }
}
