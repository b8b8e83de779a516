package app.billing;

import app.logging.AppLog;
import app.session.AppSession;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The app's network listener, set as AppGlobals.settings by DonnerApplication. AuthInterceptor
 * calls it when a result code says the session is gone (-81006) or the server is under
 * maintenance (-8888).
 */
public final class AppSettings {

    /**
     * The server no longer accepts the session: it is cleared and "signout" is posted, as a sign-out
     * does, so the pages drop the user.
     */
    public final void onLoginRequired() {
        AppLog.warn("login required, the session is cleared");
        // Cleared before "signout" is posted, so pages reacting to it already find no session.
        AppSession.clear();
        LiveEventBus.get("signout").post(0);
    }

    public final void onMaintenance() {
        // Only logged; the session and the pages stay as they are.
        AppLog.warn("the server is under maintenance");
    }
}
