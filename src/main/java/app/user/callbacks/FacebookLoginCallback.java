package app.user.callbacks;

import androidx.lifecycle.ViewModelKt;

import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;

import org.json.JSONObject;

import c8.a_2;
import c8.n_2;
import c8.p_2;
import app.user.coroutines.BindFacebookCoroutine;
import util.BundleUtils;
import z8.y_2;

/**
 * Facebook login result for the account page: cancel and error end the login flow, success binds
 * the account.
 */
public final class FacebookLoginCallback implements n_2 {
   public final AccountActivity activity;

   public FacebookLoginCallback(AccountActivity activity) {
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
         // Unlike the sign-in callback there is no null check on the token here; the field reads
         // below rely on it being present.
         a_2 token = loginResult.a;
         AccountActivity account = this.activity;
         JSONObject params = new JSONObject();
         params.put("facebookUserId", token.C);
         params.put("facebookAccessToken", token.y);
         int companion = AccountActivity.Companion;
         ProfileViewModel model = account.getViewModel();
         // Binding runs as a coroutine in the view model's scope, so it is tied to that view
         // model's lifetime.
         lf.f_2.g(ViewModelKt.getViewModelScope(model), null, 0, new BindFacebookCoroutine(model, params, null), 3);
      } catch (Throwable thrown) {
         // Rethrown unchanged so a failure in building the params reaches the caller instead of
         // being swallowed.
         throw sneakyThrow(thrown);
      }
   }

   public void c(p_2 error) {
      lg.b_2.a.f("facebook login onError " + error.getMessage());
      AccountActivity account = this.activity;
      String message = error.getMessage();
      int companion = AccountActivity.Companion;
      // Logged before the login flow is ended.
      account.logThirdPartyFailure("FB", message);
      BundleUtils.finishLogin(this.activity);
   }

   // rethrows checked exceptions such as JSONException without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
