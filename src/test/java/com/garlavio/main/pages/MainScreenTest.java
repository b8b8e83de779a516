/*
 * Drives the main screen through connecting devices, losing Bluetooth, reporting to the server and
 * switching devices in the drawer. Each test uses a fresh test server and granted Bluetooth
 * permissions. `connectEarbudsFrom` goes from the add page's icon through the scan and connecting
 * pages and also fills `devices`, which the report test later reads. Many steps end with
 * `waitFor(() -> false)`, which waits out its full time so queued work can run. `stop` clears the
 * session, the API URL property and `DeviceManager`'s static device state so the next test starts
 * clean.
 */
package com.garlavio.main.pages;

import static com.garlavio.jaltavik.pages.ConnectTest.destroyWhenFinished;
import static com.garlavio.jaltavik.pages.ConnectTest.scanAndConnect;
import static com.garlavio.jaltavik.pages.ConnectTest.tapFound;
import static com.garlavio.jaltavik.pages.ConnectTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import app.ble.DeviceManager;
import app.ble.DeviceServer;
import app.devicesettings.DeviceSettingsFragment;
import app.globals.AppGlobals;
import app.session.AppSession;
import com.garlavio.StartApp;
import com.garlavio.jaltavik.pages.ConnectingActivity;
import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.user.pages.SignInTest;
import com.google.gson.JsonObject;
import jaltavik.fragment.DeviceAddFragment;
import jaltavik.fragment.JaltavikFragment;
import jaltavik.fragment.LastConnectedDeviceFragment;
import java.util.List;
import model.RantionDevice;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.devices.StandInDevices;
import stubs.devices.StandInEarbuds;
import stubs.devices.StandInSoundbar;
import stubs.server.CloudServer;

/**
 * From the main screen: the add-device page's icon scans, the earbuds connect, the main screen shows their page;
 * Bluetooth turned off disconnects them and the main screen leaves their page; signed in, the connected earbuds and then
 * the sound bar are reported to the server; with both devices connected, the drawer lists the other one and picking it shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private CloudServer server;
    private Application app;
    /**
     * Set only by `connectEarbudsFrom`, so it is read only after that call.
     */
    private StandInDevices devices;

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
    }

    @After
    public void stop() {
        server.stop();
        AppSession.clear();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        // the next test starts like a fresh app process, which knows no devices
        DeviceManager.deviceMap.clear();
        DeviceManager.currentDevice = null;
    }

    /** Main screen, its add icon, the scan, a tap on the earbuds, the connecting page: the earbuds are connected. */
    private RantionDevice connectEarbudsFrom(MainActivity home) throws Exception {
        devices = StandInDevices.start(app);
        // With no device connected, the container holds the add-device fragment.
        DeviceAddFragment add = (DeviceAddFragment) home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
        ((View) add.binding.icon_start).performClick();
        Intent scanIntent = shadowOf(app).getNextStartedActivity();
        RantionDevice earbuds = tapFound(Robolectric.buildActivity(DeviceScanActivity.class, scanIntent).setup().get(), RantionDevice::isEarbuds);
        destroyWhenFinished(Robolectric.buildActivity(ConnectingActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        assertTrue(DeviceManager.getServer(earbuds).isConnected());
        // The condition never holds, so the call only waits out its limit, letting pending
        // connection work settle before returning.
        waitFor(() -> false);
        return earbuds;
    }

    @Test
    public void connectedEarbudsShowOnTheMainScreenAndBluetoothOffDisconnectsThem() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> false);
        RantionDevice earbuds = connectEarbudsFrom(home);
        Fragment page = home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
        assertTrue(page instanceof JaltavikFragment);

        DeviceServer link = DeviceManager.getServer(earbuds);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter's state is changed and the matching broadcast is sent by hand, as the system
        // would do on switching Bluetooth off.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON));
        waitFor(() -> false);
        assertFalse(link.isConnected());
        page = home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
        // Without a connected device the main screen falls back to the last-connected page.
        assertTrue(page instanceof LastConnectedDeviceFragment);
    }

    @Test
    public void signedInTheConnectedEarbudsAndSoundbarAreReportedToTheServer() throws Exception {
        CloudServer.Account ivy = server.addAccount("ivy@example.com", "Ivy", "secret123");
        SignInTest.signIn("ivy@example.com", "secret123");
        assertTrue(AppSession.isLoggedIn());
        // Sign-in started the main screen; it is built from that queued intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> false);
        connectEarbudsFrom(home);
        // Connecting the signed-in earbuds sends exactly one device report.
        assertTrue(waitFor(() -> server.deviceReports().size() == 1));
        JsonObject report = server.deviceReports().get(0);
        assertEquals(StandInEarbuds.SKU, report.get("deviceSku").getAsString());
        assertEquals("DB1A2B3C4D5E", report.get("deviceSerialNumber").getAsString());
        assertEquals(StandInDevices.EARBUDS_NAME, report.get("deviceName").getAsString());
        assertEquals(ivy.userId, report.get("userId").getAsString());

        // then the sound bar, from the scan page: reported once, when its serial has come
        tapFound(Robolectric.buildActivity(DeviceScanActivity.class).setup().get(), RantionDevice::isSoundbar);
        destroyWhenFinished(Robolectric.buildActivity(ConnectingActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        // After the second report arrives, a further full wait and the count check show that the
        // sound bar was not reported twice.
        assertTrue(waitFor(() -> server.deviceReports().size() == 2));
        waitFor(() -> false);
        assertEquals(2, server.deviceReports().size());
        report = server.deviceReports().get(1);
        assertEquals(StandInSoundbar.SKU, report.get("deviceSku").getAsString());
        // The reported serial must equal the one the running sound bar holds.
        assertEquals(devices.soundbar.soundbar.serialNum, report.get("deviceSerialNumber").getAsString());
        assertEquals(StandInDevices.SOUNDBAR_NAME, report.get("deviceName").getAsString());
    }

    @Test
    public void theDrawerListsTheOtherConnectedDeviceAndPickingItShowsItsPage() throws Exception {
        StandInDevices.start(app);
        // The sound bar is connected first and the earbuds last, so the main screen shows the
        // earbuds' page.
        scanAndConnect(app, RantionDevice::isSoundbar);
        MainActivity home = scanAndConnect(app, RantionDevice::isEarbuds);
        JaltavikFragment earbudsPage = (JaltavikFragment)
                home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
        earbudsPage.binding.leftMenu.performClick();
        // Runs frames so the drawer's opening animation completes before its state is read.
        StartTest.frames(home);
        DrawerLayout drawer = home.findViewById(com.garlavio.control.R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // the page's own device (the earbuds) is left out of the list under the header
        assertEquals(List.of("addDevices", "connectedDevices", "device", "helperCenter", "info"), StartTest.rowTags(home));
        View row = home.findViewById(com.garlavio.control.R.id.menu_items).findViewWithTag("device");
        assertEquals(StandInDevices.SOUNDBAR_NAME,
                ((TextView) row.findViewById(com.garlavio.control.R.id.setting_item_text)).getText().toString());

        row.performClick();
        StartTest.frames(home);
        // Picking the row closes the drawer and swaps the container to the sound bar's settings
        // page.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container)
                instanceof DeviceSettingsFragment);
    }
}
