package app.startup.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that DonnerApplication and UtilsStartupInitializer register on
 * Google-brand devices only. Each event is handed on to the callbacks held in the one-slot array,
 * which starts empty, so as registered it does nothing.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Application.ActivityLifecycleCallbacks[] callbacks;
    public final Application application;

    public ActivityTracker(Application.ActivityLifecycleCallbacks[] callbacks, Application application) {
        this.callbacks = callbacks;
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback != null) callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback != null) callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback != null) callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback != null) callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback != null) callback.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback != null) callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback != null) callback.onActivityDestroyed(activity);
        }
    }
}
