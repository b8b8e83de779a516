/*
 * Click handler that builds a JSON object with the phone text, with +86 in front, under phone and
 * the code field's text under verificationCode. It passes the object to the activity's profile
 * view model and then reports the click to analytics. It works like LoginClickListener except for
 * the view-model method it calls.
 */
package app.user.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.garlavio.TestActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Despite the name, this sends phone and code to the profile view model's signupPhoneVerifyCode.
 */
public final class ResetClickListener implements View.OnClickListener {
  public final EditText phoneInput;

  public final EditText codeInput;

  public final TestActivity activity;

  @Override
  public final void onClick(View view) {
    try {
      JSONObject object = new JSONObject();
      Editable text = this.phoneInput.getText();
      object.put("phone", "+86" + text);
      object.put("verificationCode", this.codeInput.getEditableText().toString());
      // Analytics tracking runs only if this call returns normally.
      this.activity.getProfileViewModel().signupPhoneVerifyCode(object);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    } catch (JSONException e) {
      // rethrow never returns; writing throw lets the compiler treat this catch as the end of the
      // method.
      throw rethrow(e);
    }
  }

  public ResetClickListener(EditText phoneInput, EditText codeInput, TestActivity activity) {
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.activity = activity;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
