/*
 * Runs one-time injection for a connecting activity when its context becomes available. Registered
 * as a context-available listener, it sets the activity's own injected flag, then fetches the
 * activity's component as an entry point and calls update on it.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.ConnectingActivity;
import com.garlavio.jaltavik.pages.Hilt_ConnectingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ConnectingActivityInjector implements OnContextAvailableListener {
    public final Hilt_ConnectingActivity activity;

    public ConnectingActivityInjector(Hilt_ConnectingActivity hilt_ConnectingActivity) {
        this.activity = hilt_ConnectingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Setting the flag before the call means a repeated context callback does nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            UpdateCallback entryPoint = (UpdateCallback) this.activity.generatedComponent();
            ConnectingActivity connectingActivity = (ConnectingActivity) this.activity;
            entryPoint.update();
        }
    }
}
