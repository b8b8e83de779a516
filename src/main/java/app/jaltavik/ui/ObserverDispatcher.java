/*
 * Routes observer updates to one of fourteen screen handlers, chosen by the case number given at
 * construction along with the screen object that owns the handler. onChanged casts both target and
 * the emitted value to the types its case expects, so a mismatched pairing fails with
 * ClassCastException. Cases 0 to 12 are matched explicitly; any other number falls to the sign-up
 * verify-code handler. Most cases take a BaseResult, and several show a toast on failure and
 * navigate or refresh on success.
 */
package app.jaltavik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.user.callbacks.SignInFragment;
import app.user.callbacks.SignUpFragment;
import app.analytics.AnalyticsTracker;
import app.donner.viewbinding.ButtonBinding;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ScreenBinding;
import kotlin.collections.ArraysKt;
import app.security.PasswordEncoder;
import model.RantionDevice;
import jaltavik.fragment.JaltavikFragment;
import app.util.BundleUtils;
import device.scan.DeviceListAdapter;
import kotlin.text.StringsKt;
import toast.ToastUtils;

import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.base.page.DonnerActivity;
import com.garlavio.control.R;
import com.garlavio.data.BaseResult;
import com.garlavio.data.DeviceListResult;
import com.garlavio.data.QuarolioDeviceInfo;
import com.garlavio.data.User;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.user.pages.AddEmailPrepareActivity;
import com.garlavio.user.pages.AddEmailVerifyCodeActivity;
import com.garlavio.user.pages.AddPhoneVerifyCodeActivity;
import com.garlavio.user.pages.ChangeEmailPrepareActivity;
import com.garlavio.user.pages.ChangeEmailVerifyCodeActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodePhoneActivity;
import com.garlavio.user.pages.SignInActivity;
import com.garlavio.user.pages.SignUpVerifyCodeActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ObserverDispatcher implements Observer {
    /**
     * Fixed per instance; one dispatcher serves exactly one handler for its lifetime.
     */
    public final int caseId;
    public final Object target;

    public ObserverDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            // Fills in scanned, not-yet-connected adapter devices with server info by matching
            // sku, then redraws only the changed rows.
            case 0: {
                DeviceScanActivity deviceScanActivity = (DeviceScanActivity) target;
                DeviceListResult deviceListResult = (DeviceListResult) obj;
                Intrinsics.checkNotNullParameter(deviceScanActivity, "this$0");
                // A failed result, a missing data block, or a null or empty list all return
                // without touching the adapter.
                if (deviceListResult.isSucceed()) {
                    DeviceListResult.Data data = deviceListResult.getData();
                    List<QuarolioDeviceInfo> list = data == null ? null : data.getList();
                    if (!(list == null || list.isEmpty())) {
                        DeviceListAdapter deviceAdapter = deviceScanActivity.getDeviceAdapter();
                        Objects.requireNonNull(deviceAdapter);
                        Intrinsics.checkNotNullParameter(list, "list");
                        // The cast assumes the adapter's devices field holds an ArrayList of
                        // RantionDevice.
                        for (RantionDevice scannedDevice : (ArrayList<RantionDevice>) deviceAdapter.devices) {
                            if (!scannedDevice.isConnected()) {
                                Iterator<QuarolioDeviceInfo> it = list.iterator();
                                // obj is reused as the search cursor and ends holding the first
                                // entry whose sku equals the device's, or null. Example: entry
                                // skus [A, B, A] and device sku A pick the first A entry; a second
                                // unconnected device with sku A picks that same entry and
                                // overwrites its fields. areEqual also treats two null skus as a
                                // match.
                                while (true) {
                                    if (!it.hasNext()) {
                                        obj = null;
                                        break;
                                    }
                                    obj = it.next();
                                    if (Intrinsics.areEqual(((QuarolioDeviceInfo) obj).getSku(), scannedDevice.sku)) {
                                        break;
                                    }
                                }
                                QuarolioDeviceInfo quarolioDeviceInfo = (QuarolioDeviceInfo) obj;
                                if (quarolioDeviceInfo != null) {
                                    // Copies the scan record, type, name, address and the current
                                    // time onto the server entry, then links it to the device.
                                    quarolioDeviceInfo.setAds(ArraysKt.toList(scannedDevice.scanRecord));
                                    quarolioDeviceInfo.setType(scannedDevice.type);
                                    quarolioDeviceInfo.setName(scannedDevice.bluetoothDevice.getName());
                                    String address = scannedDevice.bluetoothDevice.getAddress();
                                    // A null Bluetooth address throws NullPointerException here,
                                    // before any setter runs for the remaining fields.
                                    Intrinsics.checkNotNullExpressionValue(address, "device.device.address");
                                    quarolioDeviceInfo.setAddress(address);
                                    quarolioDeviceInfo.setConnectedTime(System.currentTimeMillis());
                                    scannedDevice.deviceInfo = quarolioDeviceInfo;
                                    // indexOf locates the row by equality; connected and unmatched
                                    // devices keep their previous state.
                                    deviceAdapter.notifyItemChanged(deviceAdapter.devices.indexOf(scannedDevice));
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                // The emitted Integer is never read; only the activity's class name decides the
                // outcome.
                DonnerActivity donnerActivity = (DonnerActivity) target;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(donnerActivity, "this$0");
                String localClassName = donnerActivity.getLocalClassName();
                Intrinsics.checkNotNullExpressionValue(localClassName, "localClassName");
                boolean shouldFinish = false;
                // Finishes the activity unless its local class name ends with a dot plus the
                // sign-in or main activity's simple name. Example: a name ending in
                // .SignInActivity stays open, and a name ending in .SettingsActivity is finished.
                if (!StringsKt.endsWith(localClassName, Intrinsics.stringPlus(".", ((ClassReference) Reflection.getOrCreateKotlinClass(SignInActivity.class)).getSimpleName()), false)) {
                    String secondLocalClassName = donnerActivity.getLocalClassName();
                    Intrinsics.checkNotNullExpressionValue(secondLocalClassName, "localClassName");
                    if (!StringsKt.endsWith(secondLocalClassName, Intrinsics.stringPlus(".", ((ClassReference) Reflection.getOrCreateKotlinClass(MainActivity.class)).getSimpleName()), false)) {
                        shouldFinish = true;
                    }
                }
                if (shouldFinish) {
                    donnerActivity.finish();
                    return;
                }
                return;
            }
            case 2: {
                JaltavikFragment jaltavikFragment = (JaltavikFragment) target;
                List balancers = (List) obj;
                Intrinsics.checkNotNullParameter(jaltavikFragment, "this$0");
                // The fragment keeps the emitted list object itself, replacing any earlier list.
                jaltavikFragment.customBalancers = balancers;
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) target;
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The user value is passed on unchecked, so a null emission reaches updateUser as
                // null.
                mainActivity.updateUser(user);
                return;
            }
            case 4: {
                AddEmailPrepareActivity addEmailPrepareActivity = (AddEmailPrepareActivity) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(addEmailPrepareActivity, "this$0");
                // Loading is hidden first, whatever the outcome.
                BundleUtils.hideLoading(addEmailPrepareActivity);
                // Success and rc -1005 both continue to the verify-code screen; any other failure
                // shows a toast and logs Account_email_fail.
                if (!baseResult.isSucceed() && baseResult.getRc() != -1005) {
                    ToastUtils.show(addEmailPrepareActivity, baseResult.msgForUi(), 1000);
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                    Bundle bundle = new Bundle();
                    String msg = baseResult.getMsg();
                    // A null message is replaced with an empty string so fail_reason is always a
                    // string.
                    if (msg == null) {
                        msg = "";
                    }
                    bundle.putString("fail_reason", msg);
                    analyticsTracker.logEvent("Account_email_fail", bundle);
                    return;
                }
                Intent intent = new Intent(addEmailPrepareActivity, (Class<?>) AddEmailVerifyCodeActivity.class);
                ButtonBinding emailBinding = addEmailPrepareActivity.binding;
                if (emailBinding == null) {
                    // An unset binding throws UninitializedPropertyAccessException instead of
                    // navigating.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The email is trimmed, while the password from the second field is encoded as
                // typed.
                Intent emailIntent = intent.putExtra("email", StringsKt.trim(((EditItemBinding) emailBinding.first).editText.getEditableText().toString()).toString());
                ButtonBinding passwordBinding = addEmailPrepareActivity.binding;
                if (passwordBinding != null) {
                    addEmailPrepareActivity.startActivity(emailIntent.putExtra("user_password", PasswordEncoder.encode(((EditItemBinding) passwordBinding.second).editText.getEditableText().toString())));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 5: {
                AddEmailVerifyCodeActivity addEmailVerifyCodeActivity = (AddEmailVerifyCodeActivity) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(addEmailVerifyCodeActivity, "this$0");
                // Success shows the resent-code toast and refreshes the resend button; failure
                // shows the server message and leaves the button alone.
                if (baseResult.isSucceed()) {
                    ToastUtils.show(addEmailVerifyCodeActivity, R.string.code_resent_succeed, 1000);
                    addEmailVerifyCodeActivity.updateResendButton();
                    return;
                } else {
                    ToastUtils.show(addEmailVerifyCodeActivity, baseResult.msgForUi(), 1000);
                    return;
                }
            }
            case 6: {
                AddPhoneVerifyCodeActivity addPhoneVerifyCodeActivity = (AddPhoneVerifyCodeActivity) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(addPhoneVerifyCodeActivity, "this$0");
                if (baseResult.isSucceed()) {
                    String string = addPhoneVerifyCodeActivity.getString(R.string.add_phone_success);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.add_phone_success)");
                    ToastUtils.show(addPhoneVerifyCodeActivity, string, 1000);
                    // Posts 0 under account_binding_changed so observers of that key are notified
                    // before this screen finishes; on failure the screen stays open.
                    LiveEventBus.get("account_binding_changed").post(0);
                    addPhoneVerifyCodeActivity.finish();
                    return;
                }
                ToastUtils.show(addPhoneVerifyCodeActivity, baseResult.msgForUi(), 1000);
                return;
            }
            case 7: {
                ChangeEmailPrepareActivity changeEmailPrepareActivity = (ChangeEmailPrepareActivity) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(changeEmailPrepareActivity, "this$0");
                // Proceeds on success or rc -1005, but only real success stamps
                // sent_verify_code_time, so an rc -1005 pass keeps the earlier stamp.
                if (baseResult.isSucceed() || baseResult.getRc() == -1005) {
                    if (baseResult.isSucceed()) {
                        // Mode 2 is the multi-process mode named in the check message below.
                        MMKV defaultMMKV = MMKV.defaultMMKV(2, null);
                        Intrinsics.checkNotNullExpressionValue(defaultMMKV, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                        defaultMMKV.putLong("sent_verify_code_time", System.currentTimeMillis());
                    }
                    Intent intent = new Intent(changeEmailPrepareActivity, (Class<?>) ChangeEmailVerifyCodeActivity.class);
                    ScreenBinding emailBinding = changeEmailPrepareActivity.binding;
                    if (emailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intent emailIntent = intent.putExtra("email", StringsKt.trim(((EditItemBinding) emailBinding.secondaryList).editText.getEditableText().toString()).toString());
                    ScreenBinding passwordBinding = changeEmailPrepareActivity.binding;
                    if (passwordBinding != null) {
                        // Forwards the trimmed email, encoded password and the incoming
                        // is_bind_email flag, which defaults to false when absent.
                        changeEmailPrepareActivity.startActivity(emailIntent.putExtra("user_password", PasswordEncoder.encode(((EditItemBinding) passwordBinding.actionButton).editText.getEditableText().toString())).putExtra("is_bind_email", changeEmailPrepareActivity.getIntent().getBooleanExtra("is_bind_email", false)));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                String msgForUi = baseResult.msgForUi();
                // A null UI message falls back to error so the toast always has text.
                if (msgForUi == null) {
                    msgForUi = "error";
                }
                ToastUtils.show(changeEmailPrepareActivity, msgForUi, 1000);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                Bundle bundle = new Bundle();
                String msg = baseResult.getMsg();
                if (msg == null) {
                    msg = "";
                }
                bundle.putString("fail_reason", msg);
                // Failure is logged as Account_emailchange_fail with the raw message, or an empty
                // string, as fail_reason.
                analyticsTracker.logEvent("Account_emailchange_fail", bundle);
                return;
            }
            case 8: {
                ChangeEmailVerifyCodeActivity changeEmailVerifyCodeActivity = (ChangeEmailVerifyCodeActivity) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(changeEmailVerifyCodeActivity, "this$0");
                // On success the send time is stored before the toast and resend refresh; on
                // failure only a toast is shown.
                if (baseResult.isSucceed()) {
                    MMKV defaultMMKV = MMKV.defaultMMKV(2, null);
                    Intrinsics.checkNotNullExpressionValue(defaultMMKV, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                    defaultMMKV.putLong("sent_verify_code_time", System.currentTimeMillis());
                    ToastUtils.show(changeEmailVerifyCodeActivity, R.string.code_resent_succeed, 1000);
                    changeEmailVerifyCodeActivity.updateResendState();
                    return;
                }
                String msgForUi = baseResult.msgForUi();
                if (msgForUi == null) {
                    msgForUi = "error";
                }
                ToastUtils.show(changeEmailVerifyCodeActivity, msgForUi, 1000);
                return;
            }
            case 9: {
                ResetPasswordInputActivity resetPasswordInputActivity = (ResetPasswordInputActivity) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(resetPasswordInputActivity, "this$0");
                // A null result throws NullPointerException here instead of reaching
                // onResetResult.
                Intrinsics.checkNotNullExpressionValue(baseResult, "it");
                resetPasswordInputActivity.onResetResult(baseResult, 0);
                return;
            }
            case 10: {
                ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity = (ResetPasswordInputPhoneActivity) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(resetPasswordInputPhoneActivity, "this$0");
                // Same gate as the email flows: anything other than success or rc -1005 shows a
                // toast and stops.
                if (!baseResult.isSucceed() && baseResult.getRc() != -1005) {
                    String msgForUi = baseResult.msgForUi();
                    if (msgForUi == null) {
                        msgForUi = "error";
                    }
                    ToastUtils.show(resetPasswordInputPhoneActivity, msgForUi, 1000);
                    return;
                }
                ScreenBinding binding = resetPasswordInputPhoneActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String phone = ((EditItemBinding) binding.secondaryList).editText.getText().toString();
                // Only an empty field stops here; a field of spaces passes and is sent trimmed to
                // an empty phone.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                resetPasswordInputPhoneActivity.startActivity(new Intent(resetPasswordInputPhoneActivity, (Class<?>) ResetPasswordVerifyCodePhoneActivity.class).putExtra("phone", StringsKt.trim(phone).toString()));
                return;
            }
            case 11: {
                SignInFragment signInFragment = (SignInFragment) target;
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                // The emitted user is not read; this handler only hides loading.
                BundleUtils.hideLoading(signInFragment);
                return;
            }
            case 12: {
                SignUpFragment signUpFragment = (SignUpFragment) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                // A null result throws NullPointerException before handleRegisterResult is called.
                Intrinsics.checkNotNullExpressionValue(baseResult, "result");
                signUpFragment.handleRegisterResult(baseResult, 0);
                return;
            }
            default: {
                // Reached for any case number other than 0 to 12, including negative ones.
                SignUpVerifyCodeActivity signUpVerifyCodeActivity = (SignUpVerifyCodeActivity) target;
                BaseResult baseResult = (BaseResult) obj;
                Intrinsics.checkNotNullParameter(signUpVerifyCodeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(baseResult, "result");
                signUpVerifyCodeActivity.onCodeResent(baseResult);
                return;
            }
        }
    }
}
