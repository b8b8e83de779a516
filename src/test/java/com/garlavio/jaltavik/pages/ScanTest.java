/*
 * Robolectric tests of the device scan page. Before each test, a CloudServer is started, the
 * Bluetooth permissions are granted and the shadow adapter is turned on with BLE supported. One
 * test lets the scan run with nothing in range until the not-found panel shows, then starts
 * StandInDevices and retries. One scans from a phone without multiple advertisement. One taps the
 * two sold-device rows that the server lists.
 */
package com.garlavio.jaltavik.pages;

import static com.garlavio.jaltavik.pages.ConnectTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import app.jaltavik.ui.DeviceNotFoundFragment;
import com.garlavio.StartApp;
import com.garlavio.dhts300.pages.DhtS300ConnectGuideActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.devices.StandInDevices;
import stubs.server.CloudServer;

/** The scan page with no device in range, and its "manually add" list of sold devices from the server. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private CloudServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh server, and stop() shuts it afterwards, so no test sees another's
        // server.
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        // The page gets the Bluetooth permissions, an adapter in STATE_ON and the BLE feature
        // before any test builds it.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void noDeviceInRangeShowsNotFoundAndItsRetryFindsTheDevicesOnceInRange() throws Exception {
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        // The condition is never true, so this runs waitFor to its end and its result is ignored.
        waitFor(() -> false);
        // Thirty-one seconds of main-looper time pass, so the scan with nothing in range can end
        // and show the not-found fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(waitFor(() -> scan.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.not_found_layout) != null));
        DeviceNotFoundFragment notFound = (DeviceNotFoundFragment)
                scan.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.not_found_layout);
        assertEquals(View.VISIBLE, scan.binding.notFoundLayout.getVisibility());

        // The devices start only now, so the retry tapped next is what finds them; two are
        // expected.
        StandInDevices.start(app);
        ((View) notFound.binding.actionText).performClick();
        assertTrue(waitFor(() -> scan.getDeviceAdapter().devices.size() == 2));
        assertEquals(View.GONE, scan.binding.notFoundLayout.getVisibility());
    }

    @Test
    public void aPhoneThatCannotAdvertiseStillFindsTheDevices() throws Exception {
        // Set before the activity is built, so the scan page sees a phone without multiple
        // advertisement from its start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(false);
        StandInDevices.start(app);
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        assertTrue(waitFor(() -> scan.getDeviceAdapter().devices.size() == 2));
        StartApp.screenshot(scan, "scan-without-advertising");
    }

    @Test
    public void soldDevicesFromTheServerOpenTheirConnectGuides() throws Exception {
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        // The server's sold-device list gives two rows: the first opens
        // JaltavikConnectGuideActivity and the second DhtS300ConnectGuideActivity.
        assertTrue(waitFor(() -> scan.binding.manuallyList.getChildCount() == 2));
        scan.binding.manuallyList.getChildAt(0).performClick();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(JaltavikConnectGuideActivity.class.getName(), guide.getComponent().getClassName());
        scan.binding.manuallyList.getChildAt(1).performClick();
        guide = shadowOf(app).getNextStartedActivity();
        assertEquals(DhtS300ConnectGuideActivity.class.getName(), guide.getComponent().getClassName());
    }
}
