package com.garlavio.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the about activity once its context is available.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final Hilt_AboutActivity activity;

    public ActivityContextListener(Hilt_AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a call that arrives during injection does not
        // inject a second time.
        Hilt_AboutActivity activity = this.activity;
        // The flag on the activity makes later calls do nothing.
        if (!activity.injected) {
            activity.injected = true;
            // Throws ClassCastException if the component does not implement EntryInjector.
            EntryInjector injector = (EntryInjector) activity.generatedComponent();
            AboutActivity aboutActivity = (AboutActivity) activity;
            injector.injectEntry();
        }
    }
}
