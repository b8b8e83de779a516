/*
 * Handles the three Facebook login outcomes for the account page. On success it sends the user id
 * and access token to the profile view model's bindFacebook coroutine. Cancel and error hide the
 * loading indicator, and error also passes the message to the activity's third-party failure log.
 */
package app.user.callbacks;

import androidx.lifecycle.ViewModelKt;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.facebook.FacebookCallback;
import com.facebook.AccessToken;
import app.logging.AppLog;
import app.user.coroutines.BindFacebookCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;

import org.json.JSONObject;

import app.util.BundleUtils;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
   public final AccountActivity activity;

   public FacebookLoginCallback(AccountActivity activity) {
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
         AccountActivity account = this.activity;
         // JSONObject.put throws the checked JSONException, which the catch below rethrows
         // unchanged through sneakyThrow.
         JSONObject params = new JSONObject();
         params.put("facebookUserId", token.getUserId());
         params.put("facebookAccessToken", token.getToken());
         ProfileViewModel model = account.getViewModel();
         // The coroutine runs in the view model's scope, so it is cancelled when the view model is
         // cleared rather than being tied to this callback.
         BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> BindFacebookCoroutineKt.bindFacebook(model, params, continuation));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public void onError(FacebookException error) {
      AppLog.facade.verbose("facebook login onError " + error.getMessage());
      AccountActivity account = this.activity;
      String message = error.getMessage();
      // The message may be null and is passed on as is.
      account.logThirdPartyFailure("FB", message);
      BundleUtils.hideLoading(this.activity);
   }

   // rethrows checked exceptions such as JSONException without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at run time, so the original throwable leaves unchanged. The
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
