/*
 * Handles clicks on the device-scan screen, choosing an action from a mode fixed at construction.
 * Mode 0 shows the activity's device list. Any other mode opens the system Bluetooth settings
 * screen through its intent action. Both branches then report the click to the analytics helper.
 */
package app.jaltavik.ui;

import android.content.Intent;
import android.view.View;

import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DeviceScanClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceScanActivity activity;

    public DeviceScanClickListener(DeviceScanActivity deviceScanActivity, int i) {
        this.mode = i;
        this.activity = deviceScanActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        // Only 0 selects the device list. Every other value, not just 1, falls to the settings
        // branch.
        if (i == 0) {
            DeviceScanActivity deviceScanActivity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceScanActivity, "this$0");
            deviceScanActivity.showDeviceList();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            DeviceScanActivity deviceScanActivity2 = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceScanActivity2, "this$0");
            // A bare action intent is started here. If no activity on the device handles this
            // action, startActivity throws ActivityNotFoundException.
            deviceScanActivity2.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
