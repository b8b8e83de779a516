/*
 * Handles clicks for many screens through one View.OnClickListener. The action code given at
 * construction picks a branch, and that branch casts the stored target to the screen type it
 * expects; pairing a code with the wrong target fails with a ClassCastException. The branches
 * cover device scanning and settings, gesture setup, permission and account screens, adding,
 * changing and resetting a password, feedback, and sign-in or sign-up consent checks. Each branch
 * that finishes normally reports the click to the analytics auto-track helper before it returns.
 * Any Throwable raised inside is rethrown unchanged through sneakyThrow.
 */
package app.jaltavik.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.jaltavik.pages.GestureActivity;
import com.garlavio.jaltavik.pages.GestureSetActivity;
import com.garlavio.base.page.DonnerActivity;
import com.garlavio.base.view.EditItem;
import com.garlavio.control.R;
import com.garlavio.dhts300.pages.DhtS300SettingActivity;
import com.garlavio.permission.pages.PermissionExplainActivity;
import com.garlavio.user.pages.AccountDeleteActivity;
import com.garlavio.user.pages.AddPasswordActivity;
import com.garlavio.user.pages.ChangePasswordActivity;
import com.garlavio.user.pages.FeedbackActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;
import com.garlavio.user.pages.SignInActivity;
import com.garlavio.user.pages.SignUpActivity;
import com.garlavio.user.viewmodels.ChangePasswordViewModel;
import com.garlavio.user.viewmodels.FeedbackViewModel;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.DhtUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mmkv.MMKV;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

import app.user.coroutines.FeedbackNoLoginCoroutine;
import app.security.PasswordEncoder;
import app.ble.DeviceManager;
import app.ble.DeviceServer;
import jaltavik.fragment.DeviceAddFragment;
import jaltavik.fragment.ScanLauncher;
import app.devicesettings.DeviceSettingsFragment;
import model.RantionDevice;
import toast.ToastUtils;
import app.user.callbacks.FeedbackSubmitHandler;
import app.user.callbacks.SignInVerifyCodeFragment;
import app.user.callbacks.SignUpFragment;
import app.util.BundleUtils;
import app.donner.viewbinding.DialogBinding;
import app.donner.viewbinding.AddPasswordBinding;
import app.donner.viewbinding.JaltavikSettingBinding;
import app.donner.viewbinding.DeviceSettingsBinding;
import app.donner.viewbinding.DhtS300SettingBinding;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ActivityFeedbackBinding;
import app.donner.viewbinding.ActivityGestureBinding;
import app.donner.viewbinding.ScreenBinding;

public final class ViewClickListener2 implements View.OnClickListener {
	/**
	 * Selects the branch in onClick. Codes 0 to 16 have their own cases, and every other value
	 * runs the sign-up branch.
	 */
	public final int action;
	/**
	 * The screen object that the chosen branch casts to its own type; its type must match the
	 * action code.
	 */
	public final Object target;

	@Override
	public final void onClick(View view) {
		try {
			int action = this.action;
			// Used only in case 2. This default of 3 is what the single_click tab ends up with,
			// because the other tabs overwrite it.
			int gestureType = 3;
			// Stays null unless case 15 or the default branch finds that the host is a
			// DonnerActivity.
			DonnerActivity activity = null;
			// Written only in case 9, and only when RSA encryption of the new password succeeds.
			String encryptedPassword = "";
			switch (action) {
				case 0: {
					ConnectDeviceFragment fragment = (ConnectDeviceFragment) this.target;
					// The scan is stopped before the hosting activity is finished.
					fragment.getConnectViewModel().stopScan(false);
					fragment.requireActivity().finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 1: {
					DeviceScanActivity scanActivity = (DeviceScanActivity) this.target;
					scanActivity.showDeviceList();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 2: {
					GestureActivity gestureActivity = (GestureActivity) this.target;
					List gestures = gestureActivity.tabTitles;
					ActivityGestureBinding binding = gestureActivity.binding;
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// tabTitles holds string resource ids, so the selected id is compared directly
					// with R.string ids here rather than with labels.
					int selected = ((Number) gestures.get(binding.tabs.getSelectedTabPosition())).intValue();
					// Map the selected gesture tab to the type passed to GestureSetActivity
					if (selected != R.string.double_click) {
						if (selected != R.string.long_press_s) {
							if (selected != R.string.single_click) {
								gestureType = 7;
							}
						} else {
							gestureType = 1;
						}
					} else {
						gestureType = 5;
					}
					gestureActivity.startActivity(new Intent(gestureActivity, GestureSetActivity.class).putExtra("type", gestureType));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 3: {
					EditItem editItem = (EditItem) this.target;
					TextView inputView = editItem.findViewById(R.id.text);
					// The EditItem may have no text child; in that case the click only tracks.
					if (inputView != null) {
						inputView.setText("");
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 4: {
					DeviceSettingsFragment fragment = (DeviceSettingsFragment) this.target;
					DhtS300ConfigT config = fragment.config;
					if (config != null) {
						int muted;
						// Toggle: a stored muted of 1 becomes 0, and any other value becomes 1.
						if (config.muted == 1) {
							muted = 0;
						} else {
							muted = 1;
						}
						DeviceManager deviceManager = DeviceManager.INSTANCE;
						RantionDevice device = fragment.quarolioDevice;
						if (device == null) {
							Intrinsics.throwUninitializedPropertyAccessException("quarolioDevice");
							throw null;
						}
						// If this device has no server handle, nothing changes: not the device,
						// the local config or the icon.
						DeviceServer server = deviceManager.getServer(device);
						Long serverId;
						if (server == null) {
							serverId = null;
						} else {
							serverId = server.handle;
						}
						if (serverId != null) {
							// The device is told first, and the local state and UI follow.
							DhtUtils.setMuted(serverId, muted);
							// Muting also sets the stored volume and the seek bar to 0; unmuting
							// leaves the volume as it is.
							if (muted == 1) {
								DhtS300ConfigT currentConfig = fragment.config;
								if (currentConfig != null) {
									currentConfig.volume = 0;
								}
								DeviceSettingsBinding binding = fragment.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}
								binding.volumeSeekBar.setProgress(0);
							}
							// Writing the new state back into config makes the next click toggle
							// the other way.
							config.muted = (byte) muted;
							DeviceSettingsBinding binding = fragment.binding;
							if (binding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("binding");
								throw null;
							}
							// The icon shows the new state: ic_sound_mute when muted, ic_sound
							// otherwise.
							binding.muteButton.setImageResource(muted == 1 ? R.drawable.ic_sound_mute : R.drawable.ic_sound);
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 5: {
					DhtS300SettingActivity settingActivity = (DhtS300SettingActivity) this.target;
					DhtS300SettingBinding binding = settingActivity.binding;
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// Delegates to the edit-name icon so both controls run the same handler.
					binding.editNameView.performClick();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 6: {
					DeviceAddFragment fragment = (DeviceAddFragment) this.target;
					// The scan launcher is set before enableBluetooth so it is in place to run
					// once permissions are granted.
					fragment.pendingCallback = new ScanLauncher(fragment);
					fragment.enableBluetooth();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 7: {
					Activity explainActivity = (PermissionExplainActivity) this.target;
					// Closes the screen and does no other work.
					explainActivity.finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 8: {
					Activity deleteActivity = (AccountDeleteActivity) this.target;
					deleteActivity.finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 9: {
					AddPasswordActivity addPasswordActivity = (AddPasswordActivity) this.target;
					addPasswordActivity.hideKeyboard();
					AddPasswordBinding binding = addPasswordActivity.binding;
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					String password = ((EditItemBinding) binding.passwordInput).editText.getEditableText().toString();
					if (TextUtils.isEmpty(password)) {
						AddPasswordBinding passwordBinding = addPasswordActivity.binding;
						if (passwordBinding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((EditItemBinding) passwordBinding.passwordInput).editText.setText("");
					}
					AddPasswordBinding confirmBinding = addPasswordActivity.binding;
					if (confirmBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					String confirmPassword = ((EditItemBinding) confirmBinding.confirmInput).editText.getEditableText().toString();
					if (TextUtils.isEmpty(confirmPassword)) {
						AddPasswordBinding clearBinding = addPasswordActivity.binding;
						if (clearBinding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((EditItemBinding) clearBinding.confirmInput).editText.setText("");
					}
					// The request is built only when both validity flags are set, the password is
					// non-empty and both entries match. Otherwise the click only tracks.
					if (addPasswordActivity.passwordValid && addPasswordActivity.confirmValid && !TextUtils.isEmpty(password) && Intrinsics.areEqual(password, confirmPassword)) {
						MMKV mmkv = MMKV.defaultMMKV(2, null);
						// The server public key comes from the default MMKV store; if it is
						// absent, no encryption is tried.
						String publicKey = mmkv.getString("public_key", null);
						if (!TextUtils.isEmpty(publicKey)) {
							// Encrypt the new password with the stored RSA public key
							try {
								// The stored key is URL-decoded, then Base64-decoded with flag 2
								// (NO_WRAP) into X.509 DER bytes for an RSA public key.
								byte[] keyBytes = Base64.decode(URLDecoder.decode(publicKey, "UTF-8"), 2);
								PublicKey key = KeyFactory.getInstance("RSA")
										.generatePublic(new X509EncodedKeySpec(keyBytes));
								Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
								// Mode 1 is Cipher.ENCRYPT_MODE. PKCS#1 padding caps the plaintext
								// at the key size minus 11 bytes, so with a 2048-bit key a UTF-8
								// password over 245 bytes makes doFinal throw.
								cipher.init(1, key);
								byte[] bytes = password.getBytes(Charsets.UTF_8);
								// The ciphertext is Base64-encoded without line breaks and then
								// URL-encoded, so characters such as + / = become %2B %2F %3D.
								encryptedPassword = URLEncoder.encode(Base64.encodeToString(cipher.doFinal(bytes), 2),
										"UTF-8");
							} catch (Exception e) {
								// A failure in decoding, key building or encryption is logged
								// under hashPassword and not rethrown.
								BundleUtils.logError("hashPassword", e);
							}
						}
						JSONObject paramJson = new JSONObject();
						paramJson.put("newUserPassword", encryptedPassword);
						((ChangePasswordViewModel) addPasswordActivity.viewModel.getValue()).changePassword(paramJson);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 10: {
					ChangePasswordActivity changeActivity = (ChangePasswordActivity) this.target;
					changeActivity.hideKeyboard();
					JaltavikSettingBinding binding = changeActivity.binding;
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					String oldPassword = ((EditItemBinding) binding.currentPassword).editText.getEditableText().toString();
					if (TextUtils.isEmpty(oldPassword)) {
						JaltavikSettingBinding oldBinding = changeActivity.binding;
						if (oldBinding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((EditItemBinding) oldBinding.currentPassword).editText.setText("");
					}
					JaltavikSettingBinding newBinding = changeActivity.binding;
					if (newBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					String newPassword = ((EditItemBinding) newBinding.newPassword).editText.getEditableText().toString();
					if (TextUtils.isEmpty(newPassword)) {
						JaltavikSettingBinding clearNewBinding = changeActivity.binding;
						if (clearNewBinding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((EditItemBinding) clearNewBinding.newPassword).editText.setText("");
					}
					JaltavikSettingBinding confirmBinding = changeActivity.binding;
					if (confirmBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					String confirmPassword = ((EditItemBinding) confirmBinding.confirmPassword).editText.getEditableText().toString();
					if (TextUtils.isEmpty(confirmPassword)) {
						JaltavikSettingBinding clearConfirmBinding = changeActivity.binding;
						if (clearConfirmBinding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((EditItemBinding) clearConfirmBinding.confirmPassword).editText.setText("");
					}
					// This needs all three validity flags, non-empty old and new entries, and a
					// matching confirmation. Both passwords go through PasswordEncoder, not
					// through the RSA path of case 9.
					if (changeActivity.oldPasswordValid && changeActivity.newPasswordValid && changeActivity.confirmValid && !TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && Intrinsics.areEqual(newPassword, confirmPassword)) {
						String oldHash = PasswordEncoder.encode(oldPassword);
						String newHash = PasswordEncoder.encode(newPassword);
						JSONObject paramJson = new JSONObject();
						paramJson.put("oldUserPassword", oldHash);
						paramJson.put("newUserPassword", newHash);
						((ChangePasswordViewModel) changeActivity.viewModel.getValue()).changePassword(paramJson);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 11: {
					FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
					// The loading indicator is shown before the upload coroutine starts.
					BundleUtils.showLoading(feedbackActivity);
					FeedbackViewModel viewModel = feedbackActivity.getViewModel();
					ActivityFeedbackBinding binding = feedbackActivity.binding;
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// inputEmail returns a String directly, while the text of the detail field is
					// converted with toString.
					String email = binding.inputEmail.getText();
					ActivityFeedbackBinding contentBinding = feedbackActivity.binding;
					if (contentBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					String feedbackContent = contentBinding.inputDetail.getText().toString();
					ArrayList images = feedbackActivity.getViewModel().mediaList;
					FeedbackSubmitHandler submitHandler = new FeedbackSubmitHandler(feedbackActivity);
					// Throws NullPointerException if the activity returned no view model; this
					// happens before any coroutine is launched.
					Objects.requireNonNull(viewModel);
					// Launches FeedbackNoLoginCoroutine in the view model scope, so it is cancelled
					// when the view model is cleared.
					BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
							(coroutineScope, continuation) -> new FeedbackNoLoginCoroutine(submitHandler, viewModel, email, feedbackContent, images).invoke(continuation));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 12: {
					ResetPasswordInputActivity inputActivity = (ResetPasswordInputActivity) this.target;
					inputActivity.hideKeyboard();
					// Nothing is sent unless the activity reports valid input and the field is
					// non-empty.
					if (inputActivity.getInputValid()) {
						DialogBinding binding = inputActivity.binding;
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						String input = binding.input.editText.getText().toString();
						if (!TextUtils.isEmpty(input)) {
							int inputType = inputActivity.getVerifyType();
							ResetPasswordViewModel viewModel = inputActivity.getViewModel();
							String account = StringsKt.trim(input).toString();
							// Verify type 0 sends a phone code request and adds "+86" unless the
							// account already starts with it; for example, " 5551234 " trims to
							// "5551234" and becomes "+865551234". Any other type requests a mail
							// code with the trimmed text.
							if (inputType == 0) {
								viewModel.resetPasswordAskSendCodePhone(!StringsKt.startsWith(account, "+86", false) ? Intrinsics.stringPlus("+86", account) : account);
							} else {
								viewModel.resetPasswordAskSendCodeMail(account);
							}
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 13: {
					ResetPasswordInputPhoneActivity phoneActivity = (ResetPasswordInputPhoneActivity) this.target;
					phoneActivity.hideKeyboard();
					if (phoneActivity.inputValid) {
						ScreenBinding binding = phoneActivity.binding;
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						String phone = ((EditItemBinding) binding.secondaryList).editText.getText().toString();
						if (!TextUtils.isEmpty(phone)) {
							// Unlike case 12, the trimmed number is sent without any prefix being
							// added.
							phoneActivity.getViewModel().resetPasswordAskSendCodePhone(StringsKt.trim(phone).toString());
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 14: {
					SignInActivity signInActivity = (SignInActivity) this.target;
					// Google sign-in starts only when isVerified is TRUE. False or null shows the
					// agree-privacy toast with duration 1000 and hides the keyboard.
					if (Intrinsics.areEqual(signInActivity.getProfileViewModel().isVerified.getValue(), Boolean.TRUE)) {
						signInActivity.startGoogleSignIn();
					} else {
						ToastUtils.show(signInActivity, R.string.please_agree_privacy_and_service_tips, 1000);
						signInActivity.hideKeyboard();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 15: {
					SignInVerifyCodeFragment fragment = (SignInVerifyCodeFragment) this.target;
					// Only consent that is not TRUE (false or null) triggers the privacy tip and
					// hides the keyboard. A TRUE value leaves nothing to do here but track.
					if (!Intrinsics.areEqual(fragment.getViewModel().isVerified.getValue(), Boolean.TRUE)) {
						ToastUtils.showPrivacyTip(fragment);
						FragmentActivity fragmentActivity = fragment.getActivity();
						// The keyboard is hidden only when the host activity is a DonnerActivity.
						if (fragmentActivity instanceof DonnerActivity) {
							activity = (DonnerActivity) fragmentActivity;
						}
						if (activity != null) {
							activity.hideKeyboard();
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				case 16: {
					SignUpActivity signUpActivity = (SignUpActivity) this.target;
					MutableLiveData<Boolean> privacyAgreed = signUpActivity.getViewModel().isVerified;
					Object value = signUpActivity.getViewModel().isVerified.getValue();
					// A null consent value throws here instead of being toggled.
					Intrinsics.checkNotNull(value);
					// Flips consent, and updateCheckbox then redraws the box from the new value.
					privacyAgreed.setValue(!(Boolean) value);
					SignUpActivity.updateCheckbox(signUpActivity);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				default: {
					SignUpFragment fragment = (SignUpFragment) this.target;
					Object value = fragment.getProfileViewModel().isVerified.getValue();
					Boolean notAgreed = Boolean.FALSE;
					// Only an explicit FALSE counts as not agreed here, so null consent moves on
					// to the filled-field check, unlike case 15.
					if (Intrinsics.areEqual(value, notAgreed)) {
						ToastUtils.showPrivacyTip(fragment);
						FragmentActivity fragmentActivity = fragment.getActivity();
						if (fragmentActivity instanceof DonnerActivity) {
							activity = (DonnerActivity) fragmentActivity;
						}
						if (activity != null) {
							activity.hideKeyboard();
						}
					} else if (fragment.getAccountFilled() && fragment.getNameFilled() && fragment.getPasswordFilled()) {
						if (Intrinsics.areEqual(fragment.getProfileViewModel().isVerified.getValue(), notAgreed)) {
							ToastUtils.showPrivacyTip(fragment);
							FragmentActivity fragmentActivity = fragment.getActivity();
							if (fragmentActivity instanceof DonnerActivity) {
								activity = (DonnerActivity) fragmentActivity;
							}
							if (activity != null) {
								activity.hideKeyboard();
							}
						} else {
							// The loading indicator is shown before the request is built and
							// handed to the profile view model.
							BundleUtils.showLoading(fragment);
							JSONObject paramJson = new JSONObject();
							DialogBinding binding = fragment.binding;
							if (binding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("binding");
								throw null;
							}
							String account = binding.inputEmail.editText.getEditableText().toString();
							DialogBinding nicknameBinding = fragment.binding;
							if (nicknameBinding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("binding");
								throw null;
							}
							paramJson.put("nickName", ((EditItemBinding) nicknameBinding.inputName).editText.getEditableText().toString());
							DialogBinding passwordBinding = fragment.binding;
							if (passwordBinding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("binding");
								throw null;
							}
							// The password is sent in the form produced by PasswordEncoder, never
							// as typed.
							paramJson.put("userPassword", PasswordEncoder.encode(((EditItemBinding) passwordBinding.inputPassword).editText.getEditableText().toString()));
							// Verify type 0 sends the account as phone, adding "+86" when it is
							// missing, and calls signupPhonePrepare. Any other type sends it as
							// email to signupPrepare.
							if (fragment.getVerifyType() == 0) {
								paramJson.put("phone", !StringsKt.startsWith(account, "+86", false) ? Intrinsics.stringPlus("+86", account) : account);
								fragment.getProfileViewModel().signupPhonePrepare(paramJson);
							} else {
								paramJson.put("email", account);
								fragment.getProfileViewModel().signupPrepare(paramJson);
							}
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
			}
		} catch (Throwable th) {
			// Every Throwable, checked or not, is rethrown unchanged. sneakyThrow never returns,
			// so this throw is never reached.
			throw sneakyThrow(th);
		}
	}

	/**
	 * The target comes first in the arguments and the action code second.
	 */
	public ViewClickListener2(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original object is thrown without wrapping.
		throw (T) thrown;
	}
}
