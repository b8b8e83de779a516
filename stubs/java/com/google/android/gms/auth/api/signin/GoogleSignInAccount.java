/*
 * Stand-in for Play services' GoogleSignInAccount: the signed-in Google account's id token, which the app's
 * server checks (issued by stubs.signin.SignInHost).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
