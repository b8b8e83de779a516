package callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import app.logging.AppLog;
import app.webview.ActivityHostFragment;
import app.user.coroutines.BindGoogleCoroutineKt;
import app.util.BundleUtils;

import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

/**
 * Results of pages started for a result. Case 1: the picker page started by an
 * ActivityHostFragment; the picked item's Uri goes to its UriCallback. Case 3: the account page's
 * Google bind (the sign-in intent launched on avatarPickerLauncher); the account's id token is
 * sent to bindGoogle, whose result the page observes on googleBindResult.
 */
public final class LaunchResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Object owner;

    public LaunchResultCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Every type other than 1, including 3, is handled as the account page's Google bind.
        switch (this.type) {
            case 1:
                // The owner must be the ActivityHostFragment for type 1; any other owner throws
                // ClassCastException.
                ActivityHostFragment fragment = (ActivityHostFragment) owner;
                Intent data = result.getData();
                // A cancelled pick hands nothing on.
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    fragment.pageTracker.onUri(data.getData());
                }
                return;
            default:
                AccountActivity activity = (AccountActivity) owner;
                JSONObject params = new JSONObject();
                try {
                    // getResult throws ApiException when the sign-in failed or was cancelled. The
                    // catch below also takes any other exception raised here.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
                    params.put("idTokenString", account.getIdToken());
                } catch (Exception e) {
                    // Cancelled or failed: the loading shown before the launch is hidden and the
                    // failure logged as the other bind failures are.
                    AppLog.error(e, "google bind failed");
                    BundleUtils.hideLoading(activity);
                    activity.logThirdPartyFailure("Google", e.getMessage());
                    return;
                }
                ProfileViewModel model = activity.getViewModel();
                // The bind runs in the view model's scope and is cancelled when the model is
                // cleared. The loading indicator is not hidden here on success.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> BindGoogleCoroutineKt.bindGoogle(model, params, continuation));
        }
    }
}
