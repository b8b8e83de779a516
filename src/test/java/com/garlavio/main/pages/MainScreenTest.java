package com.garlavio.main.pages;

import static com.garlavio.jaltavik.pages.ConnectTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.ble.DeviceManager;
import app.ble.DeviceServer;
import com.garlavio.StartApp;
import com.garlavio.jaltavik.pages.ConnectingActivity;
import com.garlavio.jaltavik.pages.DeviceScanActivity;
import jaltavik.fragment.DeviceAddFragment;
import jaltavik.fragment.JaltavikFragment;
import java.util.List;
import model.RantionDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.devices.StandInDevices;
import stubs.server.CloudServer;

/**
 * From the main screen: the add-device page's icon scans, the earbuds connect, the main screen shows their page;
 * Bluetooth turned off disconnects them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void connectedEarbudsShowOnTheMainScreenAndBluetoothOffDisconnectsThem() throws Exception {
        CloudServer server = StartApp.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE);
            StandInDevices.start(app);

            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> false);
            DeviceAddFragment add = (DeviceAddFragment) home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
            ((View) add.binding.icon_start).performClick();
            Intent scanIntent = shadowOf(app).getNextStartedActivity();
            DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class, scanIntent).setup().get();
            List<RantionDevice> found = scan.getDeviceAdapter().devices;
            assertTrue(waitFor(() -> found.size() == 2));
            int row = found.get(0).isEarbuds() ? 0 : 1;
            RantionDevice earbuds = found.get(row);
            scan.binding.deviceList.getChildAt(row).performClick();
            Robolectric.buildActivity(ConnectingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            assertTrue(waitFor(() -> DeviceManager.getServer(earbuds) != null && DeviceManager.getServer(earbuds).isConnected()));
            waitFor(() -> false);
            Fragment page = home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
            assertTrue(page instanceof JaltavikFragment);

            DeviceServer link = DeviceManager.getServer(earbuds);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                    .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON));
            waitFor(() -> false);
            assertFalse(link.isConnected());
        } finally {
            server.stop();
        }
    }
}
