/*
 * Injects dependencies into the splash activity once its context becomes available. The injected
 * flag on the activity makes repeated callbacks return early. On the first call, the activity's
 * generated component is cast to SplashInjector and its inject method is called.
 */
package splash;

import com.garlavio.splash.pages.Hilt_SplashActivity;
import com.garlavio.splash.pages.SplashActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_SplashActivity activity;

    public ContextAvailableListener(Hilt_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SplashActivity activity = this.activity;

        // Members are injected only once
        if (activity.injected) {
            return;
        }
        // The flag is set before inject runs, so a failure inside inject is not retried by a later
        // callback.
        activity.injected = true;
        SplashInjector injector = (SplashInjector) activity.generatedComponent();
        SplashActivity splashActivity = (SplashActivity) activity;
        injector.inject();
    }
}
