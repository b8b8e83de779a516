/*
 * Creates the client for the sign-in Api registered in GoogleSignIn. buildClient casts the untyped
 * options to GoogleSignInOptions, which throws ClassCastException for any other type, and passes
 * them with the context, looper, settings and callbacks to a new GoogleSignInClient.
 */
package auth.google;

import api.Api;
import api.GoogleApiClient;

import android.content.Context;
import android.os.Looper;

import internal.ClientSettings;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import accounts.GoogleSignInClient;

public final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object gOption, GoogleApiClient.ConnectionCallbacks gCallback, GoogleApiClient.OnConnectionFailedListener gFailListener) {
        GoogleSignInClient ret = new GoogleSignInClient(context, looper, clientSettings, (GoogleSignInOptions) gOption, gCallback, gFailListener);
        return ret;
    }
}
