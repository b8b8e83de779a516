package app.ble;

import android.annotation.SuppressLint;

import com.garlavio.data.QuarolioDeviceInfo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import kotlin.collections.ArraysKt;
import model.RantionDevice;

/**
 * Keeps the last connected device: each device that connects or changes is stored, with the time,
 * as the QuarolioDeviceInfo that the main page offers to connect again.
 */
public final class BluetoothHelper {
    private static final String LAST_CONNECTED_DEVICE = "last_connected_device";

    public static void onDeviceConnected(RantionDevice device) {
        if (device == null) {
            return;
        }
        device.status = 1;
        notifyDeviceUpdated(device);
    }

    @SuppressLint("MissingPermission")
    public static void notifyDeviceUpdated(RantionDevice device) {
        if (device == null) {
            return;
        }
        QuarolioDeviceInfo info = device.deviceInfo == null ? new QuarolioDeviceInfo() : device.deviceInfo;
        info.setAddress(device.bluetoothDevice.getAddress());
        if (info.getName() == null) {
            info.setName(device.bluetoothDevice.getName());
        }
        info.setType(device.type == null ? 0 : device.type);
        info.setAds(ArraysKt.toList(device.scanRecord));
        info.setConnectedTime(System.currentTimeMillis());
        device.deviceInfo = info;
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).putString(LAST_CONNECTED_DEVICE, new Gson().toJson(info));
    }

    public static QuarolioDeviceInfo getLastConnectedDevice() {
        String json = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString(LAST_CONNECTED_DEVICE, null);
        return json == null ? null : new Gson().fromJson(json, QuarolioDeviceInfo.class);
    }
}
