package app.startup.tasks;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The status bar around a web page's fullscreen video: the chrome client passes false when the
 * video's custom view is shown (the bar is hidden), the web page passes true when it is hidden
 * again (the bar comes back).
 */
public final class WebViewOrientation {
    private WebViewOrientation() {
    }

    /**
     * true clears FLAG_FULLSCREEN, false sets it; a repeated call with the same value leaves the
     * window unchanged.
     */
    public static void setFullscreen(Activity activity, boolean systemBarsShown) {
        if (systemBarsShown) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
