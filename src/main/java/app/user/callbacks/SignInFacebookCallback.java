/*
 * Handles the three Facebook login outcomes on the sign-in page. Success sends the user id and
 * access token as JSON to the profile view model's signinFacebook. Cancel and error hide the
 * loading indicator, and error also logs a Signin_fail analytics event with the sign-in type and
 * failure reason.
 */
package app.user.callbacks;

import android.os.Bundle;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.facebook.FacebookCallback;
import com.facebook.AccessToken;
import app.logging.AppLog;

import com.garlavio.user.pages.SignInActivity;

import org.json.JSONObject;

import app.analytics.AnalyticsTracker;
import app.util.BundleUtils;

public final class SignInFacebookCallback implements FacebookCallback<LoginResult> {
   public final SignInActivity activity;

   public SignInFacebookCallback(SignInActivity activity) {
      this.activity = activity;
   }

   public void onCancel() {
      AppLog.facade.verbose("facebook login onCancel");
      BundleUtils.hideLoading(this.activity);
   }

   public void onSuccess(LoginResult value) {
      try {
         LoginResult loginResult = value;
         AppLog.facade.verbose("facebook login onSuccess");
         AccessToken token = loginResult.getAccessToken();
         // A null access token ends the callback with no sign-in request.
         if (token != null) {
            SignInActivity signIn = this.activity;
            JSONObject params = new JSONObject();
            params.put("facebookUserId", token.getUserId());
            params.put("facebookAccessToken", token.getToken());
            signIn.getProfileViewModel().signinFacebook(params);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public void onError(FacebookException error) {
      AppLog.facade.verbose("facebook login onError " + error.getMessage());
      BundleUtils.hideLoading(this.activity);
      AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
      Bundle bundle = new Bundle();
      bundle.putString("signin_type", "Facebook");
      String message = error.getMessage();
      // A null message is logged as an empty reason, so the bundle value is always a non-null
      // string.
      bundle.putString("fail_reason", message == null ? "" : message);
      tracker.logEvent("Signin_fail", bundle);
   }

   // rethrows checked exceptions such as JSONException without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable propagates unchanged.
      throw (T) thrown;
   }
}
