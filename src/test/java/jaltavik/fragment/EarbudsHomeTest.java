/*
 * Drives the earbuds' page of MainActivity under Robolectric. connect finds the earbuds by address
 * in a scan, registers a QuarolioServer for them in DeviceManager and opens GATT. The tests then
 * build MainActivity, find the JaltavikFragment tagged with the earbuds' address and tap its
 * views. Each tap should reach the EarbudsDevice, whose state the tests read back alongside the
 * page's views. idle advances the main looper after every step so that posted work has run before
 * the checks.
 */
package jaltavik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.ble.DeviceManager;
import app.ble.DeviceServer;
import app.device.DeviceState;
import app.quarolio.bluetooth.QuarolioServer;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.main.views.AncGradeProgressView;
import model.RantionDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.devices.EarbudsDevice;
import stubs.devices.StandInDevices;

/** The earbuds' home page on the main screen, with the stand-in earbuds connected as ConnectDeviceFragment connects them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EarbudsHomeTest {

    /** Finds the device by address in a scan and connects it with the calls ConnectDeviceFragment.connectDevice makes. */
    public static StandInDevices connect(String address, int type, DeviceServer server) {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are needed by the scan and the GATT connection below.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Cleared so servers registered by an earlier test do not stay in the static map.
        DeviceManager.deviceMap.clear();
        StandInDevices devices = StandInDevices.start(app);
        // One-element array lets the anonymous callback store the match. It is read right after
        // startScan with no idle in between, so the match must be reported during startScan
        // itself; otherwise found[0] stays null and the next step throws a NullPointerException.
        ScanResult[] found = new ScanResult[1];
        BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(new ScanCallback() {
            @Override public void onScanResult(int callbackType, ScanResult result) {
                if (result.getDevice().getAddress().equals(address)) found[0] = result;
            }
        });
        RantionDevice device = new RantionDevice(found[0].getScanRecord().getBytes(), found[0].getDevice(), type);
        // The server gets its device, map entry and Connecting state before connectGatt, so it is
        // wired to the device when the connection begins.
        DeviceManager.putServer(device, server);
        server.device = device;
        server.state.setValue(new DeviceState.Connecting(device));
        server.listener.onDeviceFound(device);
        // The callback is kept on the server as well as passed in, and connectGatt is given a null
        // context.
        server.gatt = device.bluetoothDevice.connectGatt(null, false, server.gattCallback = server.new GattCallback());
        // Lets the connection and its setup run before the caller builds any page.
        idle();
        return devices;
    }

    public static void idle() {
        // 20 rounds of 200 ms move the main looper's clock 4 seconds in all, running tasks posted
        // with delays up to that.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    @Test
    public void showsTheEarbudsAndSendsTheNoiseMode() {
        // Type 0 is passed for the earbuds, with a new QuarolioServer as their server.
        StandInDevices devices = connect(StandInDevices.EARBUDS_BLE_ADDRESS, 0, new QuarolioServer());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        JaltavikFragment page = (JaltavikFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.EARBUDS_BLE_ADDRESS);
        assertEquals(StandInDevices.EARBUDS_NAME, page.binding.deviceName.getText().toString());
        // 80% matches the left-ear power the earbuds report, seen as leftEarPower 80 in the codec
        // tests.
        assertEquals("80%", ((TextView) page.binding.leftPowerLayout.powerValueView).getText().toString());

        // Tab index 2 is transparency, which should set the earbuds' noise mode to 2; tab 0 gives
        // mode 1.
        TextView transparency = (TextView) page.binding.ancTabLayout.getChildAt(2);
        transparency.performClick();
        idle();
        assertEquals(2, devices.earbuds.earbuds.state.noiseMode);
        assertTrue(transparency.isSelected());
    }

    /**
     * Returns the resource id the check icon's drawable was created from, which tells a checked
     * item from an unchecked one.
     */
    private static int checkIcon(View ancItem) {
        return shadowOf(((ImageView) ancItem.findViewById(R.id.check_view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ancPresetAndManualLevelReachTheEarbuds() {
        EarbudsDevice earbuds = connect(StandInDevices.EARBUDS_BLE_ADDRESS, 0, new QuarolioServer()).earbuds.earbuds;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        JaltavikFragment page = (JaltavikFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.EARBUDS_BLE_ADDRESS);
        page.binding.ancTabLayout.getChildAt(0).performClick(); // the tabs: ANC, normal, transparency
        idle();
        assertEquals(1, earbuds.state.noiseMode);

        // Item 1 of the ANC list is the indoor preset: it should set noise grade 4 and move the
        // check mark off item 0.
        View indoor = page.binding.ancItemLayout.getChildAt(1);
        indoor.performClick();
        idle();
        assertEquals(4, earbuds.state.noiseGrade);
        assertEquals(R.drawable.ic_radio_button_checked, checkIcon(indoor));
        assertEquals(R.drawable.ic_radio_button_uncheck, checkIcon(page.binding.ancItemLayout.getChildAt(0)));

        // Item 3 opens the manual level dial inside ancGradleLayout.
        page.binding.ancItemLayout.getChildAt(3).performClick();
        idle();
        assertEquals(View.VISIBLE, page.binding.ancGradleLayout.getVisibility());
        AncGradeProgressView level = page.binding.ancGradeView;
        View window = activity.getWindow().getDecorView(); // the dial finds its centre when its window draws
        // Drawing into an offscreen bitmap the window's size gives the dial that draw without a
        // real screen.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // r is 5 px less than half the dial's height, so both touch points fall just inside the
        // dial's edge.
        float x = level.getWidth() / 2f, y = level.getHeight() / 2f, r = y - 5;
        level.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y - r, 0)); // top of the dial: 5
        level.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x + r, y, 0)); // a quarter turn on: 8
        idle();
        // The earbuds, the dial's value and its text must all agree on 8.
        assertEquals(8, earbuds.state.noiseGrade);
        assertEquals(8, level.getValue());
        assertEquals("8", ((TextView) level.binding.meterText).getText().toString());
    }
}
