/*
 * Stand-in for Play services' Google sign-in screen: the person named by stubs.signin.SignInHost (system
 * property donner.google.account, an email) signs in at once, and the screen hands back their id token. With
 * no person (the property set to "") it hands back "cancelled" (status 12501).
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stubs.signin.SignInHost;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID_TOKEN = "stand_in.id_token";
    public static final String EXTRA_STATUS = "stand_in.status";
    static final int SIGN_IN_CANCELLED = 12501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = SignInHost.googleAccount();
        if (email.isEmpty()) {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, SIGN_IN_CANCELLED));
        } else {
            String id = SignInHost.idOf(SignInHost.GOOGLE, email);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, SignInHost.issue(SignInHost.GOOGLE, id, email)));
        }
        finish();
    }
}
