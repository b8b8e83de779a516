/*
 * Stand-in for the Facebook SDK's LoginManager: starts the login screen (the stand-in com.facebook.FacebookActivity)
 * for a result under CallbackManagerImpl.LOGIN_REQUEST_CODE, and turns that result, handed on by the page's
 * CallbackManager, into the registered callback's onSuccess / onCancel / onError. It keeps the current access
 * token until logOut.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

/**
 * Starts login and reports its result like the SDK, but ignores the requested permissions, and
 * logOut clears only this object's token field, where the SDK also clears the shared current
 * access token and profile.
 */
public class LoginManager {
    public static final Companion Companion = new Companion();
    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken currentAccessToken;

    public static final class Companion {
        private Companion() {
        }

        public LoginManager getInstance() {
            return INSTANCE;
        }
    }

    public void logOut() {
        currentAccessToken = null;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class),
                CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
        if (token == null) {
            callback.onError(new FacebookException("Login failed: no access token"));
            return true;
        }
        currentAccessToken = new AccessToken(token, data.getStringExtra(FacebookActivity.EXTRA_USER_ID));
        callback.onSuccess(new LoginResult(currentAccessToken));
        return true;
    }
}
