/*
 * Entry of the stand-in devices (the earbuds and the sound bar are not available): installs a
 * pair of earbuds and a sound bar into Robolectric's Bluetooth shadows. Only the start command
 * and the tests call it, after Robolectric has set up the application (the shadows are reset
 * before each test, so call it again in each one).
 */
package stubs.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class StandInDevices {
    public static final String EARBUDS_BLE_ADDRESS = "C0:FF:EE:00:10:02";
    public static final String EARBUDS_CLASSIC_ADDRESS = "C0:FF:EE:00:10:01";
    public static final String EARBUDS_NAME = "Donner Dobuds ONE";
    public static final String SOUNDBAR_ADDRESS = "C0:FF:EE:00:20:01";
    public static final String SOUNDBAR_NAME = "DHT-S300";

    public final StandInEarbuds earbuds;
    public final StandInSoundbar soundbar;

    private StandInDevices(StandInEarbuds earbuds, StandInSoundbar soundbar) {
        this.earbuds = earbuds;
        this.soundbar = soundbar;
    }

    /**
     * Bluetooth on (with the STATE_CHANGED broadcast a phone sends), the earbuds in use (classic
     * audio connected) and advertising, the sound bar advertising.
     */
    public static StandInDevices start(Context context) {
        // A test starts like a fresh app process: the app's packet queues (static, so they outlive
        // the previous test in the same JVM) start empty and idle.
        app.ble.PackageSender.instance.sendQueue.clear();
        app.ble.PackageSender.instance.receiveQueue.clear();
        app.ble.PackageSender.instance.sending = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // the phone has Bluetooth Low Energy
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            int previous = adapter.getState();
            shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
            context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
                    .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous));
        }
        StandInEarbuds earbuds = new StandInEarbuds(EARBUDS_BLE_ADDRESS, EARBUDS_CLASSIC_ADDRESS, EARBUDS_NAME, 0);
        earbuds.connectClassic();
        earbuds.advertise();
        StandInSoundbar soundbar = new StandInSoundbar(SOUNDBAR_ADDRESS, SOUNDBAR_NAME);
        soundbar.advertise();
        return new StandInDevices(earbuds, soundbar);
    }
}
