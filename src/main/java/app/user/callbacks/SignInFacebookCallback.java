package app.user.callbacks;

import android.os.Bundle;

import com.garlavio.user.pages.SignInActivity;

import org.json.JSONObject;

import analytics.AnalyticsTracker;
import c8.a_2;
import c8.n_2;
import c8.p_2;
import util.BundleUtils;
import z8.y_2;

/**
 * Facebook login result for sign-in: cancel and error end the login flow, success signs in with
 * the token.
 */
public final class SignInFacebookCallback implements n_2 {
   public final SignInActivity activity;

   public SignInFacebookCallback(SignInActivity activity) {
      this.activity = activity;
   }

   public void a() {
      lg.b_2.a.f("facebook login onCancel");
      BundleUtils.finishLogin(this.activity);
   }

   public void b(Object value) {
      try {
         y_2 loginResult = (y_2)value;
         lg.b_2.a.f("facebook login onSuccess");
         a_2 token = loginResult.a;
         // A null token is ignored silently; the login flow is then not finished here.
         if (token != null) {
            SignInActivity signIn = this.activity;
            JSONObject params = new JSONObject();
            params.put("facebookUserId", token.C);
            params.put("facebookAccessToken", token.y);
            int companion = SignInActivity.Companion;
            signIn.getViewModel().signInFacebook(params);
         }
      } catch (Throwable thrown) {
         // Rethrown unchanged so a failure in building the params reaches the caller.
         throw sneakyThrow(thrown);
      }
   }

   public void c(p_2 error) {
      lg.b_2.a.f("facebook login onError " + error.getMessage());
      BundleUtils.finishLogin(this.activity);
      AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
      Bundle bundle = new Bundle();
      bundle.putString("signin_type", "Facebook");
      String message = error.getMessage();
      // A null message becomes an empty string so the bundle always holds the key.
      bundle.putString("fail_reason", message == null ? "" : message);
      tracker.logEvent("Signin_fail", bundle);
   }

   // rethrows checked exceptions such as JSONException without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
