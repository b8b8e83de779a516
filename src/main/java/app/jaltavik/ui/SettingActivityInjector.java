/*
 * Runs one-time injection for a settings activity when its context becomes available. Registered
 * as a context-available listener, it sets the activity's own injected flag, then fetches the
 * activity's component as an entry point and calls refresh on it.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.JaltavikSettingActivity;
import com.garlavio.jaltavik.pages.Hilt_JaltavikSettingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SettingActivityInjector implements OnContextAvailableListener {
    public final Hilt_JaltavikSettingActivity activity;

    public SettingActivityInjector(Hilt_JaltavikSettingActivity hilt_JaltavikSettingActivity) {
        this.activity = hilt_JaltavikSettingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Setting the flag before the call makes any later context callback a no-op.
        if (!this.activity.injected) {
            this.activity.injected = true;
            Refreshable entryPoint = (Refreshable) this.activity.generatedComponent();
            JaltavikSettingActivity settingActivity = (JaltavikSettingActivity) this.activity;
            entryPoint.refresh();
        }
    }
}
