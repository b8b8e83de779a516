/*
 * Stand-in for Play services' GoogleSignIn: makes the client, and reads the account (or the failure status)
 * from the data that the sign-in screen (internal.SignInHubActivity) hands back.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of a sign-in that failed inside Play services. */
    static final int INTERNAL_ERROR = 8;

    private GoogleSignIn() {
    }

    /**
     * This stub ignores the options, while Play services signs in with what they request.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(INTERNAL_ERROR)));
        }
        String idToken = data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN);
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(
                    data.getIntExtra(SignInHubActivity.EXTRA_STATUS, INTERNAL_ERROR))));
        }
        return Tasks.forResult(new GoogleSignInAccount(idToken));
    }
}
