/*
 * Routes LiveData updates from many screens through one androidx Observer. Each instance pairs an
 * owner object with a case number, and onChanged casts both the owner and the emitted value to the
 * types that case expects. It then updates that owner's views, starts or finishes activities,
 * shows toasts, or logs analytics events. Because the casts run first in every branch, a given
 * index must always be built with the matching owner type, or the first update throws
 * ClassCastException. The account-screen case rebuilds the whole bound-accounts panel from one
 * data object, re-reading the activity's lateinit-style binding at every step.
 */
package app.jaltavik.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import jaltavik.fragment.JaltavikFragment;
import app.analytics.AnalyticsTracker;
import app.donner.viewbinding.AccountBinding;
import app.donner.viewbinding.DialogBinding;
import app.donner.viewbinding.EditItemBinding;
import app.ui.list.SoldDeviceAdapter;
import app.util.BundleUtils;
import app.security.PasswordEncoder;
import app.session.AppSession;
import app.user.callbacks.AccountActionClickListener;
import app.user.callbacks.AccountClickListener;
import loading.LoadingOverlay;
import toast.ToastUtils;

import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.data.BaseResult;
import com.garlavio.data.BoundAccountsResult;
import com.garlavio.data.SoldDevice;
import com.garlavio.data.SoldDeviceListResult;
import com.garlavio.data.User;
import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.AddEmailPrepareActivity;
import com.garlavio.user.pages.AddPhonePrepareActivity;
import com.garlavio.user.pages.AddPhoneVerifyCodeActivity;
import com.garlavio.user.pages.ChangeEmailPrepareActivity;
import com.garlavio.user.pages.ChangePasswordActivity;
import com.garlavio.user.pages.ResetPasswordFinalActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodeActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodePhoneActivity;
import com.garlavio.user.pages.SignUpVerifyCodeActivity;
import com.quarolio.nativelib.Balancer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Shared observer; caseIndex selects which owner handles the update.
public final class ActivityDataObserver implements Observer {
    /**
     * Chooses the branch in onChanged: 0 to 12 each have their own case, and any other value,
     * negatives included, falls through to the default sign-up verify-code branch.
     */
    public final int caseIndex;
    /**
     * The object each update is applied to; its runtime type must match the case, e.g. index 1
     * needs a JaltavikFragment and index 8 a SoldDeviceAdapter.
     */
    public final Object owner;

    /**
     * Arguments come as target then index, the reverse of the field order, so callers must pass
     * the owner first.
     */
    public ActivityDataObserver(Object target, int index) {
        this.caseIndex = index;
        this.owner = target;
    }

    /**
     * Every branch returns right after its work, so exactly one case runs per update. Cases 0, 4,
     * 5, 7, 8 and 11 call methods on the value without a null check, so a null emission there
     * throws NullPointerException; case 2 tolerates null, and cases 9 and default throw through an
     * explicit null check.
     */
    @Override
    public final void onChanged(Object value) {
        Object target = this.owner;
        int index = this.caseIndex;
        // Shared by cases 0 and 8 and left null unless the result carries data, which their later
        // null checks rely on.
        List<SoldDevice> list = null;
        // Fallback toast text used by cases 5 and 11 when the result has no UI message.
        String errorMessage = "error";
        switch (index) {
            case 0:
                DeviceScanActivity deviceScanActivity = (DeviceScanActivity) target;
                SoldDeviceListResult soldDeviceListResult = (SoldDeviceListResult) value;
                // Throws if the owner is null; "this$0" is only the label used in that exception.
                Intrinsics.checkNotNullParameter(deviceScanActivity, "this$0");
                // A failed result is ignored silently, and the adapter keeps whatever devices it
                // already shows.
                if (soldDeviceListResult.isSucceed()) {
                    SoldDeviceListResult.Data data = soldDeviceListResult.getData();
                    if (data != null) {
                        list = data.getList();
                    }
                    // A successful result with no data or no list also leaves the adapter
                    // unchanged instead of clearing it.
                    if (list != null) {
                        deviceScanActivity.soldDeviceAdapter.setDevices(list);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                JaltavikFragment jaltavikFragment = (JaltavikFragment) target;
                Balancer balancer = (Balancer) value;
                Intrinsics.checkNotNullParameter(jaltavikFragment, "this$0");
                // The new Balancer, null included, is stored before updateEqName so that method
                // reads the fresh value.
                jaltavikFragment.balancer = balancer;
                jaltavikFragment.updateEqName();
                return;
            case 2:
                AccountActivity accountActivity = (AccountActivity) target;
                BoundAccountsResult.Data data = (BoundAccountsResult.Data) value;
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                // Null data returns without touching the views, which also leaves the loading
                // overlay showing.
                if (data != null) {
                    // The overlay is hidden before any view work, so it disappears even if a later
                    // binding check throws.
                    LoadingOverlay.INSTANCE.hide(accountActivity);
                    // Each step re-reads accountActivity.binding and throws
                    // UninitializedPropertyAccessException when it is null, so binding must be set
                    // before this observer first fires.
                    AccountBinding accountBinding = accountActivity.binding;
                    if (accountBinding != null) {
                        accountBinding.emailLayout.icon.setText(com.garlavio.control.R.string.email);
                        // An empty or null email shows the add-email prompt; otherwise the address
                        // is shown and the password row is made visible (0 is View.VISIBLE).
                        if (TextUtils.isEmpty(data.getEmailIdentifier())) {
                            AccountBinding emailHintBinding = accountActivity.binding;
                            if (emailHintBinding != null) {
                                ((TextView) emailHintBinding.emailLayout.icon_start).setText(com.garlavio.control.R.string.add_your_email);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            AccountBinding emailTextBinding = accountActivity.binding;
                            if (emailTextBinding != null) {
                                ((TextView) emailTextBinding.emailLayout.icon_start).setText(data.getEmailIdentifier());
                                AccountBinding emailPasswordBinding = accountActivity.binding;
                                if (emailPasswordBinding != null) {
                                    View passwordRoot = emailPasswordBinding.passwordLayout.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(passwordRoot, "binding.passwordLayout.root");
                                    passwordRoot.setVisibility(0);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        AccountBinding facebookIconBinding = accountActivity.binding;
                        if (facebookIconBinding != null) {
                            facebookIconBinding.facebookLayout.thirdPartyIcon.setImageResource(com.garlavio.control.R.drawable.ic_login_facebook);
                            AccountBinding facebookNameBinding = accountActivity.binding;
                            if (facebookNameBinding != null) {
                                facebookNameBinding.facebookLayout.thirdPartyBrand.setText(com.garlavio.control.R.string.facebook);
                                // An unbound facebookLayout row gets a tap handler
                                // (AccountClickListener, case 2); a bound identifier goes to
                                // showFirstInfoRow, and no listener is set here in that case.
                                if (TextUtils.isEmpty(data.getFacebookIdentifier())) {
                                    AccountBinding facebookClickBinding = accountActivity.binding;
                                    if (facebookClickBinding != null) {
                                        facebookClickBinding.facebookLayout.root.setOnClickListener(new AccountClickListener(accountActivity, 2));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    accountActivity.showFirstInfoRow(data.getFacebookIdentifier());
                                }
                                AccountBinding googleIconBinding = accountActivity.binding;
                                if (googleIconBinding != null) {
                                    googleIconBinding.googleLayout.thirdPartyIcon.setImageResource(com.garlavio.control.R.drawable.ic_login_google);
                                    AccountBinding googleNameBinding = accountActivity.binding;
                                    if (googleNameBinding != null) {
                                        googleNameBinding.googleLayout.thirdPartyBrand.setText(com.garlavio.control.R.string.google);
                                        // Same pattern for the googleLayout row, using
                                        // AccountActionClickListener; a bound identifier goes to
                                        // showSecondInfoRow.
                                        if (TextUtils.isEmpty(data.getGoogleIdentifier())) {
                                            AccountBinding googleClickBinding = accountActivity.binding;
                                            if (googleClickBinding != null) {
                                                googleClickBinding.googleLayout.root.setOnClickListener(new AccountActionClickListener(accountActivity, 2));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            accountActivity.showSecondInfoRow(data.getGoogleIdentifier());
                                        }
                                        AccountBinding phoneTitleBinding = accountActivity.binding;
                                        if (phoneTitleBinding != null) {
                                            phoneTitleBinding.phoneLayout.icon.setText(com.garlavio.control.R.string.phone_number);
                                            // No phone shows the bind-phone prompt. Otherwise the
                                            // phone row and the password row are made visible and
                                            // the number is shown.
                                            if (TextUtils.isEmpty(data.getPhoneIdentifier())) {
                                                AccountBinding phoneHintBinding = accountActivity.binding;
                                                if (phoneHintBinding != null) {
                                                    ((TextView) phoneHintBinding.phoneLayout.icon_start).setText(com.garlavio.control.R.string.bind_phone);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                AccountBinding phoneRootBinding = accountActivity.binding;
                                                if (phoneRootBinding != null) {
                                                    View phoneRoot = phoneRootBinding.phoneLayout.getRoot();
                                                    Intrinsics.checkNotNullExpressionValue(phoneRoot, "binding.phoneLayout.root");
                                                    phoneRoot.setVisibility(0);
                                                    AccountBinding phoneTextBinding = accountActivity.binding;
                                                    if (phoneTextBinding != null) {
                                                        ((TextView) phoneTextBinding.phoneLayout.icon_start).setText(data.getPhoneIdentifier());
                                                        AccountBinding phonePasswordBinding = accountActivity.binding;
                                                        if (phonePasswordBinding != null) {
                                                            View phonePasswordRoot = phonePasswordBinding.passwordLayout.getRoot();
                                                            Intrinsics.checkNotNullExpressionValue(phonePasswordRoot, "binding.passwordLayout.root");
                                                            phonePasswordRoot.setVisibility(0);
                                                            User.UserInfo userInfo = AppSession.getUserInfo();
                                                            // Copies the server's phone into the cached session
                                                            // user only when that user exists and has no mobile
                                                            // phone, so a locally stored number is never
                                                            // overwritten; saveUserInfo persists the change.
                                                            if (userInfo != null && TextUtils.isEmpty(userInfo.getMobilePhone())) {
                                                                userInfo.setMobilePhone(data.getPhoneIdentifier());
                                                                AppSession.saveUserInfo(userInfo);
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                            if (!TextUtils.isEmpty(data.getPhoneIdentifier()) || !TextUtils.isEmpty(data.getEmailIdentifier())) {
                                                AccountBinding dividerShowBinding = accountActivity.binding;
                                                if (dividerShowBinding != null) {
                                                    View v4 = dividerShowBinding.v4;
                                                    Intrinsics.checkNotNullExpressionValue(v4, "binding.v4");
                                                    v4.setVisibility(0);
                                                    AccountBinding passwordTitleBinding = accountActivity.binding;
                                                    if (passwordTitleBinding != null) {
                                                        passwordTitleBinding.passwordLayout.icon.setText(com.garlavio.control.R.string.password);
                                                        AccountBinding passwordActionBinding = accountActivity.binding;
                                                        if (passwordActionBinding != null) {
                                                            ((TextView) passwordActionBinding.passwordLayout.icon_start).setText(com.garlavio.control.R.string.change_password);
                                                            // This check only keeps the lateinit rule; binding
                                                            // is not read again in this branch.
                                                            if (accountActivity.binding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            } else if (data.getPasswordState() == 1) {
                                                                accountActivity.setPasswordLabel(true);
                                                                return;
                                                            } else {
                                                                accountActivity.setPasswordLabel(false);
                                                                return;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                AccountBinding passwordHideBinding = accountActivity.binding;
                                                if (passwordHideBinding != null) {
                                                    View hiddenPasswordRoot = passwordHideBinding.passwordLayout.getRoot();
                                                    Intrinsics.checkNotNullExpressionValue(hiddenPasswordRoot, "binding.passwordLayout.root");
                                                    // Hides the password row even if nothing above
                                                    // showed it, so a reused screen drops a stale row.
                                                    hiddenPasswordRoot.setVisibility(8);
                                                    AccountBinding dividerHideBinding = accountActivity.binding;
                                                    if (dividerHideBinding != null) {
                                                        View hiddenDivider = dividerHideBinding.v4;
                                                        Intrinsics.checkNotNullExpressionValue(hiddenDivider, "binding.v4");
                                                        hiddenDivider.setVisibility(8);
                                                        if (accountActivity.binding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        } else if (data.getPasswordState() == 1) {
                                                            accountActivity.setPasswordLabel(true);
                                                            return;
                                                        } else {
                                                            accountActivity.setPasswordLabel(false);
                                                            return;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            case 3:
                // The Integer is never read, so any emission, null included, closes the screen.
                Activity activity = (AddEmailPrepareActivity) target;
                Integer num = (Integer) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 4:
                AddPhonePrepareActivity addPhonePrepareActivity = (AddPhonePrepareActivity) target;
                BaseResult baseResult = (BaseResult) value;
                Intrinsics.checkNotNullParameter(addPhonePrepareActivity, "this$0");
                // The loading indicator is hidden before either outcome.
                BundleUtils.hideLoading(addPhonePrepareActivity);
                // Moves on to the verify-code screen on success or when rc is -1005; any other
                // failure only shows the UI message for 1000 ms and stays on this screen.
                if (!baseResult.isSucceed() && baseResult.getRc() != -1005) {
                    ToastUtils.show(addPhonePrepareActivity, baseResult.msgForUi(), 1000);
                    return;
                }
                Intent intent = new Intent(addPhonePrepareActivity, AddPhoneVerifyCodeActivity.class);
                DialogBinding dialogBinding = addPhonePrepareActivity.binding;
                if (dialogBinding != null) {
                    // The phone comes from the third edit item and is trimmed at both ends, so "
                    // 12345 " is sent as "12345".
                    Intent phoneIntent = intent.putExtra("phone", StringsKt.trim(((EditItemBinding) dialogBinding.third).editText.getEditableText().toString()).toString());
                    DialogBinding passwordBinding = addPhonePrepareActivity.binding;
                    if (passwordBinding != null) {
                        // The password from the second edit item is not trimmed, and the
                        // "user_password" extra carries the PasswordEncoder.encode result rather
                        // than the typed text.
                        addPhonePrepareActivity.startActivity(phoneIntent.putExtra("user_password", PasswordEncoder.encode(passwordBinding.second.editText.getEditableText().toString())));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 5:
                AddPhoneVerifyCodeActivity addPhoneVerifyCodeActivity = (AddPhoneVerifyCodeActivity) target;
                BaseResult resendResult = (BaseResult) value;
                Intrinsics.checkNotNullParameter(addPhoneVerifyCodeActivity, "this$0");
                // On success, confirms the resend and calls updateResendState; on failure, shows
                // msgForUi or the "error" fallback.
                if (resendResult.isSucceed()) {
                    ToastUtils.show(addPhoneVerifyCodeActivity, com.garlavio.control.R.string.code_resent_succeed, 1000);
                    addPhoneVerifyCodeActivity.updateResendState();
                    return;
                }
                String msgForUi = resendResult.msgForUi();
                if (msgForUi == null) {
                    msgForUi = errorMessage;
                }
                ToastUtils.show(addPhoneVerifyCodeActivity, msgForUi, 1000);
                return;
            case 6:
                // Like case 3, the Integer is ignored and any emission finishes the screen.
                Activity changeEmailActivity = (ChangeEmailPrepareActivity) target;
                Integer changeEmailState = (Integer) value;
                Intrinsics.checkNotNullParameter(changeEmailActivity, "this$0");
                changeEmailActivity.finish();
                return;
            case 7:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) target;
                BaseResult changeResult = (BaseResult) value;
                Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
                // On success, shows a toast, finishes, and logs the success event with an empty
                // Bundle.
                if (changeResult.isSucceed()) {
                    ToastUtils.show(changePasswordActivity, "Succeed", 1000);
                    changePasswordActivity.finish();
                    AnalyticsTracker.INSTANCE.track("Account_passwordchange_success", new Bundle());
                    return;
                }
                // A failure stays on screen for 3000 ms and logs the raw getMsg text, not
                // msgForUi, as fail_reason.
                ToastUtils.show(changePasswordActivity, changeResult.msgForUi(), 3000);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                Bundle bundle = new Bundle();
                String msg = changeResult.getMsg();
                // A null message becomes "", so the fail_reason key is always present in the
                // event.
                if (msg == null) {
                    msg = "";
                }
                bundle.putString("fail_reason", msg);
                analyticsTracker.track("Account_passwordchange_fail", bundle);
                return;
            case 8:
                // Same handling as case 0, except the owner is the adapter itself; "$adapter" is
                // only the exception label.
                SoldDeviceAdapter soldDeviceAdapter = (SoldDeviceAdapter) target;
                SoldDeviceListResult helpCenterResult = (SoldDeviceListResult) value;
                Intrinsics.checkNotNullParameter(soldDeviceAdapter, "$adapter");
                if (helpCenterResult.isSucceed()) {
                    SoldDeviceListResult.Data helpCenterData = helpCenterResult.getData();
                    if (helpCenterData != null) {
                        list = helpCenterData.getList();
                    }
                    if (list != null) {
                        soldDeviceAdapter.setDevices(list);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                ResetPasswordFinalActivity resetPasswordFinalActivity = (ResetPasswordFinalActivity) target;
                BaseResult resetResult = (BaseResult) value;
                Intrinsics.checkNotNullParameter(resetPasswordFinalActivity, "this$0");
                // Throws if the result is null, so handleResetResult always receives a non-null
                // result.
                Intrinsics.checkNotNullExpressionValue(resetResult, "it");
                ResetPasswordFinalActivity.handleResetResult(resetPasswordFinalActivity, resetResult);
                return;
            case 10:
                Activity resetInputActivity = (ResetPasswordInputActivity) target;
                // The Unit value only signals completion, and the screen finishes on every
                // emission.
                Unit finishSignal = (Unit) value;
                Intrinsics.checkNotNullParameter(resetInputActivity, "this$0");
                resetInputActivity.finish();
                return;
            case 11:
                ResetPasswordInputEmailActivity resetPasswordInputEmailActivity = (ResetPasswordInputEmailActivity) target;
                BaseResult emailResult = (BaseResult) value;
                Intrinsics.checkNotNullParameter(resetPasswordInputEmailActivity, "this$0");
                // Opens the verify-code screen on success or when rc is -1005 or -81018; any other
                // failure shows a toast instead.
                if (emailResult.isSucceed() || emailResult.getRc() == -1005 || emailResult.getRc() == -81018) {
                    resetPasswordInputEmailActivity.startActivity(new Intent(resetPasswordInputEmailActivity, ResetPasswordVerifyCodeActivity.class));
                } else {
                    String emailMessage = emailResult.msgForUi();
                    if (emailMessage == null) {
                        emailMessage = errorMessage;
                    }
                    ToastUtils.show(resetPasswordInputEmailActivity, emailMessage, 1000);
                }
                // Runs after both branches, so the email-input screen closes after a failure too,
                // once its toast is shown.
                resetPasswordInputEmailActivity.finish();
                return;
            case 12:
                // The Unit value only signals completion, and the screen finishes on every
                // emission.
                Activity resetVerifyActivity = (ResetPasswordVerifyCodePhoneActivity) target;
                Unit verifySignal = (Unit) value;
                Intrinsics.checkNotNullParameter(resetVerifyActivity, "this$0");
                resetVerifyActivity.finish();
                return;
            default:
                // Any caseIndex outside 0 to 12 lands here, so the owner must be a
                // SignUpVerifyCodeActivity; the result is null-checked before onCodeResent.
                SignUpVerifyCodeActivity signUpVerifyCodeActivity = (SignUpVerifyCodeActivity) target;
                BaseResult signUpResult = (BaseResult) value;
                Intrinsics.checkNotNullParameter(signUpVerifyCodeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(signUpResult, "result");
                signUpVerifyCodeActivity.onCodeResent(signUpResult);
                return;
        }
    }
}
