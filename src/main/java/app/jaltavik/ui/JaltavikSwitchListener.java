/*
 * Forwards a switch toggle to the device. switchId 0 calls enableGame, 1 calls enableHighSound,
 * and any other value calls enableAutoPowerOff, each through JaltavikUtils with the server handle
 * and 1 for checked or 0 for unchecked.
 */
package app.jaltavik.ui;

import android.widget.CompoundButton;

import com.garlavio.jaltavik.pages.JaltavikSettingActivity;
import com.quarolio.nativelib.JaltavikUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class JaltavikSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchId;
    public final JaltavikSettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (switchId) {
            case 0:
                JaltavikUtils.enableGame(activity.deviceServer.handle, isChecked ? 1 : 0);
                break;
            case 1:
                JaltavikUtils.enableHighSound(activity.deviceServer.handle, isChecked ? 1 : 0);
                break;
            default:
                JaltavikUtils.enableAutoPowerOff(activity.deviceServer.handle, isChecked ? 1 : 0);
                break;
        }
        // Tracked as a click on the switch after the device call is made.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public JaltavikSwitchListener(int switchId, JaltavikSettingActivity activity) {
        this.switchId=switchId;
        this.activity=activity;
    }
}
