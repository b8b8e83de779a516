/*
 * Dispatches a view click to one of fifteen actions, picked by the type code and applied to the
 * target object given at construction. Each case casts the target to the class it expects, so a
 * type paired with the wrong target fails with ClassCastException. The cases cover the connect
 * guides, a web page retry, dialog cancel, a plain function, and account flows (add phone, change
 * email, reset password, sign in, sign up). The account flows read input from view bindings, build
 * JSON or string arguments and pass them to view models. Most paths end by reporting the click to
 * analytics, and any throwable is rethrown unchanged.
 */
package app.jaltavik.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.auth.AuthManagerHolder;
import app.donner.viewbinding.SignInGetVerifyCodeBinding;
import kotlin.collections.CollectionsKt;
import com.garlavio.jaltavik.pages.JaltavikConnectGuideActivity;
import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.base.page.DonnerActivity;
import com.garlavio.control.R;
import com.garlavio.data.User;
import com.garlavio.dhts300.pages.DhtS300ConnectGuideActivity;
import com.garlavio.user.pages.AddPhoneVerifyCodeActivity;
import com.garlavio.user.pages.ChangeEmailPrepareActivity;
import com.garlavio.user.pages.ResetPasswordFinalActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodePhoneActivity;
import com.garlavio.user.pages.SignInActivity;
import com.garlavio.user.pages.SignInVerifyCodeActivity;
import com.garlavio.user.viewmodels.ChangeEmailViewModel;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mmkv.MMKV;

import app.security.PasswordEncoder;
import app.donner.viewbinding.ContainerBinding;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ResetPasswordBinding;
import app.donner.viewbinding.FragmentSignInBinding;
import app.donner.viewbinding.ScreenBinding;
import dialogs.CommonDialog;
import app.user.callbacks.SignInFragment;
import app.user.callbacks.SignInVerifyCodeFragment;
import app.user.callbacks.SignUpFragment;
import app.util.BundleUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.logging.AppLog;
import app.session.AppSession;
import app.user.coroutines.ResetPasswordCoroutine;
import toast.ToastUtils;
import app.donner.viewbinding.NetworkErrorBinding;
import app.webview.WebPageFragment;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import org.json.JSONObject;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the switch case. Valid codes are 0 to 14; any other value only reports the click.
     */
    public final int type;

    /**
     * Object the chosen case acts on. Its runtime class must match what that case casts to, for
     * example a CommonDialog for type 3 or a Function0 for type 5.
     */
    public final Object target;
    /**
     * Per-listener flag for type 6, so the phone-result observer is attached once per listener
     * instance no matter how many clicks occur.
     */
    private boolean phoneObserved;

    @Override
    public final void onClick(View view) {
        // JSONObject.put declares the checked JSONException; the catch below passes it, and any
        // other throwable, through sneakyThrow without wrapping.
        try {
            // Scratch string shared by several cases: a phone number in types 8 and 9, a prefix in
            // type 11, and an Intent extra key in type 12.
            String locale;

            // Holds the typed address for type 12.
            String string;
            switch (this.type) {
                case 0: {
                    JaltavikConnectGuideActivity guideActivity = (JaltavikConnectGuideActivity) this.target;
                    JaltavikConnectGuideActivity.Launcher launcher = JaltavikConnectGuideActivity.launcher;
                    Intrinsics.checkNotNullParameter(guideActivity, "this$0");
                    // Closes the connect guide; nothing else happens for this type.
                    guideActivity.finish();
                    // In each case the report follows the action, so a case that throws skips the
                    // report.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 1: {
                    ConnectDeviceFragment fragment = (ConnectDeviceFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Delegates to the fragment's guide display.
                    fragment.showGuide();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 2: {
                    WebPageFragment fragment1 = (WebPageFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment1, "this$0");
                    ContainerBinding binding = fragment1.binding;
                    // Hides the network error overlay (8 is View.GONE) before reloading the stored
                    // url. A missing binding throws instead, and the click is not reported.
                    if (binding != null) {
                        ((FrameLayout) ((NetworkErrorBinding) binding.first).root).setVisibility(8);
                        fragment1.loadPage(fragment1.url);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                case 3: {
                    CommonDialog dialog = (CommonDialog) this.target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The listener is optional; with none set, a click only produces the analytics
                    // report. EqualizerClearCallback is one implementation.
                    CommonDialog.OnCancelListener cancelListener = dialog.cancelListener;
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 4: {
                    DhtS300ConnectGuideActivity s300ConnectGuideActivity = (DhtS300ConnectGuideActivity) this.target;
                    DhtS300ConnectGuideActivity.Launcher launcher = DhtS300ConnectGuideActivity.launcher;
                    Intrinsics.checkNotNullParameter(s300ConnectGuideActivity, "this$0");
                    // The scan screen is started before the guide finishes, so the guide leaves
                    // the back stack and back does not return to it.
                    s300ConnectGuideActivity.startActivity(new Intent(s300ConnectGuideActivity, DeviceScanActivity.class));
                    s300ConnectGuideActivity.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 5: {
                    Function0 clickAction = (Function0) this.target;
                    Intrinsics.checkNotNullParameter(clickAction, "$c");
                    // The wrapped function runs on every click, with no argument.
                    clickAction.invoke();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 6: {
                    AddPhoneVerifyCodeActivity verifyCodeActivity = (AddPhoneVerifyCodeActivity) this.target;
                    Intrinsics.checkNotNullParameter(verifyCodeActivity, "this$0");
                    // The observer is attached before the request is sent so the result is not
                    // missed. Only the first click adds it.
                    if (!phoneObserved) {
                        verifyCodeActivity.getViewModel().phoneResult.observe(verifyCodeActivity, new ActivityDataObserver(verifyCodeActivity, 5));
                        phoneObserved = true;
                    }
                    // Params carry the prefixed phone and the activity's userPassword as stored,
                    // with no encoding here.
                    JSONObject params = new JSONObject();
                    String phone = verifyCodeActivity.phone;
                    // A null phone becomes empty, which yields just "+86".
                    if (phone == null) {
                        phone = "";
                    }

                    // The prefix is added only when missing: "13800000000" becomes
                    // "+8613800000000", while "+8613800000000" is kept as is.
                    if (!StringsKt.startsWith(phone, "+86", false)) {
                        phone = Intrinsics.stringPlus("+86", phone);
                    }

                    params.put("phone", phone);
                    params.put("userPassword", verifyCodeActivity.userPassword);
                    // The answer arrives on phoneResult, which is observed above.
                    verifyCodeActivity.getViewModel().addPhonePrepare(params);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 7: {
                    ChangeEmailPrepareActivity changeEmailPrepareActivity = (ChangeEmailPrepareActivity) this.target;
                    Intrinsics.checkNotNullParameter(changeEmailPrepareActivity, "this$0");
                    ScreenBinding binding1 = changeEmailPrepareActivity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;

                    }
                    String email = StringsKt.trim(((EditItemBinding) binding1.secondaryList).editText.getEditableText().toString()).toString();
                    ScreenBinding binding2 = changeEmailPrepareActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;

                    }
                    String password = ((EditItemBinding) binding2.actionButton).editText.getEditableText().toString();

                    JSONObject params = new JSONObject();
                    params.put("newEmail", email);
                    params.put("userPassword", PasswordEncoder.encode(password));
                    ((ChangeEmailViewModel) changeEmailPrepareActivity.viewModel.getValue()).changeEmailPrepare(params);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 8: {
                    ResetPasswordFinalActivity passwordFinalActivity = (ResetPasswordFinalActivity) this.target;
                    Intrinsics.checkNotNullParameter(passwordFinalActivity, "this$0");
                    // Validation runs first, and the two filled flags are read only after it
                    // returns.
                    passwordFinalActivity.validateInput();
                    if (passwordFinalActivity.newPasswordFilled && passwordFinalActivity.retypePasswordFilled) {
                        ResetPasswordBinding resetPasswordBinding = passwordFinalActivity.binding;
                        if (resetPasswordBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String newPassword = ((EditItemBinding) resetPasswordBinding.newPassword).editText.getEditableText().toString();
                        ResetPasswordBinding resetPasswordBinding2 = passwordFinalActivity.binding;
                        if (resetPasswordBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;

                        }
                        String retypePassword = ((EditItemBinding) resetPasswordBinding2.confirmPassword).editText.getEditableText().toString();
                        // Nothing is sent when the new password is empty or differs from the
                        // retyped one; the click is still reported.
                        if (!TextUtils.isEmpty(newPassword) && Intrinsics.areEqual(newPassword, retypePassword)) {
                            newPassword = PasswordEncoder.encode(newPassword);
                            // An empty or null email selects the phone reset; otherwise the email
                            // reset runs in a coroutine.
                            if (TextUtils.isEmpty(passwordFinalActivity.email)) {
                                ResetPasswordViewModel resetPasswordViewModel = passwordFinalActivity.getViewModel();
                                String phone = passwordFinalActivity.phone;
                                // The phone is taken from the activity first, then from the cached
                                // session user, then from the user JSON stored in MMKV.
                                if (phone == null) {
                                    User.UserInfo userInfo = AppSession.userInfo;
                                    if (userInfo == null) {
                                        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                                        Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                                        String userJson = mmkv.getString("user", "");
                                        // An empty stored string leaves the session untouched. A
                                        // parse failure is logged and userInfo stays null.
                                        if (!TextUtils.isEmpty(userJson)) {
                                            try {
                                                // A parsed user is cached in AppSession, so later
                                                // lookups skip MMKV.
                                                AppSession.userInfo = new Gson().fromJson(userJson, User.UserInfo.class);
                                            } catch (Exception e) {
                                                AppLog.facade.errorThrowable(e);
                                            }

                                            userInfo = AppSession.userInfo;
                                        }
                                    }
                                    if (userInfo != null) {
                                        String mobilePhone = userInfo.getMobilePhone();
                                        if (mobilePhone == null) {
                                            mobilePhone = "";
                                        }
                                        locale = mobilePhone;
                                    } else {
                                        // With no user at all the number is empty, so the request
                                        // carries only "+86".
                                        locale = "";
                                    }
                                } else {
                                    locale = phone;
                                }
                                // Same prefix rule as type 6: "13800000000" becomes
                                // "+8613800000000".
                                if (!StringsKt.startsWith(locale, "+86", false)) {
                                    locale = Intrinsics.stringPlus("+86", locale);
                                }
                                // Sends the prefixed phone, the activity's verify code and the
                                // encoded password.
                                resetPasswordViewModel.resetPasswordByPhone(locale, passwordFinalActivity.verifyCode, newPassword);
                            } else {
                                ResetPasswordViewModel resetPasswordViewModel2 = passwordFinalActivity.getViewModel();
                                String email = passwordFinalActivity.email;
                                String verifyCode = passwordFinalActivity.verifyCode;
                                // Throws NullPointerException before launching if the view model
                                // is null.
                                Objects.requireNonNull(resetPasswordViewModel2);
                                // newPassword is reassigned above, so the lambda needs an
                                // effectively final copy.
                                String finalPassword = newPassword;
                                // Runs the email reset in the view model's scope with
                                // CoroutineStart.DEFAULT, so its lifetime is tied to that view
                                // model.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(resetPasswordViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ResetPasswordCoroutine(email, verifyCode, finalPassword, resetPasswordViewModel2).execute(continuation));
                            }
                        }
                    }
                    // Reached whether or not a request was sent.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 9: {
                    ResetPasswordVerifyCodePhoneActivity phoneActivity = (ResetPasswordVerifyCodePhoneActivity) this.target;
                    Intrinsics.checkNotNullParameter(phoneActivity, "this$0");
                    ResetPasswordViewModel viewModel = phoneActivity.getViewModel();
                    String phone = phoneActivity.phone;
                    // Same lookup as type 8: the activity's phone, else the session user, else the
                    // MMKV user JSON, else empty.
                    if (phone == null) {
                        User.UserInfo userInfo = AppSession.userInfo;
                        if (userInfo == null) {
                            MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                            Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)");
                            String userJson = mmkv.getString("user", "");
                            if (!TextUtils.isEmpty(userJson)) {
                                try {
                                    AppSession.userInfo = new Gson().fromJson(userJson, User.UserInfo.class);
                                } catch (Exception e) {
                                    AppLog.facade.errorThrowable(e);
                                }

                                userInfo = AppSession.userInfo;
                            }
                        }
                        if (userInfo == null) {
                            locale = "";
                        } else {
                            String mobilePhone = userInfo.getMobilePhone();
                            locale = mobilePhone == null ? "" : mobilePhone;
                        }
                    } else {
                        locale = phone;
                    }
                    if (!StringsKt.startsWith(locale, "+86", false)) {
                        locale = Intrinsics.stringPlus("+86", locale);
                    }
                    // Asks the view model to send a reset code to the prefixed number; a missing
                    // number is sent as "+86".
                    viewModel.resetPasswordAskSendCodePhone(locale);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 10: {
                    SignInActivity signInActivity = (SignInActivity) this.target;
                    Intrinsics.checkNotNullParameter(signInActivity, "this$0");
                    // Only an explicit TRUE proceeds; FALSE or a null value shows the privacy tip
                    // instead.
                    if (Intrinsics.areEqual(signInActivity.getProfileViewModel().isVerified.getValue(), Boolean.TRUE)) {
                        // Requests login with the public_profile permission through the auth
                        // manager.
                        AuthManagerHolder.getInstance().login(signInActivity, CollectionsKt.listOf(new String[]{"public_profile"}));
                        // The loading indicator shows until the login result arrives.
                        BundleUtils.showLoading(signInActivity);
                    } else {
                        ToastUtils.show(signInActivity, R.string.please_agree_privacy_and_service_tips, 1000);
                        signInActivity.hideKeyboard();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 11: {
                    SignInFragment signInFragment = (SignInFragment) this.target;
                    Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                    // Only an explicit FALSE blocks here; a null value goes on to sign in.
                    if (Intrinsics.areEqual(signInFragment.getViewModel().isVerified.getValue(), Boolean.FALSE)) {
                        ToastUtils.showPrivacyTip(signInFragment);
                        FragmentActivity hostActivity = signInFragment.getActivity();
                        // The keyboard is hidden only when the host is a DonnerActivity; other
                        // hosts, or no host, are skipped.
                        DonnerActivity donnerActivity = hostActivity instanceof DonnerActivity ? (DonnerActivity) hostActivity : null;
                        if (donnerActivity != null) {
                            donnerActivity.hideKeyboard();
                        }
                    } else {
                        BundleUtils.hideKeyboard(signInFragment);
                        JSONObject params = new JSONObject();
                        FragmentSignInBinding binding3 = signInFragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String userName = ((EditItemBinding) binding3.inputEmail).editText.getEditableText().toString();
                        // Chinese phone numbers get the country prefix
                        if (Intrinsics.areEqual(Locale.getDefault().getCountry(), Locale.CHINA.getCountry())) {
                            Intrinsics.checkNotNullParameter(userName, "phone");
                            Matcher matcher = Patterns.PHONE.matcher(userName);
                            if (matcher.matches() && !StringsKt.startsWith(userName, "+86", false)) {
                                locale = "+86";
                            } else {
                                locale = "";
                            }
                        } else {
                            locale = "";
                        }
                        // locale holds only the prefix here, either "+86" or empty.
                        params.put("userName", Intrinsics.stringPlus(locale, userName));
                        FragmentSignInBinding binding4 = signInFragment.binding;
                        if (binding4 != null) {
                            // The password is encoded before it goes into params; the raw text is
                            // not added.
                            params.put("userPassword", PasswordEncoder.encode(((EditItemBinding) binding4.inputPassword).editText.getEditableText().toString()));
                            signInFragment.getViewModel().signin(params);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 12: {
                    SignInVerifyCodeFragment verifyCodeFragment = (SignInVerifyCodeFragment) this.target;
                    Intrinsics.checkNotNullParameter(verifyCodeFragment, "this$0");
                    // As in type 11, only FALSE blocks; null continues to the verify-code screen.
                    if (Intrinsics.areEqual(verifyCodeFragment.getViewModel().isVerified.getValue(), Boolean.FALSE)) {
                        ToastUtils.showPrivacyTip(verifyCodeFragment);
                        FragmentActivity hostActivity = verifyCodeFragment.getActivity();
                        DonnerActivity donnerActivity = hostActivity instanceof DonnerActivity ? (DonnerActivity) hostActivity : null;
                        if (donnerActivity != null) {
                            donnerActivity.hideKeyboard();
                        }
                    } else {
                        // The intent targets the verify-code activity and carries a single extra.
                        Intent intent = new Intent(verifyCodeFragment.requireActivity(), SignInVerifyCodeActivity.class);
                        // Verify type 0 passes the input under the "phone" extra and any other
                        // type under "email"; both read the same inputEmail field.
                        if (verifyCodeFragment.getVerifyType() == 0) {
                            SignInGetVerifyCodeBinding signInGetVerifyCodeBinding = verifyCodeFragment.binding;
                            if (signInGetVerifyCodeBinding != null) {
                                string = ((EditItemBinding) signInGetVerifyCodeBinding.inputEmail).editText.getEditableText().toString();
                                locale = "phone";
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                        } else {
                            SignInGetVerifyCodeBinding signInGetVerifyCodeBinding2 = verifyCodeFragment.binding;
                            if (signInGetVerifyCodeBinding2 != null) {
                                string = ((EditItemBinding) signInGetVerifyCodeBinding2.inputEmail).editText.getEditableText().toString();
                                locale = "email";
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                        }
                        // locale holds the extra key and string holds the typed value.
                        intent.putExtra(locale, string);
                        verifyCodeFragment.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 13: {
                    SignInVerifyCodeActivity verifyCodeActivity = (SignInVerifyCodeActivity) this.target;
                    Intrinsics.checkNotNullParameter(verifyCodeActivity, "this$0");
                    // Passes true to sendVerifyCode on each click.
                    verifyCodeActivity.sendVerifyCode(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                case 14: {
                    SignUpFragment signUpFragment = (SignUpFragment) this.target;
                    Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                    // FALSE or null shows the privacy tip and hides the keyboard when the host
                    // allows it.
                    if (!Intrinsics.areEqual(signUpFragment.getProfileViewModel().isVerified.getValue(), Boolean.TRUE)) {
                        ToastUtils.showPrivacyTip(signUpFragment);
                        FragmentActivity hostActivity = signUpFragment.getActivity();
                        DonnerActivity donnerActivity = hostActivity instanceof DonnerActivity ? (DonnerActivity) hostActivity : null;
                        if (donnerActivity != null) {
                            donnerActivity.hideKeyboard();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                default: {
                    // Any other kind is only reported (the sign-in SDK's case the first commit
                    // merged in is in ViewClickListenerLibraryParts).
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw tells the compiler that onClick ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Nothing ties type to target here; a mismatch shows up only as a ClassCastException on click.
     */
    public ViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates with its own type
        // and stack trace.
        throw (T) thrown;
    }
}
