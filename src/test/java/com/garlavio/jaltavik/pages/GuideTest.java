/*
 * Opens each connect guide and checks that it hands over to the connecting page, or closes itself,
 * once its device is found. The setup grants the Bluetooth permissions and calls
 * `StandInDevices.start` before any page is built. The earbuds test steps through the two guide
 * screens to the system Bluetooth settings and then simulates coming back. The sound bar test
 * starts its guide through the guide's launcher and then connects the sound bar with
 * `scanAndConnect`.
 */
package com.garlavio.jaltavik.pages;

import static com.garlavio.jaltavik.pages.ConnectTest.scanAndConnect;
import static com.garlavio.jaltavik.pages.ConnectTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.garlavio.StartApp;
import com.garlavio.dhts300.pages.DhtS300ConnectGuideActivity;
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

/** The connect guides wait for their device and close when it is there. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private CloudServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        // Scanning and connecting on recent Android need these runtime permissions, so they are
        // granted before any page starts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        StandInDevices.start(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void earbudsGuideTwoStepsThenFindsTheEarbudsAndCloses() throws Exception {
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        // The scan page fills its manual list asynchronously; row 0 opens the earbuds guide.
        assertTrue(waitFor(() -> scan.binding.manuallyList.getChildCount() == 2));
        scan.binding.manuallyList.getChildAt(0).performClick();
        JaltavikConnectGuideActivity first = Robolectric.buildActivity(JaltavikConnectGuideActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((View) first.binding.actionView).performClick();
        // The first screen starts step two for a result, so the intent comes from the activity's
        // queue and not the application's.
        Intent stepTwo = shadowOf(first).getNextStartedActivityForResult().intent;
        ActivityController<JaltavikConnectGuideActivity> second =
                Robolectric.buildActivity(JaltavikConnectGuideActivity.class, stepTwo).setup();
        ((View) second.get().binding.actionView).performClick();
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // Back from the system settings: the guide scans for its earbuds.
        second.pause().resume();
        Intent[] next = new Intent[1];
        // `getNextStartedActivity` removes the intent it returns, so the lambda saves it in a
        // one-element array, which it may write to where a local variable could not be assigned.
        assertTrue(waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ConnectingActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void soundbarGuideClosesWhenItsSoundbarConnects() throws Exception {
        // As the connecting page's help opens it, for the sound bar being connected.
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        // Opens the guide for the sound bar's address, as the connecting page's help would.
        DhtS300ConnectGuideActivity.launcher.start(scan, StandInDevices.SOUNDBAR_ADDRESS);
        DhtS300ConnectGuideActivity guide = Robolectric.buildActivity(DhtS300ConnectGuideActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        scanAndConnect(app, RantionDevice::isSoundbar);
        // Connecting the sound bar is enough to make the guide finish itself.
        assertTrue(guide.isFinishing());
    }
}
