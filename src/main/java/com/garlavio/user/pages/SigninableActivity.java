/*
 * Base for pages that offer Google sign-in. onCreate builds a Google sign-in client that requests
 * email and profile, registers the result launcher, and listens on the "signin" bus.
 * startGoogleSignIn launches the client's intent through that launcher, and subclasses receive the
 * account through onGoogleSignedIn.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import callbacks.SignInResultCallback;

import com.garlavio.base.page.DonnerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;

import contracts.SignInResultContract;

import app.jaltavik.ui.ResultObserver;

import org.json.JSONException;

import app.util.BundleUtils;

public abstract class SigninableActivity extends DonnerActivity {

    public ActivityResultLauncher<Intent> signInLauncher;
    public GoogleSignInClient googleSignInClient;

    public void closePage() {
        finish();
    }

    /**
     * Empty hook that subclasses override to receive the signed-in Google account; it is declared
     * to throw JSONException, so overrides may throw it.
     */
    public void onGoogleSignedIn(GoogleSignInAccount account) throws JSONException {
    }

    /** A successful sign-in posted on the "signin" bus closes the page. */
    public void onSigninSuccess() {
        closePage();
    }

    public final void startGoogleSignIn() {
        // Loading is shown before each new attempt, even if the launch below does not happen; the
        // sign-in result (or the failed Google page) hides it.
        BundleUtils.showLoading(this);

        // Both fields are set in onCreate; before that, this method only shows loading and returns
        // without launching.
        if (googleSignInClient != null) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            if (signInLauncher != null) {
                signInLauncher.launch(signInIntent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bus observer is tied to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed.
        LiveEventBus.get("signin").observe(this, new ResultObserver(this, 11));

        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        builder.requestProfile();
        GoogleSignInOptions gso = builder.build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        signInLauncher = registerForActivityResult(new SignInResultContract(), new SignInResultCallback(this, 4));
    }
}
