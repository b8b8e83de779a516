/*
 * Hilt injection hook for the device settings activity. When the activity's context becomes
 * available, it casts the generated component to SettingInjector and runs injection. The
 * activity's injected flag limits this to once.
 */
package app.devicesettings;

import com.garlavio.dhts300.pages.DhtS300SettingActivity;
import com.garlavio.dhts300.pages.Hilt_DhtS300SettingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SettingContextListener implements OnContextAvailableListener {

    public final Hilt_DhtS300SettingActivity activity;

    public SettingContextListener(Hilt_DhtS300SettingActivity hilt_DhtS300SettingActivity) {
        this.activity = hilt_DhtS300SettingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DhtS300SettingActivity hilt_DhtS300SettingActivity = this.activity;
        // The flag is set before injecting, so later onContextAvailable calls skip injection even if
        // injection throws.
        if (!hilt_DhtS300SettingActivity.injected) {
            hilt_DhtS300SettingActivity.injected = true;
            // Throws ClassCastException if the generated component does not implement
            // SettingInjector.
            SettingInjector injector = (SettingInjector) hilt_DhtS300SettingActivity.generatedComponent();
            // Throws ClassCastException unless the activity is a DhtS300SettingActivity.
            DhtS300SettingActivity settingActivity = (DhtS300SettingActivity) hilt_DhtS300SettingActivity;
            injector.injectSetting();
        }
    }
}
