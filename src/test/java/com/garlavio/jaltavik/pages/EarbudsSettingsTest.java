package com.garlavio.jaltavik.pages;

import static jaltavik.fragment.EarbudsHomeTest.connect;
import static jaltavik.fragment.EarbudsHomeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.device.name.BluetoothNameDialog;
import app.quarolio.bluetooth.QuarolioServer;
import com.garlavio.StartApp;
import com.garlavio.main.pages.MainActivity;
import jaltavik.fragment.JaltavikFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.devices.EarbudsDevice;
import stubs.devices.StandInDevices;

/** The earbuds' settings page, opened from the home page's settings row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EarbudsSettingsTest {

    /**
     * Builds the main screen, finds the earbuds page by its BLE address tag, taps its settings row
     * and builds the settings page from the intent that click started.
     */
    private static JaltavikSettingActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        JaltavikFragment home = (JaltavikFragment) main.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.EARBUDS_BLE_ADDRESS);
        home.binding.setting.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JaltavikSettingActivity page = Robolectric.buildActivity(JaltavikSettingActivity.class, next).setup().get();
        idle();
        return page;
    }

    @Test
    public void gameSwitchAndRenameReachTheEarbuds() throws Exception {
        // Connects the earbuds' BLE address with index 0 and a fresh QuarolioServer.
        EarbudsDevice earbuds = connect(StandInDevices.EARBUDS_BLE_ADDRESS, 0, new QuarolioServer()).earbuds.earbuds;
        JaltavikSettingActivity page = open();
        StartApp.screenshot(page, "earbuds-settings");
        // replaceAll strips everything up to the last space, so a label such as "Version 1.0.3"
        // becomes "1.0.3".
        assertEquals("1.0.3", ((TextView) page.binding.deviceVersion).getText().toString().replaceAll(".* ", ""));

        // The first setting item is the game switch; one click must set currentGame to 1 on the
        // device.
        page.settingItems.get(0).switchView.performClick();
        idle();
        assertEquals(1, earbuds.state.currentGame);

        ((View) page.binding.editName).performClick();
        // The latest dialog is the one the edit click just showed.
        BluetoothNameDialog dialog = (BluetoothNameDialog) ShadowDialog.getLatestDialog();
        dialog.binding.inputField.setText("My buds");
        dialog.binding.confirmButton.performClick();
        idle();
        assertEquals("My buds", earbuds.name());
        assertEquals("My buds", ((TextView) page.binding.deviceName).getText().toString());
    }

    @Test
    public void renameIsRefusedWithOneBudLinked() {
        EarbudsDevice earbuds = connect(StandInDevices.EARBUDS_BLE_ADDRESS, 0, new QuarolioServer()).earbuds.earbuds;
        // Unlinked before the page opens, so the page reads this state when it loads.
        earbuds.setTwsLinked(false);
        JaltavikSettingActivity page = open();
        assertEquals(View.GONE, ((View) page.binding.editName).getVisibility());

        ((View) page.binding.editName).performClick();
        // performClick runs the click listener even on a hidden view, so this checks that the
        // handler itself shows no name dialog.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof BluetoothNameDialog));
        // The earbuds keep their original name.
        assertEquals(StandInDevices.EARBUDS_NAME, earbuds.name());
    }
}
