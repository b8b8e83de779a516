/*
 * Stand-in for the Facebook SDK's AccessToken: the logged-in user's id and token (issued by
 * stubs.signin.SignInHost, checked by the app's server).
 */
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
