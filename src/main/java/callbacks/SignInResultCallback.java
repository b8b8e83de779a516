package callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import app.logging.AppLog;
import app.util.BundleUtils;

import com.garlavio.user.pages.SigninableActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

/**
 * Receives the data of the Google sign-in page (from {@link contracts.SignInResultContract}).
 * Case 4: a SigninableActivity's sign-in; the account goes to onGoogleSignedIn.
 */
public final class SignInResultCallback implements ActivityResultCallback<Intent> {
    public final int type;
    public final Object owner;

    public SignInResultCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Intent data) {
        // The switch has only a default branch, so every type is handled as the Google sign-in.
        switch (this.type) {
            default:
                SigninableActivity activity = (SigninableActivity) owner;
                try {
                    // An exception thrown by onGoogleSignedIn is also caught below. It is then
                    // logged and handled as a sign-in failure.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    activity.onGoogleSignedIn(account);
                } catch (Exception e) {
                    // Cancelled or failed: nothing was posted on "signin", so the loading shown
                    // for the attempt is hidden here.
                    AppLog.error(e, "google signin failed");
                    BundleUtils.hideLoading(activity);
                }
        }
    }
}
