/*
 * Dispatches a click to one action chosen by the kind fixed at construction. Each branch casts the
 * stored target to the type its kind expects, then cancels a dialog, starts or finishes
 * activities, launches result launchers, toggles agreement state, or sends account requests
 * through view models. After any branch that does not throw, control reaches the single analytics
 * call below the switch. Any Throwable, including checked JSON exceptions raised while building
 * request bodies, is rethrown unchanged. The only mutable state is the emailObserved flag, which
 * kinds 10 and 12 use.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.auth.AuthManagerHolder;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.support.compat.DispatchRunnable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.devicesettings.BluetoothNameSetter;

import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.jaltavik.pages.GestureActivity;
import com.garlavio.jaltavik.pages.GestureSetActivity;
import com.garlavio.control.R;
import com.garlavio.dhts300.pages.DhtS300SettingActivity;
import com.garlavio.permission.pages.PermissionExplainActivity;
import com.garlavio.ui.views.YYEditLayout;
import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.AccountDeleteConfirmActivity;
import com.garlavio.user.pages.AddEmailVerifyCodeActivity;
import com.garlavio.user.pages.ChangeEmailPrepareActivity;
import com.garlavio.user.pages.ChangeEmailVerifyCodeActivity;
import com.garlavio.user.pages.ChangePasswordActivity;
import com.garlavio.user.pages.FeedbackActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;
import com.garlavio.user.pages.SignInActivity;
import com.garlavio.user.pages.SignUpActivity;
import com.garlavio.user.pages.SignUpVerifyCodeActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.Balancer;
import com.quarolio.nativelib.CustomBalancer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.jaltavik.ui.ConnectDeviceFragment;
import app.jaltavik.ui.ObserverDispatcher;


import app.decor.DialogSelectionHandler;

import app.donner.viewbinding.ActivityGestureBinding;

import app.user.callbacks.AccountDeleteResultHandler;
import app.user.callbacks.IndexSelectCallback;
import app.user.callbacks.ResetPasswordCodeLambda;
import app.user.callbacks.SignInFragment;
import app.user.callbacks.SignUpFragment;
import app.user.callbacks.StoragePermissionDialogHandler;

import app.user.coroutines.FeedbackSubmitTask;

import app.webview.BottomSelectDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import strings.StringBuilderFactory;

import app.session.AppSession;

import app.security.PasswordEncoder;

import dialogs.CommonDialog;

import app.analytics.AnalyticsTracker;

import app.util.BundleUtils;

import app.bluetooth.server.DeviceServer;

import app.device.name.BluetoothNameDialog;

import app.dialog.PasswordDialog;

import ui.clicks.CustomBalancerAdapter;

import donner.ui.drawer.DrawerMenu;

import toast.ToastUtils;

public final class ViewClickRouter implements View.OnClickListener {
   /**
    * Decides which branch runs. It must agree with the runtime type of target, or the cast at the
    * top of the branch throws ClassCastException.
    */
   public final int kind;
   /**
    * Object the selected branch casts and acts on; its expected type changes with kind.
    */
   public final Object target;
   /**
    * Starts false and is set once a kind 10 or 12 click has attached its emailResult observer. It
    * is never reset, so one router instance attaches at most one observer.
    */
   private boolean emailObserved;

   @Override
    public final void onClick(View view) {
       // The whole dispatch sits in one try so that checked exceptions from JSONObject.put can
       // leave onClick, which declares none.
       try {
       switch(kind) {
           case 0: {
               EqualizerRenameDialog cancel = (EqualizerRenameDialog) target;
               cancel.cancel();
               break;
           }
           case 1: {
               ConnectDeviceFragment connectDeviceFragment = (ConnectDeviceFragment) target;
               // The scan screen is started before the host activity is finished, so leaving the
               // scan screen does not return to the connect page.
               connectDeviceFragment.startActivity(new Intent(connectDeviceFragment.requireContext(), DeviceScanActivity.class));
               connectDeviceFragment.requireActivity().finish();
               break;
           }
           case 2: {
               EqualizerActivity equalizerActivity = (EqualizerActivity) target;
               boolean checkedInList = false;
               // A null launcher is an uninitialized lateinit property. The intrinsic call below
               // throws for it, and the throw null after it only ends the branch for flow
               // analysis.
               ActivityResultLauncher<Intent> launcher = equalizerActivity.editActivityResultLauncher;
               if (launcher != null) {
                   // Sends the current settings as a CustomBalancer along with a flag saying
                   // whether the selection already exists among the saved balancers.
                   Intent intentPutExtra = new Intent(equalizerActivity, EqualizerEditActivity.class).putExtra("last_checked_balancer", equalizerActivity.toCustomBalancer());
                   Balancer currentBalancer = equalizerActivity.currentBalancer;
                   // A null current balancer also takes this path and sends false, because the
                   // extra is just currentBalancer != null.
                   if (currentBalancer == null || (currentBalancer instanceof JaltavikConfigT)) {
                       // a built-in preset always counts as part of the list
                       intentPutExtra.putExtra("is_checked_in_list", currentBalancer != null);
                       launcher.launch(intentPutExtra);
                       break;
                   } else {
                       CustomBalancerAdapter eqAdapter = equalizerActivity.customBalancerAdapter;
                       if (eqAdapter != null) {
                           // The match uses the adapter's selected balancer, not currentBalancer.
                           // With no selection the flag stays false.
                           CustomBalancer customBalancer = eqAdapter.selectedBalancer;
                           if (customBalancer != null) {
                               // Walks a copy of the balancer list and stops at the first entry
                               // whose content equals the selection. For example, three saved
                               // balancers with the second matching sends true after two
                               // comparisons.
                               Iterator iterator = ((ArrayList) CollectionsKt.toMutableList((java.util.Collection) eqAdapter.balancers)).iterator();
                               while (true) {
                                   if (!iterator.hasNext()) {
                                       break;
                                   }
                                   CustomBalancer customBalancerItem = (CustomBalancer) iterator.next();
                                   if (eqAdapter.isSameContent(customBalancer, customBalancerItem)) {
                                       checkedInList = true;
                                       break;
                                   }

                               }
                           }
                           intentPutExtra.putExtra("is_checked_in_list", checkedInList);
                           launcher.launch(intentPutExtra);
                           break;
                       } else {
                           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("customBalancerAdapter");
                           throw null;
                       }
                   }
               } else {
                   kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editActivityResultLauncher");
                   throw null;
               }
           }
           case 3: {
               GestureActivity gestureActivity = (GestureActivity) target;
               // The tab titles are string resource ids, so the selected tab's id picks the type
               // extra.
               List gestureOptions = gestureActivity.tabTitles;
               ActivityGestureBinding binding = gestureActivity.binding;
               if (binding != null) {
                   // The mapping is double_click to 6, long_press_s to 2, single_click to 4, and
                   // any other title to 8. A selected single_click tab therefore opens
                   // GestureSetActivity with type 4.
                   int size = ((Number) gestureOptions.get(binding.tabs.getSelectedTabPosition())).intValue();
                   int i2 = 8;
                   if (size != R.string.double_click) {
                       if (size != R.string.long_press_s) {
                           if (size == R.string.single_click) {
                               i2 = 4;
                           }
                       } else {
                           i2 = 2;
                       }
                   } else {
                       i2 = 6;
                   }
                   gestureActivity.startActivity(new Intent(gestureActivity, GestureSetActivity.class).putExtra("type", i2));
                   break;
               } else {
                   kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                   throw null;
               }
           }
           case 4: {
               CommonDialog commonDialog = (CommonDialog) target;
               // Without a registered confirm listener the click does nothing beyond tracking.
               CommonDialog.ConfirmListener confirmListener = commonDialog.listener;
               if (confirmListener != null) {
                   confirmListener.onConfirm(commonDialog);
               }
               break;
           }
           case 5: {
               DhtS300SettingActivity setting = (DhtS300SettingActivity) target;
               // Nothing happens until the device config has loaded. A loaded config with an
               // uninitialized deviceServer throws instead.
               if (setting.config != null) {
                   DeviceServer deviceServer = setting.deviceServer;
                   if (deviceServer != null) {
                       String strF = deviceServer.getDeviceName();
                       // A missing device name becomes an empty string before decoding, so the
                       // dialog always gets a non-null name.
                       if (strF == null) {
                           strF = "";
                       }
                       byte[] bytes = strF.getBytes(Charsets.UTF_8);
                       // The stored name goes through BundleUtils.decodeNameBytes as UTF-8 bytes
                       // and is read back as UTF-8 before the dialog shows it with mode 1.
                       byte[] rawData = BundleUtils.decodeNameBytes(bytes);
                       String deviceName = new String(rawData, Charsets.UTF_8);
                       BluetoothNameSetter bluetoothNameDialogListener = new BluetoothNameSetter(setting);
                       new BluetoothNameDialog(setting, 1, deviceName, bluetoothNameDialogListener).show();
                       break;
                   } else {
                       kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                       throw null;
                   }
               }
               break;
           }
           case 6: {
               DrawerMenu drawer = (DrawerMenu) target;
               DrawerLayout drawerLayout = null;
               // If the menu sits in a DrawerLayout and is open, it is closed before navigating. A
               // menu hosted elsewhere skips this step.
               ViewParent viewParent = ((LinearLayout) drawer.binding.root).getParent();
               if (viewParent instanceof DrawerLayout) {
                   drawerLayout = (DrawerLayout) viewParent;
               }
               if (drawerLayout != null && drawerLayout.isDrawerOpen((LinearLayout) drawer.binding.root)) {
                   drawerLayout.closeDrawer((LinearLayout) drawer.binding.root);
               }
               // The login state chooses the destination: the account page when logged in, sign-in
               // otherwise.
               if (AppSession.isLoggedIn()) {
                   drawer.context.startActivity(new Intent(drawer.context, AccountActivity.class));
               } else {
                   drawer.context.startActivity(new Intent(drawer.context, SignInActivity.class));
               }
               break;
           }
           case 7: {
               PermissionExplainActivity permissionExplain = (PermissionExplainActivity) target;
               // Fine-location requests with location services switched off go to the system
               // location settings first. permissionRequested records that the user was sent
               // there.
               if (kotlin.jvm.internal.Intrinsics.areEqual(permissionExplain.permission, "android.permission.ACCESS_FINE_LOCATION") && !permissionExplain.isLocationEnabled()) {
                   permissionExplain.permissionRequested = true;
                   Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                   intent.setFlags(268435456);
                   permissionExplain.settingsLauncher.launch(intent);
                   break;
               } else {
                   // Every other case asks for the permission directly through the activity's
                   // permission launcher.
                   permissionExplain.permissionLauncher.launch(permissionExplain.permission);
                   break;
               }
           }
           case 8: {
               YYEditLayout editLayout = (YYEditLayout) target;
               TextView editTextView = editLayout.editText;
               if (editTextView != null) {
                   // Clears the field, then applies the layout's handling to the edit texts under
                   // the activity's content view, but only when the context is an Activity.
                   editTextView.setText("");
                   Context context = editLayout.getContext();
                   Activity activity = context instanceof Activity ? (Activity) context : null;
                   ViewGroup contentView;
                   if (activity != null && (contentView = (ViewGroup) activity.findViewById(android.R.id.content)) != null) {
                       editLayout.applyToEditTexts(contentView);
                   }
                   Looper mainLooper = Looper.getMainLooper();
                   // Posts follow-up action 9 on the same layout 200 ms later on the main thread
                   // instead of running it at once.
                   new Handler(mainLooper).postDelayed(new DispatchRunnable(editLayout, 9), 200L);
                   break;
               } else {
                   kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editTextView");
                   throw null;
               }
           }
           case 9: {
               AccountDeleteConfirmActivity deleteConfirm = (AccountDeleteConfirmActivity) target;
               // Missing email or feedback extras become empty strings, so the request is always
               // built with non-null values.
               ProfileViewModel viewModel = (ProfileViewModel) deleteConfirm.viewModel.getValue();
               String stringExtra = deleteConfirm.getIntent().getStringExtra("email");
               if (stringExtra == null) {
                   stringExtra = "";
               }
               String stringExtra2 = deleteConfirm.getIntent().getStringExtra("feedback_content");
               if (stringExtra2 == null) {
                   stringExtra2 = "";
               }
               AccountDeleteResultHandler resultHandler = new AccountDeleteResultHandler(deleteConfirm);
               Objects.requireNonNull(viewModel);
               final String email = stringExtra;
               final String content = stringExtra2;
               // Runs the deletion as a FeedbackSubmitTask of type "DELETE" in the view model's
               // scope, with AccountDeleteResultHandler receiving the result. The work is
               // cancelled if the view model is cleared.
               BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new FeedbackSubmitTask(resultHandler, viewModel, email, "DELETE", content).execute(continuation));
               break;
           }
           // Kind 10 adds an observer on the first click only, so repeated clicks do not stack up
           // observers on the same emailResult.
           case 10: {
               AddEmailVerifyCodeActivity addEmailVerifyCode = (AddEmailVerifyCodeActivity) target;
               if (!emailObserved) {
                   addEmailVerifyCode.getViewModel().emailResult.observe(addEmailVerifyCode, new ObserverDispatcher(addEmailVerifyCode, 5));
                   emailObserved = true;
               }
               // The request is sent on every click, even when the observer was attached earlier.
               JSONObject jSONObject = new JSONObject();
               jSONObject.put("email", addEmailVerifyCode.email);
               jSONObject.put("userPassword", addEmailVerifyCode.userPassword);
               addEmailVerifyCode.getViewModel().addEmailPrepare(jSONObject);
               break;
           }
           case 11: {
               ChangeEmailPrepareActivity changeEmailPrepare = (ChangeEmailPrepareActivity) target;
               // The reset-password email page is opened, and the Forgotpassword_click event is
               // logged with entrance_name "emailchangepage", before this page finishes.
               changeEmailPrepare.startActivity(new Intent(changeEmailPrepare, ResetPasswordInputEmailActivity.class));
               AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
               Bundle bundle = new Bundle();
               bundle.putString("entrance_name", "emailchangepage");
               analyticsTracker.logEvent("Forgotpassword_click", bundle);
               changeEmailPrepare.finish();
               break;
           }
           case 12: {
               ChangeEmailVerifyCodeActivity changeEmailVerifyCode = (ChangeEmailVerifyCodeActivity) target;
               if (!emailObserved) {
                   // Same pattern as kind 10, but the body key is newEmail and the request is
                   // changeEmailPrepare.
                   changeEmailVerifyCode.getViewModel().emailResult.observe(changeEmailVerifyCode, new ObserverDispatcher(changeEmailVerifyCode, 8));
                   emailObserved = true;
               }
               JSONObject jSONObject2 = new JSONObject();
               jSONObject2.put("newEmail", changeEmailVerifyCode.email);
               jSONObject2.put("userPassword", changeEmailVerifyCode.userPassword);
               changeEmailVerifyCode.getViewModel().changeEmailPrepare(jSONObject2);
               break;
           }
           case 13: {
               ChangePasswordActivity changePassword = (ChangePasswordActivity) target;
               // The keyboard is hidden before finishing so it does not stay up over the previous
               // screen.
               changePassword.hideKeyboard();
               changePassword.finish();
               break;
           }
           case 14: {
               FeedbackActivity feedback = (FeedbackActivity) target;
               // The picker opens only while fewer than 9 media items are attached. At 9 or more
               // the click does nothing.
               if (feedback.getViewModel().mediaList.size() < 9) {
                   // The same two-entry list, image then video, is given to both the bottom dialog
                   // and its selection handler.
                   List infoSelectList = CollectionsKt.listOf(new Pair[]{new Pair<>(Integer.valueOf(R.drawable.ic_add_image), feedback.getString(R.string.image)), new Pair<>(Integer.valueOf(R.drawable.ic_add_video), feedback.getString(R.string.video))});
                   StoragePermissionDialogHandler selectHandler = new StoragePermissionDialogHandler(infoSelectList, feedback);
                   new BottomSelectDialog(feedback, infoSelectList, selectHandler).show();
                   break;
               }
               break;
           }
           case 15: {
               ResetPasswordInputActivity resetPasswordInput = (ResetPasswordInputActivity) target;
               int verifyType = resetPasswordInput.getVerifyType();
               ResetPasswordCodeLambda callback = new ResetPasswordCodeLambda(resetPasswordInput);
               DialogSelectionHandler type = new DialogSelectionHandler(callback);
               // The dialog receives the screen's current verify type, and the lambda is wrapped
               // in a DialogSelectionHandler.
               new PasswordDialog(resetPasswordInput, verifyType, type).show();
               break;
           }
           case 16: {
               SignInActivity signIn = (SignInActivity) target;
               MutableLiveData<Boolean> agreed = signIn.getProfileViewModel().isVerified;
               // A null agreement value counts as false, so the first click sets it to true. The
               // checkbox is redrawn after the new value is stored.
               Boolean value = signIn.getProfileViewModel().isVerified.getValue();
               if (value == null) {
                   value = false;
               }

               agreed.setValue(!value);
               SignInActivity.updateCheckbox(signIn);
               break;
           }
           case 17: {
               SignInFragment signInFragment = (SignInFragment) target;
               signInFragment.startActivity(new Intent(signInFragment.requireActivity(), SignUpActivity.class));
               break;
           }
           case 18: {
               SignUpActivity signUp = (SignUpActivity) target;
               // Only an explicit TRUE counts as agreement, so null blocks login. Login requests
               // "public_profile" and shows a loading indicator; otherwise a one-second toast asks
               // the user to agree first.
               if (kotlin.jvm.internal.Intrinsics.areEqual(signUp.getViewModel().isVerified.getValue(), Boolean.TRUE)) {
                   AuthManagerHolder.getInstance().login(signUp, CollectionsKt.listOf(new String[]{"public_profile"}));
                   BundleUtils.showLoading(signUp);
               } else {
                   ToastUtils.show(signUp, R.string.please_agree_privacy_and_service_tips, 1000);
               }
               break;
           }
           case 19: {
               SignUpFragment signUpFragment = (SignUpFragment) target;
               Context context = signUpFragment.getContext();
               // A fragment without a context does nothing on click.
               if (context != null) {
                   int verifyType = signUpFragment.getVerifyType();
                   IndexSelectCallback callback = new IndexSelectCallback(signUpFragment);
                   DialogSelectionHandler type = new DialogSelectionHandler(callback);
                   new PasswordDialog(context, verifyType, type).show();
                   break;
               } else {
                   break;
               }
           }
           case 20: {
               SignUpVerifyCodeActivity verifyCode = (SignUpVerifyCodeActivity) target;
               // Builds the sign-up body from nickName and the encoded password, where a null
               // password is encoded as an empty string. An email is used when the phone is empty,
               // and the phone path is used otherwise.
               JSONObject jSONObject3 = new JSONObject();
               jSONObject3.put("nickName", verifyCode.nickName);
               String str = verifyCode.password;
               if (str == null) {
                   str = "";
               }

               jSONObject3.put("userPassword", PasswordEncoder.encode(str));
               if (TextUtils.isEmpty(verifyCode.phone)) {
                   jSONObject3.put("email", verifyCode.email);
                   verifyCode.getProfileViewModel().signupPrepare(jSONObject3);
                   break;
               } else {
                   String str2 = verifyCode.phone;
                   kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
                   // Adds the "+86" prefix only when it is absent, so "1234567" is sent as
                   // "+861234567" and "+861234567" is sent unchanged.
                   str2 = !StringsKt.startsWith(str2, "+86", false) ? kotlin.jvm.internal.Intrinsics.stringPlus("+86", str2) : str2;
                   jSONObject3.put("phone", str2);
                   verifyCode.getProfileViewModel().signupPhonePrepare(jSONObject3);
                   break;
               }
           }
           // Any kind above 20 is treated as a name dialog (EqualizerRenameDialog) cancel.
           default: {
               EqualizerRenameDialog deviceNameDialog = (EqualizerRenameDialog) target;
               deviceNameDialog.cancel();
               break;
           }
       }
       // Every branch that does not throw reaches this call, including branches that act on
       // nothing.
       SensorsDataAutoTrackHelper.trackViewOnClick(view);
       } catch (Throwable thrown) {
           // Rethrows the original Throwable unchanged, so callers see its real type rather than a
           // wrapper.
           throw sneakyThrow(thrown);
       }
   }

   /**
    * Pairs the target with a kind whose branch can cast it. Kinds outside 0 to 20 need an
    * EqualizerRenameDialog.
    */
   public ViewClickRouter(Object obj, int kind) {
      this.kind = kind;
      this.target = obj;
   }

   // rethrows checked exceptions (such as JSONException) without wrapping them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T throws the Throwable as is. The RuntimeException return type lets
      // callers write throw sneakyThrow(...) so the compiler sees the path end.
      throw (T) thrown;
   }
}
