package appcontext;

import android.content.Context;

/**
 * Keeps the application context for code that runs outside any component; set at start-up.
 */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        // The application context is kept so that an activity is never held. context stays null
        // until init runs.
        AppContextHolder.context = context.getApplicationContext();
    }
}
