/*
 * Stand-in for the "Dobuds ONE" earbuds (not available), hosted by Robolectric's Bluetooth
 * shadows: a BLE peripheral that advertises the earbuds' service, and a classic device at the
 * neighbouring address that is bonded and connected for A2DP and headset audio, as the phone
 * sees earbuds in use. Its EarbudsDevice keeps the state and answers the app's commands.
 */
package stubs.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import app.ble.BleUuids;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;

public final class StandInEarbuds extends StandInPeripheral {
    public static final String SKU = "EC6519";

    public final EarbudsDevice earbuds;
    /** The classic (audio) side: the BLE address with another last byte. */
    public final BluetoothDevice classic;

    public StandInEarbuds(String bleAddress, String classicAddress, String name, int colour) {
        this(bleAddress, classicAddress, new EarbudsDevice(name, colour));
    }

    private StandInEarbuds(String bleAddress, String classicAddress, EarbudsDevice earbuds) {
        super(bleAddress, earbuds.name(), earbuds::receive);
        this.earbuds = earbuds;
        classic = adapter.getRemoteDevice(classicAddress);
        shadowOf(classic).setName(earbuds.name());
        shadowOf(classic).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        earbuds.onNameChanged(name -> {
            shadowOf(device).setName(name);
            shadowOf(classic).setName(name);
        });
    }

    public static UUID serviceUuid() {
        return BleUuids.JALTAVIK_SERVICE;
    }

    public void advertise() {
        advertise(Advertisement.bytes(serviceUuid(), earbuds.name(), earbuds.state.color, classic.getAddress(), SKU));
    }

    /** Bonded, and connected for A2DP and headset: the earbuds are in the user's ears. */
    public void connectClassic() {
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowOf(classic).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(classic).setBluetoothClass(newBluetoothClass(BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES));
        shadowOf(classic).setConnected(true);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(classic);
        shadowAdapter.setBondedDevices(bonded);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(classic, BluetoothProfile.STATE_CONNECTED);
        shadowAdapter.setProfileProxy(BluetoothProfile.A2DP, a2dp);
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addDevice(classic, BluetoothProfile.STATE_CONNECTED);
        shadowAdapter.setProfileProxy(BluetoothProfile.HEADSET, headset);
        shadowAdapter.setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        shadowAdapter.setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
    }

    private static BluetoothClass newBluetoothClass(int deviceClass) {
        try {
            Constructor<BluetoothClass> c = BluetoothClass.class.getDeclaredConstructor(int.class);
            c.setAccessible(true);
            return c.newInstance(deviceClass);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onLinked() {
        earbuds.attach(this::post);
        earbuds.linked();
    }

    @Override
    protected void onUnlinked() {
        earbuds.attach(null);
    }
}
