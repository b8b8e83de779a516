package helpers;

import android.app.Activity;

/**
 * Per-page helper that DonnerActivity creates before super.onCreate; it only holds its page.
 */
public final class ActivityHelper {
    /**
     * The page it was made for, fixed at construction.
     */
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
