/*
 * Simulates an app restart after a connection. The earbuds are connected through
 * ConnectTest.scanAndConnect, then the link drops and DeviceManager's static map and current
 * device are cleared. A newly built MainActivity must then show LastConnectedDeviceFragment, whose
 * button starts ConnectLastDeviceActivity. Running that activity must leave a connected server for
 * the earbuds' address as the current device. The cloud server is stopped in finally, so it is
 * stopped even when a check fails.
 */
package jaltavik.fragment;

import static com.garlavio.jaltavik.pages.ConnectTest.destroyWhenFinished;
import static com.garlavio.jaltavik.pages.ConnectTest.scanAndConnect;
import static com.garlavio.jaltavik.pages.ConnectTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.ble.DeviceManager;
import app.ble.DeviceServer;
import com.garlavio.StartApp;
import com.garlavio.main.pages.ConnectLastDeviceActivity;
import com.garlavio.main.pages.MainActivity;
import model.RantionDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.devices.StandInDevices;
import stubs.server.CloudServer;

/** After a restart the main screen offers the last connected device, and its connect button connects it again. */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

    @Test
    public void lastConnectedDeviceReconnectsFromTheMainScreen() throws Exception {
        CloudServer server = StartApp.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE);
            StandInDevices devices = StandInDevices.start(app);
            scanAndConnect(app, RantionDevice::isEarbuds);
            // The app stops: the link drops and the process forgets its devices.
            devices.earbuds.dropLink();
            // A condition that never holds makes waitFor wait its full span, giving the dropped
            // link time to be handled.
            waitFor(() -> false);
            // With both cleared, the reconnect cannot reuse the server from the earlier
            // connection.
            DeviceManager.deviceMap.clear();
            DeviceManager.currentDevice = null;

            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> false);
            Fragment page = home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
            assertTrue(page instanceof LastConnectedDeviceFragment);
            ((LastConnectedDeviceFragment) page).binding.button.performClick();
            // The click only starts an activity; the test builds and runs it by hand from the
            // captured intent.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(ConnectLastDeviceActivity.class.getName(), next.getComponent().getClassName());
            destroyWhenFinished(Robolectric.buildActivity(ConnectLastDeviceActivity.class, next).setup());
            // currentDevice is read after the activity has run, so it is the device the reconnect
            // set.
            DeviceServer again = DeviceManager.getServer(DeviceManager.currentDevice);
            assertTrue(again != null && again.isConnected());
            assertEquals(StandInDevices.EARBUDS_BLE_ADDRESS, DeviceManager.currentDevice.bluetoothDevice.getAddress());
        } finally {
            server.stop();
        }
    }
}
