package com.garlavio.dhts300.pages;

import static app.devicesettings.SoundbarPageTest.connect;
import static app.devicesettings.SoundbarPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.devicesettings.DeviceSettingsFragment;
import app.device.name.BluetoothNameDialog;
import com.garlavio.main.pages.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.devices.SoundbarDevice;
import stubs.devices.StandInDevices;

/** The sound bar's settings page, opened from its page on the main screen: tone switch, rename, disconnect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SoundbarSettingsTest {

    @Test
    public void toneSwitchRenameAndDisconnect() {
        StandInDevices devices = connect();
        SoundbarDevice soundbar = devices.soundbar.soundbar;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DeviceSettingsFragment home = (DeviceSettingsFragment) main.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.SOUNDBAR_ADDRESS);
        home.binding.setting.performClick();
        DhtS300SettingActivity page = Robolectric.buildActivity(DhtS300SettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // The version is rebuilt from three state fields, such as 1.2.3, and matched with contains
        // so the label may carry text around it.
        String version = soundbar.state.vMajor + "." + soundbar.state.vMinor + "." + soundbar.state.vMinimum;
        assertEquals(true, page.binding.deviceVersionView.getText().toString().contains(version));

        // The tone is an int 0 or 1, so 1 - tone is the flipped value: from 0 the expected value
        // is 1.
        int tone = soundbar.state.powerNotifyTone;
        page.switchItems.get(0).switchView.performClick();
        idle();
        assertEquals(1 - tone, soundbar.state.powerNotifyTone);
        // Checked exactly when the old tone was 0, that is when the new tone is 1.
        assertEquals(tone == 0, page.switchItems.get(0).switchView.isChecked());

        assertEquals(StandInDevices.SOUNDBAR_NAME, page.binding.deviceNameView.getText().toString());
        page.binding.editNameView.performClick();
        // The latest dialog is the one the edit click just showed.
        BluetoothNameDialog dialog = (BluetoothNameDialog) ShadowDialog.getLatestDialog();
        // The dialog opens prefilled with the current name.
        assertEquals(StandInDevices.SOUNDBAR_NAME, dialog.binding.inputField.getText().toString());
        dialog.binding.inputField.setText("Living room");
        dialog.binding.confirmButton.performClick();
        idle();
        assertEquals("Living room", soundbar.name);
        assertEquals("Living room", page.binding.deviceNameView.getText().toString());

        page.binding.disconnectButton.performClick();
        idle();
        // Disconnecting starts MainActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The page's own server reference must no longer report a connection.
        assertFalse(page.deviceServer.isConnected());
    }
}
