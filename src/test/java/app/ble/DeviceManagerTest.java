/*
 * Checks DeviceManager's static state through its public fields and methods. Two scanned records
 * with the same remote address but different bytes must leave one map entry holding the later
 * server, and that server gets the manager's dispatcher as its listener. A Bluetooth off broadcast
 * must then disconnect a server marked connected. The map is static, so it is cleared first or
 * entries from earlier tests in the same process would change the size check.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import app.quarolio.bluetooth.QuarolioServer;
import model.RantionDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DeviceManager keeps one server per device address, and Bluetooth going off stops the connected ones. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void oneServerPerAddressAndBluetoothOffStopsConnectedServers() {
        DeviceManager.deviceMap.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        RantionDevice scanned = new RantionDevice(new byte[0], adapter.getRemoteDevice(ADDRESS), 0);
        // Differs from scanned only in its bytes, so a map keyed on anything but the address would
        // hold 2 entries and fail the size check.
        RantionDevice scannedAgain = new RantionDevice(new byte[] {1}, adapter.getRemoteDevice(ADDRESS), 0);
        QuarolioServer first = new QuarolioServer();
        QuarolioServer second = new QuarolioServer();

        DeviceManager.putServer(scanned, first);
        DeviceManager.putServer(scannedAgain, second);
        assertEquals(1, DeviceManager.deviceMap.size());
        assertSame(second, DeviceManager.getServer(scanned));
        assertSame(DeviceManager.dispatcher, second.listener);

        // Marks the server connected so the off broadcast has a connection to stop.
        second.connected.setValue(true);
        Context context = RuntimeEnvironment.getApplication();
        context.registerReceiver(DeviceManager.receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // The receiver runs on the main looper, so the broadcast takes effect only after the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isConnected());
    }
}
