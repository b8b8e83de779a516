package app.auth;

import android.app.Activity;

import java.util.Collection;

/**
 * The Facebook login as the account pages use it (the SDK's LoginManager): one instance, a
 * session that sign-in and sign-out clear, a callback registered through a {@link LoginHelper},
 * and a login with read permissions. Plain form: the Facebook sign-in service (a stand-in,
 * issue 7) is not in the build yet, so there is no session and a login is not started.
 */
public final class AuthManagerHolder {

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
    }

    public void registerCallback(LoginHelper helper, Object callback) {
        helper.callback = callback;
    }

    public void login(Activity activity, Collection<String> permissions) {
    }
}
