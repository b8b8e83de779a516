package app.auth;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collection;

/**
 * The Facebook login as the account pages use it (the SDK's LoginManager): one instance, a
 * session that sign-in and sign-out clear, a callback registered through a {@link LoginHelper},
 * and a login with read permissions.
 */
public final class AuthManagerHolder {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AuthManagerHolder INSTANCE = new AuthManagerHolder();

    private AuthManagerHolder() {
    }

    public static AuthManagerHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets the Facebook session.
     */
    public void logOut() {
        LoginManager.Companion.getInstance().logOut();
    }

    public void registerCallback(LoginHelper helper, FacebookCallback<LoginResult> callback) {
        // The callback fires only for results the page forwards through
        // LoginHelper.onActivityResult to this helper's callbackManager.
        LoginManager.Companion.getInstance().registerCallback(helper.callbackManager, callback);
    }

    public void login(Activity activity, Collection<String> permissions) {
        // Read permissions only; the outcome arrives through the callback registered with
        // registerCallback.
        LoginManager.Companion.getInstance().logInWithReadPermissions(activity, permissions);
    }
}
