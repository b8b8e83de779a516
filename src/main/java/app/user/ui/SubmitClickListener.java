/*
 * Click handler that sends account requests for the phone typed into phoneInput, with +86 in
 * front, and fills the other fields with fixed strings. Mode 0 prepares a phone signup, mode 1
 * signs in, and any other mode resets the password with a fixed code. Every password goes through
 * PasswordEncoder.encode before it is sent. The two-argument constructor sets mode to 0.
 */
package app.user.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.garlavio.TestActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.security.PasswordEncoder;

public final class SubmitClickListener implements View.OnClickListener {
  public final int mode;

  public final EditText phoneInput;

  public final TestActivity activity;

  @Override
  public final void onClick(View view) {
    try {
      switch (this.mode) {
        case 0:
          {
            JSONObject object = new JSONObject();
            Editable text = this.phoneInput.getText();
            object.put("phone", "+86" + text);
            object.put("nickName", "AA");
            object.put("userPassword", PasswordEncoder.encode("aaaaaaaa"));
            this.activity.getProfileViewModel().signupPhonePrepare(object);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            break;
          }

        case 1:
          {
            ProfileViewModel model = this.activity.getProfileViewModel();
            JSONObject object = new JSONObject();
            Editable text = this.phoneInput.getText();
            // Sign-in puts the phone under userName, not under phone as mode 0 does.
            object.put("userName", "+86" + text);
            object.put("userPassword", PasswordEncoder.encode("aaaaaaaa"));
            model.signin(object);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            break;
          }

        default:
          {
            // Reached for every mode other than 0 and 1.
            ResetPasswordViewModel model = this.activity.getResetPasswordViewModel();
            Editable text = this.phoneInput.getText();
            // Passes the phone, a fixed code string and an encoded fixed password.
            model.resetPasswordByPhone("+86" + text, "654321", PasswordEncoder.encode("11111111"));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
      }
    } catch (JSONException e) {
      // JSONException comes from the put calls in modes 0 and 1. rethrow never returns, so the
      // throw ends this path for the compiler.
      throw rethrow(e);
    }
  }

  public SubmitClickListener(TestActivity activity, EditText phoneInput, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.phoneInput = phoneInput;
  }

  /**
   * Same as the three-argument constructor called with mode 0.
   */
  public SubmitClickListener(EditText phoneInput, TestActivity activity) {
    this.mode = 0;
    this.phoneInput = phoneInput;
    this.activity = activity;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
