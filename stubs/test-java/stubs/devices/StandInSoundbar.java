/*
 * Stand-in for the DHT-S300 TV sound bar (not available), hosted by Robolectric's Bluetooth
 * shadows: a BLE peripheral that advertises the sound bar's service and SKU, serves its model
 * number (the SKU) in the Device Information service, and lets its SoundbarDevice keep the state
 * and answer the app's commands.
 */
package stubs.devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import app.ble.BleUuids;

import static org.robolectric.Shadows.shadowOf;

public final class StandInSoundbar extends StandInPeripheral {
    public static final UUID DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    /** The SKU: the app lists a sound bar whose advertised SKU contains "EC". */
    public static final String SKU = "ECS300";

    public final SoundbarDevice soundbar;
    /** Readable, the SKU padded with zeros to 16 bytes. */
    public final BluetoothGattCharacteristic modelNumber = new BluetoothGattCharacteristic(MODEL_NUMBER,
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);

    public StandInSoundbar(String address, String name) {
        this(address, new SoundbarDevice(name, SKU));
    }

    private StandInSoundbar(String address, SoundbarDevice soundbar) {
        super(address, soundbar.name, soundbar::receive);
        this.soundbar = soundbar;
        BluetoothGattService information = new BluetoothGattService(DEVICE_INFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        modelNumber.setValue(Arrays.copyOf(SKU.getBytes(StandardCharsets.UTF_8), 16));
        information.addCharacteristic(modelNumber);
        extraServices.add(information);
        soundbar.onNameChanged(name -> shadowOf(device).setName(name));
    }

    public static UUID serviceUuid() {
        return BleUuids.QUAROLIO_SERVICE;
    }

    public void advertise() {
        advertise(Advertisement.bytes(serviceUuid(), soundbar.name, 0, address, SKU));
    }

    @Override
    protected void onLinked() {
        soundbar.attach(this::post);
    }

    @Override
    protected void onUnlinked() {
        soundbar.attach(null);
    }
}
