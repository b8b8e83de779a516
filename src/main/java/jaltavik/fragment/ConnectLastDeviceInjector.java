/*
 * Listener that runs member injection for a Hilt_ConnectLastDeviceActivity once a context is
 * available, using that activity's generated component.
 */
package jaltavik.fragment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.main.pages.ConnectLastDeviceActivity;
import com.garlavio.main.pages.Hilt_ConnectLastDeviceActivity;

/**
 * Injects the held activity on the first call to onContextAvailable. Later calls do nothing, because the flag
 * lives on the activity.
 */
public final class ConnectLastDeviceInjector implements OnContextAvailableListener {
    public final Hilt_ConnectLastDeviceActivity activity;

    public ConnectLastDeviceInjector(Hilt_ConnectLastDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ConnectLastDeviceActivity hiltActivity = activity;
        // The flag is set before injection runs, so a callback that re-enters during injection
        // skips it.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // The component must implement ConnectLastDeviceActivityInjector and the activity must
            // be a ConnectLastDeviceActivity, or these casts throw ClassCastException.
            ConnectLastDeviceActivityInjector injector = (ConnectLastDeviceActivityInjector) hiltActivity.generatedComponent();
            ConnectLastDeviceActivity connectActivity = (ConnectLastDeviceActivity) hiltActivity;
            injector.injectConnectLastDeviceActivity();
        }
    }
}
