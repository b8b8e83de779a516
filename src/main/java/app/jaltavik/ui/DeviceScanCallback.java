/*
 * Bridges the not-found fragment's action callback to the scan activity: each action asks the held
 * activity to show its device list.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.DeviceScanActivity;

public final class DeviceScanCallback implements DeviceNotFoundFragment.OnActionListener {
    public final DeviceScanActivity activity;

    public DeviceScanCallback(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override
    public final void onAction() {
        DeviceScanActivity deviceScanActivity = this.activity;
        deviceScanActivity.showDeviceList();
    }
}
