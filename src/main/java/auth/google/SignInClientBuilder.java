/*
 * Creates a SignInClient, the builder held in GoogleSignIn.sessionClientBuilder. buildClient casts
 * the untyped options to GoogleSignIn.SignInOptions, which throws ClassCastException for other
 * types, and passes everything else through unchanged.
 */
package auth.google;

import api.Api;
import api.GoogleApiClient;

import android.content.Context;
import android.os.Looper;

import internal.ClientSettings;

import signin.SignInClient;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object sllOptions, GoogleApiClient.ConnectionCallbacks sllCallback, GoogleApiClient.OnConnectionFailedListener sllFailListener) {
        SignInClient client = new SignInClient(context, looper, clientSettings, (GoogleSignIn.SignInOptions) sllOptions, sllCallback, sllFailListener);
        return client;
    }
}
