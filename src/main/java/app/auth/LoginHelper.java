package app.auth;

import android.content.Intent;

/**
 * Relays a page's activity results to the Facebook login (the SDK's CallbackManager): a page
 * creates one, registers it with {@link AuthManagerHolder#registerCallback} together with its
 * login callback, and forwards onActivityResult to it. Plain form: the Facebook sign-in service
 * (a stand-in, issue 7) is not in the build yet, so no result is ever taken.
 */
public final class LoginHelper {

    /**
     * The login callback registered with this helper.
     */
    Object callback;

    /**
     * Returns whether the result belonged to the Facebook login.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
