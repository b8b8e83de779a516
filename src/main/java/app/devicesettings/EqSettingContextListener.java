/*
 * Hilt injection hook for the EQ settings activity. Once the activity's context is available, it
 * casts the generated component to EqSettingInjector and runs injection. The activity's injected
 * flag keeps this from running more than once.
 */
package app.devicesettings;

import com.garlavio.dhts300.pages.DhtS300EqSettingActivity;
import com.garlavio.dhts300.pages.Hilt_DhtS300EqSettingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EqSettingContextListener implements OnContextAvailableListener {

    public final Hilt_DhtS300EqSettingActivity activity;

    public EqSettingContextListener(Hilt_DhtS300EqSettingActivity hilt_DhtS300EqSettingActivity) {
        this.activity = hilt_DhtS300EqSettingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DhtS300EqSettingActivity hilt_DhtS300EqSettingActivity = this.activity;
        // The flag is set before injecting, so later onContextAvailable calls skip injection even if
        // injection throws.
        if (!hilt_DhtS300EqSettingActivity.injected) {
            hilt_DhtS300EqSettingActivity.injected = true;
            // Throws ClassCastException if the generated component does not implement
            // EqSettingInjector.
            EqSettingInjector injector = (EqSettingInjector) hilt_DhtS300EqSettingActivity.generatedComponent();
            // Throws ClassCastException unless the activity is a DhtS300EqSettingActivity.
            DhtS300EqSettingActivity eqSettingActivity = (DhtS300EqSettingActivity) hilt_DhtS300EqSettingActivity;
            injector.injectEqSetting();
        }
    }
}
