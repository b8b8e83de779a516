/*
 * Listens to the two tone switches on the device settings activity. By mode, it sends the power
 * notify tone or the source change tone to the device, 1 when checked and 0 when not. It then
 * copies that value into the activity's cached config when one is loaded. For every mode it asks
 * for the config again 100 ms later and reports the toggle to analytics.
 */
package app.devicesettings;

import android.os.Handler;
import android.widget.CompoundButton;

import com.garlavio.dhts300.pages.DhtS300SettingActivity;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.DhtUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.bluetooth.server.DeviceServer;
import kotlin.jvm.internal.Intrinsics;

public final class ToneSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // 0 switches the power notify tone, 1 the source change tone
    public final int mode;

    /**
     * Activity whose deviceServer, config and handler this listener reads and updates.
     */
    public final DhtS300SettingActivity activity;

    public ToneSwitchListener(int mode, DhtS300SettingActivity dhtS300SettingActivity) {
        this.mode = mode;
        this.activity = dhtS300SettingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Starts at 0 on each call, so an unchecked switch sends 0.
        int toneValue = 0;
        switch (this.mode) {
            case 0:
                DhtS300SettingActivity dhtS300SettingActivity = this.activity;
                DeviceServer deviceServer = dhtS300SettingActivity.deviceServer;
                if (deviceServer != null) {
                    if (isChecked) {
                        toneValue = 1;
                    }
                    DhtUtils.setPowerNotifyTone(deviceServer.handle, toneValue);
                    DhtS300ConfigT dhtS300ConfigT = dhtS300SettingActivity.config;
                    // When no config is cached yet, only the device is updated.
                    if (dhtS300ConfigT != null) {
                        dhtS300ConfigT.powerNotifyTone = (byte) toneValue;
                        break;
                    }
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                    throw null;
                }
            case 1:
                DhtS300SettingActivity dhtS300SettingActivity2 = this.activity;
                DeviceServer deviceServer2 = dhtS300SettingActivity2.deviceServer;
                if (deviceServer2 != null) {
                    boolean checked = isChecked;
                    if (checked) {
                        toneValue = 1;
                    }
                    DhtUtils.setSourceChangeTone(deviceServer2.handle, toneValue);
                    DhtS300ConfigT dhtS300ConfigT2 = dhtS300SettingActivity2.config;
                    if (dhtS300ConfigT2 != null) {
                        // Same 1 or 0 that was sent as toneValue.
                        dhtS300ConfigT2.sourceChangeTone = (byte) (checked ? 1 : 0);
                        break;
                    }
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                    throw null;
                }
            // Any other mode sends nothing, but the config request and analytics below still run.
            default:
                break;
        }
        Handler handler = this.activity.handler;
        // With no handler, no config request is scheduled.
        if (handler != null) {
            // The lambda reads the activity's deviceServer when it runs, 100 ms from now, not at
            // the time of the toggle.
            handler.postDelayed(() -> this.activity.deviceServer.requestConfig(), 100L);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
