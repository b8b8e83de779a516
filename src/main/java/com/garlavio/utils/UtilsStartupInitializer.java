/*
 * Runs at app startup under the AndroidX Startup library. It stores the Application in the static
 * field of ViewFinder. On devices whose brand is google it registers an ActivityTracker for
 * activity lifecycle events, and on other devices it reads the status bar dimension. It declares
 * no dependencies, so no other initializer has to run before it.
 */
package com.garlavio.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.startup.Initializer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.startup.tasks.ActivityTracker;

import views.ViewFinder;

public final class UtilsStartupInitializer implements Initializer {
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        // If the application context is not an Application, this is null, and the method returns
        // Unit without doing anything.
        Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
        if (application != null) {
            ViewFinder.application = application;
            String str = Build.BRAND;
            // The comparison ignores case, so a brand of Google or GOOGLE also takes this branch.
            if (str.equalsIgnoreCase("google")) {
                // The tracker receives a one-slot array whose only element starts as null.
                Application.ActivityLifecycleCallbacks[] callbacks = new Application.ActivityLifecycleCallbacks[1];
                application.registerActivityLifecycleCallbacks(new ActivityTracker(callbacks, application));
            } else {
                // Status bar height is looked up, the result is not used
                int identifier = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
                application.getResources().getDimensionPixelSize(identifier);
            }
        }
        return Unit.INSTANCE;
    }

    public List<Class<? extends Initializer<?>>> dependencies() {
        return EmptyList.INSTANCE;
    }
}
