package app.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import app.ble.DeviceManager;
import app.ble.DeviceServer;
import app.device.DeviceState;
import com.garlavio.main.pages.MainActivity;
import model.RantionDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.devices.StandInDevices;

/** The sound bar's page on the main screen, with the stand-in sound bar connected as ConnectDeviceFragment connects it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SoundbarPageTest {

    /** Finds the sound bar by address in a scan and connects it with the calls ConnectDeviceFragment.connectDevice makes. */
    public static StandInDevices connect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        DeviceManager.deviceMap.clear();
        StandInDevices devices = StandInDevices.start(app);
        ScanResult[] found = new ScanResult[1];
        BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(new ScanCallback() {
            @Override public void onScanResult(int callbackType, ScanResult result) {
                if (result.getDevice().getAddress().equals(StandInDevices.SOUNDBAR_ADDRESS)) found[0] = result;
            }
        });
        RantionDevice device = new RantionDevice(found[0].getScanRecord().getBytes(), found[0].getDevice(), 1);
        DeviceServer server = new app.bluetooth.server.DeviceServer();
        DeviceManager.putServer(device, server);
        server.device = device;
        server.state.setValue(new DeviceState.Connecting(device));
        server.listener.onDeviceFound(device);
        server.gatt = device.bluetoothDevice.connectGatt(null, false, server.gattCallback = server.new GattCallback());
        idle();
        return devices;
    }

    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    @Test
    public void volumeAndMuteReachTheSoundbar() {
        StandInDevices devices = connect();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DeviceSettingsFragment page = (DeviceSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.SOUNDBAR_ADDRESS);
        assertEquals(devices.soundbar.soundbar.state.volume, page.binding.volumeSeekBar.getProgress());

        page.binding.muteButton.performClick();
        idle();
        assertEquals(1, devices.soundbar.soundbar.state.muted);
        assertEquals(1, page.config.muted);
    }
}
