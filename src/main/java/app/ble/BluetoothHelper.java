package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.garlavio.data.QuarolioDeviceInfo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import model.RantionDevice;

/**
 * Keeps the last connected device: each device that connects or changes is stored, with the time,
 * as the QuarolioDeviceInfo that the main page offers to connect again.
 */
public final class BluetoothHelper {
    /**
     * MMKV key under which report writes the device as JSON and getLastConnectedDevice reads it
     * back.
     */
    private static final String LAST_CONNECTED_DEVICE = "last_connected_device";

    public static void onDeviceConnected(RantionDevice device) {
        if (device == null) {
            return;
        }
        // Status 1 marks the device as connected before its info is stored.
        device.status = 1;
        notifyDeviceUpdated(device);
    }

    @SuppressLint("MissingPermission")
    public static void notifyDeviceUpdated(RantionDevice device) {
        if (device == null) {
            return;
        }
        // Reuses the device's existing info so values set earlier, such as a name, are kept;
        // otherwise an empty one is filled.
        QuarolioDeviceInfo info = device.deviceInfo == null ? new QuarolioDeviceInfo() : device.deviceInfo;
        // Only device is checked for null; device.bluetoothDevice must be set by now.
        info.setAddress(device.bluetoothDevice.getAddress());
        // A name already on the info wins over the system Bluetooth name.
        if (info.getName() == null) {
            info.setName(device.bluetoothDevice.getName());
        }
        // A missing type is stored as 0.
        info.setType(device.type == null ? 0 : device.type);
        info.setAds(ArraysKt.toList(device.scanRecord));
        info.setConnectedTime(System.currentTimeMillis());
        // Written back so the next update starts from the same info.
        device.deviceInfo = info;
        report(info);
    }

    /** Stores {@code info} (name, time, address, scan record, config as JSON) as the last connected device. */
    public static void report(QuarolioDeviceInfo info) {
        // Multi-process mode, so every process of the app reads the same stored value.
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).putString(LAST_CONNECTED_DEVICE, new Gson().toJson(info));
    }

    public static QuarolioDeviceInfo getLastConnectedDevice() {
        String json = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString(LAST_CONNECTED_DEVICE, null);
        // Null when no device has been stored yet.
        return json == null ? null : new Gson().fromJson(json, QuarolioDeviceInfo.class);
    }

    /**
     * The bonded devices that are connected to the phone right now (BluetoothDevice.isConnected is
     * hidden API, so it is called by reflection); empty when Bluetooth is missing.
     */
    @SuppressLint("MissingPermission")
    public static List<BluetoothDevice> getSystemConnectedDevices() throws ReflectiveOperationException {
        List<BluetoothDevice> connected = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return connected;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            // getMethod throws if the hidden method is absent, which goes to the caller; a null or
            // false result counts as not connected.
            if (Boolean.TRUE.equals(BluetoothDevice.class.getMethod("isConnected").invoke(device))) {
                connected.add(device);
            }
        }
        return connected;
    }

    /**
     * An audio device (earbuds, headphones, speakers): the kind whose BLE side the scan looks for.
     */
    @SuppressLint("MissingPermission")
    public static boolean isSupportedDevice(BluetoothDevice device) {
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        // A device that reports no class is not supported.
        return bluetoothClass != null && bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO;
    }
}
