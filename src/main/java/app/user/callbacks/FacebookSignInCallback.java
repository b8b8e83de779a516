/*
 * Receives the outcome of a Facebook login started from the sign-up page. On success it packs the
 * Facebook user id and access token into a JSON object and hands it to the page's view model.
 * Cancel and error both hide the loading indicator, and an error is also logged to analytics as a
 * failed Facebook sign-in.
 */
package app.user.callbacks;

import android.os.Bundle;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.facebook.FacebookCallback;
import com.facebook.AccessToken;

import app.analytics.AnalyticsTracker;
import app.logging.AppLog;
import app.util.BundleUtils;
import com.garlavio.user.pages.SignUpActivity;
import org.json.JSONObject;

public final class FacebookSignInCallback implements FacebookCallback<LoginResult> {
    public final SignUpActivity activity;

    public FacebookSignInCallback(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public final void onSuccess(LoginResult obj) {
        try {
            LoginResult loginResult = obj;

            AppLog.facade.debug("facebook login onSuccess");

            AccessToken accessToken = loginResult.getAccessToken();
            // A null access token ends the callback with no view-model call and without hiding the
            // loading indicator.
            if (accessToken != null) {
                SignUpActivity signUpActivity = this.activity;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("facebookUserId", accessToken.getUserId());
                jSONObject.put("facebookAccessToken", accessToken.getToken());

                signUpActivity.getViewModel().signinFacebook(jSONObject);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCancel() {

        AppLog.facade.debug("facebook login onCancel");

        BundleUtils.hideLoading(this.activity);
    }

    @Override
    public final void onError(FacebookException error) {

        AppLog.facade.debug(kotlin.jvm.internal.Intrinsics.stringPlus("facebook login onError ", error.getMessage()));

        BundleUtils.hideLoading(this.activity);

        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString("signin_type", "Facebook");
        String message = error.getMessage();
        // A null error message is logged as an empty fail_reason, so the key is always present.
        if (message == null) {
            message = "";
        }
        bundle.putString("fail_reason", message);
        tracker.logEvent("Signin_fail", bundle);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
