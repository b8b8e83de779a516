/*
 * One LiveData observer class serves many screens. The constructor's type code picks the branch of
 * onChanged, and each branch casts owner and the value to fixed classes, so a mismatched pair
 * fails with ClassCastException. Branch 0 refills the equalizer screen's custom balancer list,
 * restores its selection, broadcasts the list, offers to upload local equalizers and then
 * schedules a balancer read from the device handle. The other branches react to account results:
 * adding or changing an email, setting a password, password reset steps, code resend, sign-up and
 * sign-in, plus a view model refresh and a device dispatch on the main screen.
 */
package app.jaltavik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.control.R;
import com.garlavio.data.BaseResult;
import com.garlavio.data.CustomEqualizerListResult;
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
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikUtils;
import com.quarolio.nativelib.Balancer;
import com.quarolio.nativelib.CustomBalancer;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import jaltavik.fragment.JaltavikFragment;
import app.analytics.AnalyticsTracker;
import app.decoration.BalancerListType;
import dialogs.CommonDialog;
import app.donner.viewbinding.EditItemBinding;
import app.logging.AppLog;
import app.session.AppSession;
import toast.ToastUtils;
import app.user.callbacks.SignUpFragment;
import app.util.BundleUtils;
import model.RantionDevice;
import app.support.compat.DispatchRunnable;
import ui.clicks.CustomBalancerAdapter;

public final class ResultObserver implements Observer {
    // Selects which of the observer bodies below handles the value.
    public final int type;
    public final Object owner;

    /**
     * The type value is not checked here; any value other than 0 to 10 reaches the default sign-in
     * branch once a value arrives.
     */
    public ResultObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Every case ends in a return, so exactly one branch runs for each value.
        switch (type) {
            case 0:
                EqualizerActivity equalizerActivity = (EqualizerActivity) owner;
                CustomEqualizerListResult customEqualizerListResult = (CustomEqualizerListResult) obj;
                // Loading is hidden before the result is checked, so it also disappears on failure
                // and on a null value.
                BundleUtils.hideLoading(equalizerActivity);
                boolean succeeded = false;
                // A null result counts as a failure and takes the else branch, which hides the
                // custom title.
                if (customEqualizerListResult != null && customEqualizerListResult.isSucceed()) {
                    succeeded = true;
                }
                if (succeeded) {
                    CustomBalancerAdapter customBalancerAdapter = equalizerActivity.customBalancerAdapter;
                    CustomEqualizerListResult.Data data = customEqualizerListResult.getData();
                    // A missing data object or a missing list both become an empty list, so the
                    // adapter ends up emptied rather than keeping stale entries.
                    List<CustomBalancer> list2 = data == null ? null : data.getList();
                    if (list2 == null) {
                        list2 = new ArrayList<>();
                    }
                    Balancer balancer = equalizerActivity.currentBalancer;
                    // Clearing and then adding replaces the adapter's contents in place, keeping
                    // the same backing list object.
                    customBalancerAdapter.balancers.clear();
                    customBalancerAdapter.balancers.addAll(list2);
                    // Mark the stored custom balancer that matches the current one as selected.
                    l10:
                    while (true) {
                        // Only eq type 6 is looked up: as the string "6" on a CustomBalancer, as
                        // the int 6 on an JaltavikBalancerT. The first stored item that both matches
                        // and is flagged selected wins; if none does, selectedBalancer keeps its
                        // previous value.
                        if (!(balancer instanceof JaltavikBalancerT)) {
                            if (balancer instanceof CustomBalancer) {
                                CustomBalancer customBalancer = (CustomBalancer) balancer;
                                if ("6".equals(customBalancer.getEqType())) {
                                    for (CustomBalancer customBalancer2 : customBalancerAdapter.balancers) {
                                        // A stored entry with the same content that is not flagged
                                        // selected is skipped, and the scan goes on to the next
                                        // one.
                                        if (customBalancerAdapter.isSameContent(customBalancer, customBalancer2) && customBalancer2.getSelected()) {
                                            customBalancerAdapter.selectedBalancer = customBalancer2;
                                            break l10;
                                        }
                                    }
                                }
                            }
                            // A null current balancer, or one of any other type, leaves the loop
                            // here without changing the selection.
                            break;
                        }
                        // The loop body runs at most once; break l10 only serves to leave it from
                        // inside the for loops.
                        JaltavikBalancerT jaltavikBalancerT = (JaltavikBalancerT) balancer;
                        if (jaltavikBalancerT.eqType == 6) {
                            for (CustomBalancer customBalancer3 : customBalancerAdapter.balancers) {
                                if (customBalancerAdapter.matchesBalancer(jaltavikBalancerT, customBalancer3) && customBalancer3.getSelected()) {
                                    customBalancerAdapter.selectedBalancer = customBalancer3;
                                    break l10;
                                }
                            }
                        }
                        break;
                    }
                    // A full refresh is needed because both the rows and possibly the selected row
                    // have changed.
                    customBalancerAdapter.notifyDataSetChanged();
                    Observable<Object> observable = LiveEventBus.get("custom_balancers_update");
                    CustomEqualizerListResult.Data data2 = customEqualizerListResult.getData();
                    // Listeners of custom_balancers_update get the raw server list, which can be
                    // null, unlike the non-null list handed to the adapter.
                    observable.post(data2 == null ? null : data2.getList());
                    List list3;
                    try {
                        MMKV defaultMMKV = MMKV.defaultMMKV(2, null);
                        // A missing key yields null JSON; Gson returns null for it, and that
                        // becomes an empty list below.
                        String localJson = defaultMMKV.getString("dobuds_one_eq", null);
                        list3 = (List) new Gson().fromJson(localJson, new BalancerListType().getType());
                        if (list3 == null) {
                            list3 = new ArrayList<>();
                        }
                    } catch (Throwable th) {
                        AppLog.facade.errorThrowable(th);
                        list3 = new ArrayList<>();
                    }
                    // The upload prompt appears only for a logged-in user with at least one local
                    // entry. Confirming uploads list3, and cancelling is routed to
                    // EqualizerClearCallback.
                    if (AppSession.isLoggedIn() && (!list3.isEmpty())) {
                        CommonDialog commonDialog = new CommonDialog(equalizerActivity);
                        commonDialog.setMessage(R.string.syn_local_eq_tips);
                        commonDialog.setCloseable(true);
                        commonDialog.setNegativeButton(R.string.cancel, false);
                        commonDialog.setConfirmListener(new LocalEqUploadConfirmListener(equalizerActivity, list3));
                        commonDialog.setCancelListener(new EqualizerClearCallback(equalizerActivity));
                        commonDialog.show();
                    }
                    CustomEqualizerListResult.Data data3 = customEqualizerListResult.getData();
                    List<CustomBalancer> list4 = data3 == null ? null : data3.getList();
                    // 0 is View.VISIBLE and 8 is View.GONE: a server list of 3 entries shows the
                    // custom title, while a null or empty list hides it.
                    equalizerActivity.binding.customTitle.setVisibility(list4 != null && !list4.isEmpty() ? 0 : 8);
                } else {
                    equalizerActivity.binding.customTitle.setVisibility(8);
                }
                // This runs after success and failure alike. With no handler, the delayed call is
                // skipped; the lambda reads equalizerActivity.server when it fires 200 ms later,
                // not when it is posted.
                Handler handler = equalizerActivity.handler;
                if (handler != null) {
                    handler.postDelayed(() -> JaltavikUtils.getBalancer(equalizerActivity.server.handle), 200L);
                }
                return;
            case 1:
                JaltavikFragment jaltavikFragment = (JaltavikFragment) owner;
                User user = (User) obj;
                // Any User value triggers the refresh; its contents are not inspected.
                jaltavikFragment.getViewModel().refresh();
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) owner;
                RantionDevice quarolioDevice = (RantionDevice) obj;
                // Logged-out users get nothing. Logged-in users get a DispatchRunnable with code 4
                // carrying the device, posted to the main activity's handler if one exists.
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
                // On success the screen shows a confirmation toast, other screens are notified
                // through account_binding_changed with 0 (the email-change branch posts 1), and
                // the page closes.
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
                // A null server message is tracked as an empty fail_reason, so the bundle always
                // carries that key.
                bundle.putString("fail_reason", msg == null ? "" : msg);
                analyticsTracker.track("Account_email_fail", bundle);
                ToastUtils.show(addEmailVerifyCodeActivity, baseResult.msgForUi(), 1000);
                return;
            case 4:
                AddPasswordActivity addPasswordActivity = (AddPasswordActivity) owner;
                Unit unit = (Unit) obj;
                // -1 is Activity.RESULT_OK, which the caller receives when this page finishes; the
                // Unit value carries nothing else.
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
                    // A null UI message falls back to the literal "error" so the toast never gets
                    // null.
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
                // An rc of -1005 is let through like a success and moves on to the code step. Any
                // other failure shows a toast and keeps the page open.
                if (!baseResult3.isSucceed() && baseResult3.getRc() != -1005) {
                    String msgForUi2 = baseResult3.msgForUi();
                    ToastUtils.show(resetPasswordInputEmailActivity, msgForUi2 != null ? msgForUi2 : "error", 1000);
                    return;
                }
                String email = ((EditItemBinding) resetPasswordInputEmailActivity.binding.emailInput).editText.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    return;
                }
                resetPasswordInputEmailActivity.startActivity(new Intent(resetPasswordInputEmailActivity, (Class<?>) ResetPasswordVerifyCodeActivity.class).putExtra("email", StringsKt.trim(email).toString()));
                return;
            case 8:
                ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity = (ResetPasswordInputPhoneActivity) owner;
                BaseResult baseResult4 = (BaseResult) obj;
                // Success, rc -1005 or rc -81018 opens the phone verify-code page; other results
                // toast the message instead. The page finishes in either case.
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
                AppLog.facade.verbose("Code resent result." + (baseResult5 != null ? baseResult5.toString() : null));
                // Success shows the resent toast and then calls updateResendButton; failure only
                // shows the failure toast.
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
                // Every type value not matched above lands here, so owner must be a
                // SigninableActivity for those codes.
                SigninableActivity signinableActivity = (SigninableActivity) owner;
                User user2 = (User) obj;
                BundleUtils.hideLoading(signinableActivity);
                // On success, closePage closes the screen. On failure, the server message (or
                // "error" when it is null) is toasted and the page stays open.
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
