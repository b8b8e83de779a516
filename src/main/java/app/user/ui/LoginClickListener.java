/*
 * Click handler that signs in with a phone number and a verification code. It puts the phone text,
 * with +86 in front, and the code text into a JSON object, passes it to the profile view model's
 * signinPhoneVerifyCode and then reports the click to analytics.
 */
package app.user.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.garlavio.TestActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginClickListener implements View.OnClickListener {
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
      this.activity.getProfileViewModel().signinPhoneVerifyCode(object);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    } catch (JSONException e) {
      // put throws JSONException only for a null name or a non-finite number, and constant keys
      // with string values cause neither. rethrow never returns, and the throw tells the compiler
      // this path ends here.
      throw rethrow(e);
    }
  }

  public LoginClickListener(EditText phoneInput, EditText codeInput, TestActivity activity) {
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
