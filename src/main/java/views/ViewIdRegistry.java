package views;

import android.app.Activity;
import android.view.View;

import java.util.WeakHashMap;

/**
 * The root view id recorded per page, read when the page is destroyed to let go of its views.
 * Nothing records an id in this app, so lookups fall back to 0 and unbinding only forgets the page.
 */
public final class ViewIdRegistry {
    /**
     * Weak keys: a page that is never unbound still drops out once it is collected.
     */
    public static final WeakHashMap<Activity, Integer> rootViewIds = new WeakHashMap<>();

    private ViewIdRegistry() {
    }

    public static void unbind(View root, Activity activity) {
        // Removing a page that has no entry does nothing.
        rootViewIds.remove(activity);
    }
}
