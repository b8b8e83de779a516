package com.garlavio.jaltavik.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.jaltavik.ui.ConnectDeviceFragment;
import androidx.fragment.app.Fragment;
import app.ble.DeviceManager;
import app.devicesettings.DeviceSettingsFragment;
import com.garlavio.StartApp;
import com.garlavio.main.pages.MainActivity;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import jaltavik.fragment.JaltavikFragment;
import model.RantionDevice;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.devices.StandInDevices;
import stubs.server.CloudServer;

/**
 * Scan and connect as the user does: the scan page lists both stand-in devices, a tap on one opens the connecting
 * page, which connects it and goes back to the main screen, which shows that device's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * Started before each test and stopped after it.
     */
    private CloudServer server;
    private Application app;
    private StandInDevices devices;

    /** Runs the main looper (and its clock) until done holds, for at most 8 s. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit is wall-clock time and each pass sleeps 10 ms, so other threads get real time
        // to answer while the looper clock moves 20 ms per pass; on timeout it returns false and
        // callers assert on it.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the page finishes itself, then destroys it as Android does after finish(). */
    public static void destroyWhenFinished(ActivityController<? extends Activity> page) throws InterruptedException {
        assertTrue(waitFor(() -> page.get().isFinishing()));
        // Robolectric does not follow finish with the later lifecycle steps, so the page is
        // paused, stopped and destroyed by hand as a device would.
        page.pause().stop().destroy();
    }

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        // Grants the three Bluetooth runtime permissions so the scan and connect pages are not
        // stopped by permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        devices = StandInDevices.start(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Waits for both devices in the scan page's list and taps the one that matches; returns it. */
    public static RantionDevice tapFound(DeviceScanActivity scan, Predicate<RantionDevice> which) throws InterruptedException {
        // The adapter's live list, so the wait sees rows as the scan adds them.
        List<RantionDevice> found = scan.getDeviceAdapter().devices;
        assertTrue(waitFor(() -> found.size() == 2));
        // With exactly two rows, the second is taken whenever the first does not match, without
        // testing it.
        int row = which.test(found.get(0)) ? 0 : 1;
        scan.binding.deviceList.getChildAt(row).performClick();
        return found.get(row);
    }

    /** Scans, taps the found device that matches, follows the connecting page back to the main screen. */
    public static MainActivity scanAndConnect(Application app, Predicate<RantionDevice> which) throws Exception {
        RantionDevice device = tapFound(Robolectric.buildActivity(DeviceScanActivity.class).setup().get(), which);
        Intent connecting = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectingActivity.class.getName(), connecting.getComponent().getClassName());
        ActivityController<ConnectingActivity> page = Robolectric.buildActivity(ConnectingActivity.class, connecting).setup();
        Intent[] main = new Intent[1];
        // The intent is stored in an array from inside the lambda, since a lambda cannot assign a
        // local, so the MainActivity start is kept once it shows up.
        assertTrue(waitFor(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null));
        destroyWhenFinished(page);
        // The tapped device must now have a connected server and be the current device.
        assertTrue(DeviceManager.getServer(device).isConnected());
        assertEquals(device, DeviceManager.currentDevice);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        // A condition that never holds just runs the looper for the full 8 s so the main screen
        // settles; its result is ignored.
        waitFor(() -> false);
        return home;
    }

    @Test
    public void earbudsConnectAndTheMainScreenShowsTheirPage() throws Exception {
        MainActivity home = scanAndConnect(app, RantionDevice::isEarbuds);
        Fragment page = home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
        assertTrue(page instanceof JaltavikFragment);
        assertTrue(devices.earbuds.written.size() > 0);
    }

    @Test
    public void soundbarConnectsAndTheMainScreenShowsItsPage() throws Exception {
        MainActivity home = scanAndConnect(app, RantionDevice::isSoundbar);
        Fragment page = home.getSupportFragmentManager().findFragmentById(com.garlavio.control.R.id.container);
        assertNotNull(page);
        assertTrue(page instanceof DeviceSettingsFragment);
    }

    @Test
    public void earbudsConnectedWithinTheTimeoutStayConnected() throws Exception {
        RantionDevice earbuds = tapFound(Robolectric.buildActivity(DeviceScanActivity.class).setup().get(), RantionDevice::isEarbuds);
        ConnectingActivity connecting = Robolectric.buildActivity(ConnectingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ConnectDeviceFragment page = (ConnectDeviceFragment)
                connecting.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(waitFor(() -> page.binding.connectedView.getVisibility() == View.VISIBLE));
        // Ten more seconds of looper time go past the connection timeout, showing that a
        // connection made in time is not turned into a failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, page.binding.connectFailedView.root.getVisibility());
        assertTrue(DeviceManager.getServer(earbuds).isConnected());
    }

    @Test
    public void earbudsThatNeverAnswerEndInTheFailurePanelWhoseHelpOpensTheirGuide() throws Exception {
        // Silent earbuds never answer, so the connection can only time out.
        devices.earbuds.silent = true;
        RantionDevice earbuds = tapFound(Robolectric.buildActivity(DeviceScanActivity.class).setup().get(), RantionDevice::isEarbuds);
        ConnectingActivity connecting = Robolectric.buildActivity(ConnectingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ConnectDeviceFragment page = (ConnectDeviceFragment)
                connecting.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(View.GONE, page.binding.connectingHelp.getVisibility());
        // By 4 s of looper time the help shows while the failure panel is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, page.binding.connectingHelp.getVisibility());
        assertEquals(View.GONE, page.binding.connectFailedView.root.getVisibility());
        // At 11 s in all, the failure panel has replaced the connecting view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, page.binding.connectFailedView.root.getVisibility());
        assertEquals(View.GONE, page.binding.connectingView.getVisibility());
        // No server is kept for a device whose connection failed.
        assertNull(DeviceManager.getServer(earbuds));

        page.binding.connectFailedView.help.performClick();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(JaltavikConnectGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The action reopens the scan page and finishes the connecting page.
        page.binding.connectFailedView.action.performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(connecting.isFinishing());
    }
}
