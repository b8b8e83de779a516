/*
 * LiveData observer shared by many screens. type fixes which class owner is cast to and what
 * onChanged does with each emitted value. type must match owner's real class, or the first
 * emission throws ClassCastException. Cases 0, 1, 11 and the default ignore the value. Cases 4, 5,
 * 7, 8 and 9 just finish the owning activity. Cases 2, 3, 6 and 10 read the value as a result
 * object and act on it.
 */
package jaltavik.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsTracker;
import app.logging.AppLog;
import app.user.callbacks.SignInVerifyCodeFragment;
import toast.ToastUtils;

import com.garlavio.control.R;
import com.garlavio.data.BaseResult;
import com.garlavio.data.BindFacebookResult;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.AddPasswordActivity;
import com.garlavio.user.pages.AddPhonePrepareActivity;
import com.garlavio.user.pages.ChangePasswordActivity;
import com.garlavio.user.pages.ResetPasswordFinalActivity;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodeActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodePhoneActivity;
import com.garlavio.user.pages.SignInVerifyCodeActivity;

import app.util.BundleUtils;

public final class ResultObserver implements Observer {
    public final int type;
    /**
     * Typed as Object because each case casts it to a different screen class.
     */
    public final Object owner;

    @Override
    public final void onChanged(Object result) {
        switch (type) {
            case 0: {
                JaltavikFragment fragment = (JaltavikFragment) owner;
                fragment.getViewModel().refresh();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) owner;
                activity.updateUser(null);
                return;
            }
            // Hides the loading indicator first, on success or failure. On success it shows the
            // returned identifier (null when there is no data) and tracks
            // "Account_thirdparty_success" with bind_type "FB". On failure it toasts a non-empty
            // message for 1000 ms and always logs the failure under "FB", even when the message is
            // empty.
            case 2: {
                AccountActivity activity = (AccountActivity) owner;
                BindFacebookResult bindResult = (BindFacebookResult) result;
                BundleUtils.hideLoading(activity);
                if (bindResult.isSucceed()) {
                    BindFacebookResult.Data data = bindResult.getData();
                    activity.showFirstInfoRow(data != null ? data.getFacebookIdentifier() : null);
                    Bundle bundle = new Bundle();
                    bundle.putString("bind_type", "FB");
                    AnalyticsTracker.INSTANCE.track("Account_thirdparty_success", bundle);
                } else {
                    if (!TextUtils.isEmpty(bindResult.getMsg())) {
                        ToastUtils.show(activity, bindResult.getMsg(), 1000);
                    }
                    activity.logThirdPartyFailure("FB", bindResult.getMsg());
                }
                return;
            }
            // On success it shows the added-password tip, sets RESULT_OK for the caller and
            // finishes. On failure it toasts msgForUi for 3000 ms and the screen stays open.
            case 3: {
                AddPasswordActivity activity = (AddPasswordActivity) owner;
                BaseResult baseResult = (BaseResult) result;
                if (baseResult.isSucceed()) {
                    String text = activity.getString(R.string.added_password_tips);
                    ToastUtils.show(activity, text, 1000);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    ToastUtils.show(activity, baseResult.msgForUi(), 3000);
                }
                return;
            }
            case 4: {
                ((AddPhonePrepareActivity) owner).finish();
                return;
            }
            case 5: {
                ((ChangePasswordActivity) owner).finish();
                return;
            }
            case 6: {
                ResetPasswordFinalActivity activity = (ResetPasswordFinalActivity) owner;
                // Passes both the activity and the result to the activity's static handler.
                ResetPasswordFinalActivity.handleResetResult(activity, (BaseResult) result);
                return;
            }
            case 7: {
                ((ResetPasswordInputEmailActivity) owner).finish();
                return;
            }
            case 8: {
                ((ResetPasswordInputPhoneActivity) owner).finish();
                return;
            }
            case 9: {
                ((ResetPasswordVerifyCodeActivity) owner).finish();
                return;
            }
            case 10: {
                ResetPasswordVerifyCodePhoneActivity activity = (ResetPasswordVerifyCodePhoneActivity) owner;
                BaseResult baseResult = (BaseResult) result;
                // The result must be non-null here. The log line guards against null, but
                // isSucceed is called on the result directly.
                AppLog.INSTANCE.verbose("Code resent result." + (baseResult != null ? baseResult.toString() : null));
                // Only a successful resend updates the resend button. A failure shows a toast and
                // leaves the button unchanged.
                if (baseResult.isSucceed()) {
                    ToastUtils.show(activity, R.string.code_resent_succeed, 1000);
                    activity.updateResendButton();
                } else {
                    ToastUtils.show(activity, R.string.code_resent_failed, 1000);
                }
                return;
            }
            case 11: {
                SignInVerifyCodeFragment fragment = (SignInVerifyCodeFragment) owner;
                BundleUtils.hideLoading(fragment);
                return;
            }
            // Covers every type other than 0 through 11, so any other number must pair with a
            // SignInVerifyCodeActivity owner.
            default: {
                SignInVerifyCodeActivity activity = (SignInVerifyCodeActivity) owner;
                BundleUtils.hideLoading(activity);
                return;
            }
        }
    }

    /**
     * type is stored without validation, and any value outside 0 to 11 takes the default branch.
     */
    public ResultObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

}
