/*
 * Handles the clicks of many screens and dialogs in one onClick switch. Each instance pairs a
 * target object with an integer kind, and the kind decides which class the target is cast to and
 * which action runs on it. The pairing must match, because each case casts to one fixed class and
 * a mismatch throws ClassCastException only when the view is clicked. Actions include closing
 * dialogs or activities, opening screens and confirmation dialogs, requesting code mails and
 * writing an equalizer preset to a connected device. Every case that returns normally first passes
 * the clicked view to SensorsDataAutoTrackHelper.trackViewOnClick, and no case falls through to
 * the next.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import app.jaltavik.ui.ConnectDeviceFragment;
import app.jaltavik.ui.DeviceNotFoundFragment;
import app.jaltavik.ui.EqualizerSaveResultHandler;
import app.jaltavik.ui.GestureResetCallback;
import app.bluetooth.server.DeviceServer;
import app.devicesettings.DeviceSettingsFragment;
import app.devicesettings.EqResetListener;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.EmailInputBinding;
import app.donner.viewbinding.EqualizerEditBinding;
import app.donner.viewbinding.VerifyTypeBinding;
import jaltavik.fragment.JaltavikFragment;
import jaltavik.fragment.DeviceAddFragment;
import jaltavik.fragment.LastConnectedDeviceFragment;
import app.user.callbacks.IntCallbackLambda;
import app.user.callbacks.SignInVerifyCodeFragment;
import app.webview.WebPageFragment;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.jaltavik.pages.GestureActivity;
import com.garlavio.jaltavik.viewmodel.EqualizerViewModel;
import com.garlavio.control.R;
import com.garlavio.dhts300.pages.DhtS300EqSettingActivity;
import com.garlavio.dhts300.pages.DhtS300SettingActivity;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.main.viewmodels.MainViewModel;
import com.garlavio.user.pages.AccountDeleteActivity;
import com.garlavio.user.pages.AccountDeleteConfirmActivity;
import com.garlavio.user.pages.FeedbackActivity;
import com.garlavio.user.pages.FeedbackSuccessActivity;
import com.garlavio.user.pages.HelpCenterActivity;
import com.garlavio.user.pages.ResetPasswordFinalActivity;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodeActivity;
import com.garlavio.user.pages.SignInActivity;
import com.garlavio.user.pages.SignUpActivity;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikUtils;
import com.quarolio.nativelib.CustomBalancer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.jaltavik.ui.DialogCancelListener;
import toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import dialogs.CommonDialog;
import app.ble.DeviceManager;
import app.ui.list.DeleteReasonItemAdapter;
import app.device.name.BluetoothNameDialog;
import app.dialog.PasswordDialog;
import app.decor.DialogSelectionHandler;

/**
 * Holds only its two final fields, so one instance can stay attached to a view and handle any
 * number of clicks.
 */
public final class ViewClickListener implements View.OnClickListener {
    // Selects which click handler below runs for the target.
    public final int kind;
    /**
     * Stored as Object and cast inside onClick, so the constructor accepts any value. For example,
     * UnusefulDialog passes itself with kind 0, and the cast to UnusefulDialog then succeeds.
     */
    public final Object target;

    /**
     * Arguments come in the order target, then kind, which is the reverse of the field order
     * above.
     */
    public ViewClickListener(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    // Runs the click handler chosen by kind on the captured target, then reports the click.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // Locals shared across cases. er holds the connection flag for case 3 and modelname its
        // trimmed preset name. resources is the value 1 that cases 11 and 12 both post.
        boolean er = false;
        String modelname = null;
        Integer resources = 1;
        // Every case calls trackViewOnClick just before its return, so a case that throws earlier
        // leaves the click unreported.
        switch (i) {
            case 0:
                // The dialog turns off back-key and outside-touch cancelling, but cancel() called
                // from code still closes it.
                UnusefulDialog this$0 = (UnusefulDialog) this.target;
                // Every case starts with this check, so a null target throws a Kotlin
                // NullPointerException naming "this$0" before any action runs.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                ConnectDeviceFragment this$02 = (ConnectDeviceFragment) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.showGuide();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                DeviceNotFoundFragment this$03 = (DeviceNotFoundFragment) this.target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The callback is optional. With none set, the click is only reported.
                DeviceNotFoundFragment.OnActionListener onActionListener = this$03.callback;
                if (onActionListener != null) {
                    onActionListener.onAction();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                // Saves an edited equalizer preset. An empty name shows a toast and keeps the
                // screen open, a disconnected device closes the editor, and a connected device
                // gets the band values written and then sent to the view model.
                EqualizerEditActivity this$04 = (EqualizerEditActivity) this.target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                EqualizerEditBinding equalizerEditBinding = this$04.binding;
                if (equalizerEditBinding == null) {
                    // Reaching this means binding was never assigned. The Kotlin helper throws, so
                    // the throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence text = equalizerEditBinding.eqNameView.getText();
                String modelname2 = null;
                if (text != null) {
                    // Trimming makes a name of only spaces count as empty: "   " becomes "" and
                    // takes the eq_name_empty toast branch.
                    modelname = StringsKt.trim(text.toString()).toString();
                }
                if (TextUtils.isEmpty(modelname)) {
                    ToastUtils.show(this$04, R.string.eq_name_empty, 1000);
                } else {
                    app.ble.DeviceServer connectedDeviceServer = DeviceManager.getServer(this$04.getBoundDevice());
                    // The device counts as connected only when a server exists for the bound
                    // device, its connected LiveData is present, and its value equals TRUE. A null
                    // value counts as disconnected.
                    if (connectedDeviceServer == null || connectedDeviceServer.connected == null) {
                        er = false;
                    } else {
                        er = Intrinsics.areEqual(connectedDeviceServer.connected.getValue(), Boolean.TRUE);
                    }
                    if (er) {
                        CustomBalancer currentBalancer = this$04.getBalancer();
                        // With no current balancer, the click does nothing beyond being reported.
                        if (currentBalancer != null) {
                            EqualizerEditBinding equalizerEditBinding2 = this$04.binding;
                            if (equalizerEditBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            CharSequence text2 = equalizerEditBinding2.eqNameView.getText();
                            if (text2 != null) {
                                modelname2 = text2.toString();
                            }
                            // The name stored on the balancer is read from the view again as
                            // typed, without the trim used in the check above.
                            currentBalancer.setEqName(modelname2);
                            long thisForBase3 = connectedDeviceServer.handle;
                            // The native structure gets eqType 6, and the same eight band values
                            // go into both the left and right ear fields, so both sides receive
                            // identical settings. The bands run from 100 to 12800, each double the
                            // last.
                            JaltavikBalancerT slave = new JaltavikBalancerT();
                            slave.eqType = 6;
                            slave.leftEar100 = currentBalancer.getEar100();
                            slave.leftEar200 = currentBalancer.getEar200();
                            slave.leftEar400 = currentBalancer.getEar400();
                            slave.leftEar800 = currentBalancer.getEar800();
                            slave.leftEar1600 = currentBalancer.getEar1600();
                            slave.leftEar3200 = currentBalancer.getEar3200();
                            slave.leftEar6400 = currentBalancer.getEar6400();
                            slave.leftEar12800 = currentBalancer.getEar12800();
                            slave.rightEar100 = currentBalancer.getEar100();
                            slave.rightEar200 = currentBalancer.getEar200();
                            slave.rightEar400 = currentBalancer.getEar400();
                            slave.rightEar800 = currentBalancer.getEar800();
                            slave.rightEar1600 = currentBalancer.getEar1600();
                            slave.rightEar3200 = currentBalancer.getEar3200();
                            slave.rightEar6400 = currentBalancer.getEar6400();
                            slave.rightEar12800 = currentBalancer.getEar12800();
                            // Only a return of 0 from setBalancer marks the screen saved and hands
                            // the preset to the view model with a result handler. Any other return
                            // leaves the screen unsaved and shows nothing.
                            if (JaltavikUtils.setBalancer(thisForBase3, slave) == 0) {
                                this$04.setSaved(true);
                                this$04.getViewModel().reportEqualizer(currentBalancer, new EqualizerSaveResultHandler(this$04, currentBalancer));
                            }
                        }
                    } else {
                        // The editor closes first, and the toast then tells the user that the
                        // device was disconnected.
                        this$04.finish();
                        ToastUtils.show(this$04, R.string.device_is_disconnected, 1000);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                GestureActivity this$05 = (GestureActivity) this.target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The confirmation dialog shows a title, a No button and the reset tips.
                // Confirming runs GestureResetCallback for this activity, and cancelling goes to a
                // DialogCancelListener that holds the dialog.
                CommonDialog commonDialog = new CommonDialog(this$05);
                commonDialog.setTitleVisible(true);
                commonDialog.setNegativeButton(R.string.no, false);
                commonDialog.setTitleText(R.string.reset);
                commonDialog.setMessage(R.string.control_reset_tips);
                commonDialog.setConfirmListener(new GestureResetCallback(this$05));
                commonDialog.setCancelListener(new DialogCancelListener(commonDialog));
                commonDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                WebPageFragment this$06 = (WebPageFragment) this.target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // The back action is delegated to the fragment's handler rather than finishing
                // anything here.
                this$06.backPressHandler.onBackPress();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                BluetoothNameDialog this$07 = (BluetoothNameDialog) this.target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                this$07.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 7:
                DhtS300EqSettingActivity this$08 = (DhtS300EqSettingActivity) this.target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                CommonDialog commonDialog2 = new CommonDialog(this$08);
                commonDialog2.setTitleVisible(true);
                commonDialog2.setNegativeButton(R.string.no, false);
                commonDialog2.setTitleText(R.string.reset);
                commonDialog2.setMessage(R.string.control_reset_tips);
                // Same reset dialog as the gesture screen, but confirming resets the equalizer.
                commonDialog2.setConfirmListener(new EqResetListener(this$08));
                commonDialog2.setCancelListener(new DialogCancelListener(commonDialog2));
                commonDialog2.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 8:
                DeviceSettingsFragment this$09 = (DeviceSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                // requireContext throws if the fragment is not attached, so the settings screen
                // opens only from an attached fragment.
                this$09.startActivity(new Intent(this$09.requireContext(), DhtS300EqSettingActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 9:
                DhtS300SettingActivity this$010 = (DhtS300SettingActivity) this.target;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // The device server must be stopped before returning to MainActivity. An
                // unassigned deviceServer throws and no navigation happens.
                DeviceServer deviceServer = this$010.deviceServer;
                if (deviceServer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                    throw null;
                }
                deviceServer.stop();
                this$010.startActivity(new Intent(this$010, MainActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 10:
                JaltavikFragment this$011 = (JaltavikFragment) this.target;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                // The posted Object carries no data and only signals a refresh. LiveData.setValue
                // must run on the main thread, where click callbacks arrive.
                this$011.getViewModel().refreshLiveData.setValue(new Object());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 11:
                // Cases 11 and 12 post the same value 1 to the main view model's device LiveData,
                // each from its own fragment's view model reference.
                DeviceAddFragment this$012 = (DeviceAddFragment) this.target;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                ((MainViewModel) this$012.viewModel.getValue()).getDeviceLiveData().setValue(resources);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 12:
                LastConnectedDeviceFragment this$013 = (LastConnectedDeviceFragment) this.target;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                ((MainViewModel) this$013.mainViewModel.getValue()).getDeviceLiveData().setValue(resources);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 13:
                // Continues to the confirmation screen only when a delete reason is selected.
                // Otherwise the click is only reported.
                AccountDeleteActivity this$014 = (AccountDeleteActivity) this.target;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                VerifyTypeBinding verifyTypeBinding = this$014.binding;
                if (verifyTypeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = ((RecyclerView) verifyTypeBinding.verifyTypeText).getAdapter();
                DeleteReasonItemAdapter adapter2 = adapter instanceof DeleteReasonItemAdapter ? (DeleteReasonItemAdapter) adapter : null;
                String str = "";
                String selectedReason;
                // When the adapter is missing, is another type, or has no reason, selectedReason
                // becomes empty, and the isEmpty check below skips the launch.
                if (adapter2 == null || (selectedReason = adapter2.selectedReason) == null) {
                    selectedReason = "";
                }
                if (!TextUtils.isEmpty(selectedReason)) {
                    ActivityResultLauncher<Intent> resultLauncher = this$014.resultLauncher;
                    if (resultLauncher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resultLauncher");
                        throw null;
                    }
                    VerifyTypeBinding verifyTypeBinding1 = this$014.binding;
                    if (verifyTypeBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The typed email goes in the "email" extra. Launching through resultLauncher
                    // delivers the confirmation screen's result to the callback registered on this
                    // activity.
                    Intent putExtra = new Intent(this$014, AccountDeleteConfirmActivity.class).putExtra("email", ((EditText) verifyTypeBinding1.emailEdit).getText().toString());
                    VerifyTypeBinding verifyTypeBinding2 = this$014.binding;
                    if (verifyTypeBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The adapter is looked up again here, and with the same adapter this yields
                    // the reason already checked above, sent as "feedback_content".
                    RecyclerView.Adapter adapter3 = ((RecyclerView) verifyTypeBinding2.verifyTypeText).getAdapter();
                    DeleteReasonItemAdapter adapterForBase = adapter3 instanceof DeleteReasonItemAdapter ? (DeleteReasonItemAdapter) adapter3 : null;
                    String selectedReason2;
                    if (adapterForBase != null && (selectedReason2 = adapterForBase.selectedReason) != null) {
                        str = selectedReason2;
                    }
                    resultLauncher.launch(putExtra.putExtra("feedback_content", str));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 14:
                FeedbackActivity this$015 = (FeedbackActivity) this.target;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                // Cases 14, 15, 17 and 20 only close their activity.
                this$015.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 15:
                FeedbackSuccessActivity this$016 = (FeedbackSuccessActivity) this.target;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                this$016.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 16:
                HelpCenterActivity this$017 = (HelpCenterActivity) this.target;
                Intrinsics.checkNotNullParameter(this$017, "this$0");
                this$017.startActivity(new Intent(this$017, FeedbackActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 17:
                ResetPasswordFinalActivity this$018 = (ResetPasswordFinalActivity) this.target;
                Intrinsics.checkNotNullParameter(this$018, "this$0");
                this$018.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 18:
                ResetPasswordInputEmailActivity this$019 = (ResetPasswordInputEmailActivity) this.target;
                Intrinsics.checkNotNullParameter(this$019, "this$0");
                // The keyboard is hidden on every click, even when the input is not valid.
                this$019.hideKeyboard();
                // The code mail is requested only when the activity has marked the input valid and
                // the text is non-empty. Surrounding spaces are trimmed before sending.
                if (this$019.inputValid) {
                    EmailInputBinding emailInputBinding = this$019.binding;
                    if (emailInputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String obj = ((EditItemBinding) emailInputBinding.emailInput).editText.getText().toString();
                    if (!TextUtils.isEmpty(obj)) {
                        this$019.getViewModel().resetPasswordAskSendCodeMail(StringsKt.trim(obj).toString());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 19:
                ResetPasswordVerifyCodeActivity this$020 = (ResetPasswordVerifyCodeActivity) this.target;
                Intrinsics.checkNotNullParameter(this$020, "this$0");
                // Resends the code mail to the email already stored on the activity rather than
                // reading any input.
                this$020.getViewModel().resetPasswordAskSendCodeMail(this$020.email);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 20:
                SignInActivity this$021 = (SignInActivity) this.target;
                Intrinsics.checkNotNullParameter(this$021, "this$0");
                this$021.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 21:
                SignInVerifyCodeFragment this$022 = (SignInVerifyCodeFragment) this.target;
                Intrinsics.checkNotNullParameter(this$022, "this$0");
                // getContext returns null when the fragment is detached, and then no dialog opens.
                // Otherwise the password dialog gets the current verify type and a selection
                // handler that wraps a lambda bound to this fragment.
                Context context = this$022.getContext();
                if (context != null) {
                    int i22 = this$022.getVerifyType();
                    IntCallbackLambda intCallbackLambda = new IntCallbackLambda(this$022);
                    PasswordDialog passwordDialog = new PasswordDialog(context, i22, new DialogSelectionHandler(intCallbackLambda));
                    passwordDialog.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 22:
                SignUpActivity this$023 = (SignUpActivity) this.target;
                Intrinsics.checkNotNullParameter(this$023, "this$0");
                // Google sign-in starts only when isVerified holds TRUE. A null or false value
                // shows the privacy agreement toast and hides the keyboard instead.
                if (Intrinsics.areEqual(this$023.getViewModel().isVerified.getValue(), Boolean.TRUE)) {
                    this$023.startGoogleSignIn();
                } else {
                    ToastUtils.show(this$023, R.string.please_agree_privacy_and_service_tips, 1000);
                    this$023.hideKeyboard();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Any kind above 22 is only reported (the Facebook SDK's WebDialog case the first
                // commit merged in is in ViewClickListenerLibraryParts).
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
