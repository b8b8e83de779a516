package app.auth;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;

/**
 * Relays a page's activity results to the Facebook login (the SDK's CallbackManager): a page
 * creates one, registers it with {@link AuthManagerHolder#registerCallback} together with its
 * login callback, and forwards onActivityResult to it.
 */
public final class LoginHelper {

    /**
     * The SDK's callback manager that the login callback is registered with.
     */
    final CallbackManager callbackManager = new CallbackManagerImpl();

    /**
     * Returns whether the result belonged to the Facebook login.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A page forwards every result here; false means the result is not the login's, and the
        // page handles it itself.
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
