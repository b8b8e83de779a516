/*
 * Stand-in for the Facebook SDK's login screen: the user named by stubs.signin.SignInHost (system property
 * donner.facebook.user) logs in at once, and the screen hands back their user id and an access token. With no
 * user (the property set to "") the login is cancelled.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stubs.signin.SignInHost;

public class FacebookActivity extends Activity {
    public static final String EXTRA_TOKEN = "stand_in.access_token";
    public static final String EXTRA_USER_ID = "stand_in.user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = SignInHost.facebookUser();
        if (name.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            String userId = SignInHost.idOf(SignInHost.FACEBOOK, name);
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_TOKEN, SignInHost.issue(SignInHost.FACEBOOK, userId, name))
                    .putExtra(EXTRA_USER_ID, userId));
        }
        finish();
    }
}
