package app.startup.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that DonnerApplication and UtilsStartupInitializer register on
 * Google-brand devices only, with a one-slot array that starts empty. What they did there is not
 * in the code; they take each lifecycle event and do nothing with it.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The array is held as passed; a slot filled later by the registering code is seen through
     * this field.
     */
    public final Application.ActivityLifecycleCallbacks[] callbacks;
    public final Application application;

    /**
     * Neither argument is copied or checked for null.
     */
    public ActivityTracker(Application.ActivityLifecycleCallbacks[] callbacks, Application application) {
        this.callbacks = callbacks;
        this.application = application;
    }

    /**
     * Every callback has an empty body, so registering this tracker changes no activity's
     * behaviour.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
