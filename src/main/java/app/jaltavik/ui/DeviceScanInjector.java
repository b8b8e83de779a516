package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.jaltavik.pages.Hilt_DeviceScanActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Hooks dependency injection for the scan activity into its injection callback.
 */
public final class DeviceScanInjector implements OnContextAvailableListener {

    public final Hilt_DeviceScanActivity activity;

    public DeviceScanInjector(Hilt_DeviceScanActivity activity) {
        this.activity = activity;
    }

    // Runs the component injection once per activity instance.
    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_DeviceScanActivity hilt_DeviceScanActivity = activity;
        // The flag is set before inject runs, so a second onContextAvailable call does nothing even if
        // injection throws.
        if (hilt_DeviceScanActivity.injected) {
            return;
        }
        hilt_DeviceScanActivity.injected = true;
        CompletionListener2 component = (CompletionListener2) hilt_DeviceScanActivity.generatedComponent();
        DeviceScanActivity deviceScanActivity = (DeviceScanActivity) hilt_DeviceScanActivity;
        component.onCompleted();
    }
}
