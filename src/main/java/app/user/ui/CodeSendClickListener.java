/*
 * Click handler that asks for a verification code for the phone number typed into phoneInput, with
 * +86 put in front. Mode 0 sends the request through the profile view model and any other mode
 * through the reset-password view model. The field is read at click time, so an empty field sends
 * just +86.
 */
package app.user.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.garlavio.TestActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CodeSendClickListener implements View.OnClickListener {
  public final int mode;

  public final TestActivity activity;

  public final EditText phoneInput;

  @Override
  public final void onClick(View view) {
    // Only 0 is tested directly; every other mode value falls through to the default branch.
    switch (this.mode) {
      case 0:
        {
          ProfileViewModel model = this.activity.getProfileViewModel();
          Editable text = this.phoneInput.getText();
          // ProfileResultCallback throws the result away, so nothing here reacts to success or
          // failure.
          model.getPhoneVerifyCode("+86" + text, ProfileResultCallback.INSTANCE);
          // The click is reported to analytics only after the request call returns; if that call
          // throws, nothing is tracked.
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          break;
        }

      default:
        {
          ResetPasswordViewModel model = this.activity.getResetPasswordViewModel();
          Editable text = this.phoneInput.getText();
          model.resetPasswordAskSendCodePhone("+86" + text);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
  }

  public CodeSendClickListener(TestActivity activity, EditText phoneInput, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.phoneInput = phoneInput;
  }
}
