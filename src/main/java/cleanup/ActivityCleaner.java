package cleanup;

import android.app.Activity;

/**
 * Called for each destroyed DonnerActivity to drop what it still holds; the pages keep nothing
 * outside themselves that needs letting go, so there is nothing to do.
 */
public final class ActivityCleaner {
    private ActivityCleaner() {
    }

    /**
     * Does nothing, so the call order and repeated calls make no difference.
     */
    public static void clean(Activity activity) {
    }
}
