package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.jaltavik.pages.Hilt_DeviceScanActivity;

import app.injection.InjectionCallback;

/**
 * Hooks dependency injection for the scan activity into its injection callback.
 */
public final class DeviceScanInjector implements InjectionCallback {

    public final Hilt_DeviceScanActivity activity;

    public DeviceScanInjector(Hilt_DeviceScanActivity activity) {
        this.activity = activity;
    }

    // Runs the component injection once per activity instance.
    @Override // app.injection.InjectionCallback
    public final void onReady() {
        Hilt_DeviceScanActivity hilt_DeviceScanActivity = activity;
        // The flag is set before inject runs, so a second onReady call does nothing even if
        // injection throws.
        if (hilt_DeviceScanActivity.injected) {
            return;
        }
        hilt_DeviceScanActivity.injected = true;
        DeviceScanComponent component = (DeviceScanComponent) hilt_DeviceScanActivity.generatedComponent();
        DeviceScanActivity deviceScanActivity = (DeviceScanActivity) hilt_DeviceScanActivity;
        component.inject();
    }
}
