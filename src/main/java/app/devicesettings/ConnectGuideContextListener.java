/*
 * Hilt injection hook for the connect guide activity. When the activity's context becomes
 * available, it runs the generated component's injection, with the activity's injected flag making
 * sure this happens only once.
 */
package app.devicesettings;

import com.garlavio.dhts300.pages.DhtS300ConnectGuideActivity;
import com.garlavio.dhts300.pages.Hilt_DhtS300ConnectGuideActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ConnectGuideContextListener implements OnContextAvailableListener {

    public final Hilt_DhtS300ConnectGuideActivity activity;

    public ConnectGuideContextListener(Hilt_DhtS300ConnectGuideActivity hilt_DhtS300ConnectGuideActivity) {
        this.activity = hilt_DhtS300ConnectGuideActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DhtS300ConnectGuideActivity hilt_DhtS300ConnectGuideActivity = this.activity;
        // The flag is set before injecting, so later calls skip injection even when injection
        // throws.
        if (!hilt_DhtS300ConnectGuideActivity.injected) {
            hilt_DhtS300ConnectGuideActivity.injected = true;
            // Throws ClassCastException if the generated component does not implement
            // ConnectGuideInjector.
            ConnectGuideInjector injector = (ConnectGuideInjector) hilt_DhtS300ConnectGuideActivity.generatedComponent();
            // Throws ClassCastException unless the activity is a DhtS300ConnectGuideActivity.
            DhtS300ConnectGuideActivity connectGuideActivity = (DhtS300ConnectGuideActivity) hilt_DhtS300ConnectGuideActivity;
            injector.injectConnectGuide();
        }
    }
}
