/*
 * Part of the stand-in devices (the earbuds and the sound bar are not available): a GATT callback
 * that hands every call on to the app's callback, so a stand-in can see the app's writes first.
 */
package stubs.devices;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Relays each GATT callback it overrides, arguments unchanged, to the wrapped callback in app, so
 * a subclass can override one method, act on the event first and call super to pass it on, as
 * StandInPeripheral does to record writes and CCC changes before the app's callback sees them.
 */
class ForwardingGattCallback extends BluetoothGattCallback {
    final BluetoothGattCallback app;

    ForwardingGattCallback(BluetoothGattCallback app) {
        this.app = app;
    }

    @Override public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) { app.onPhyUpdate(g, tx, rx, status); }
    @Override public void onPhyRead(BluetoothGatt g, int tx, int rx, int status) { app.onPhyRead(g, tx, rx, status); }
    @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }
    @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
    @SuppressWarnings("deprecation")
    @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { app.onCharacteristicRead(g, c, status); }
    @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) { app.onCharacteristicRead(g, c, value, status); }
    @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { app.onCharacteristicWrite(g, c, status); }
    @SuppressWarnings("deprecation")
    @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) { app.onCharacteristicChanged(g, c); }
    @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) { app.onCharacteristicChanged(g, c, value); }
    @SuppressWarnings("deprecation")
    @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorRead(g, d, status); }
    @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) { app.onDescriptorRead(g, d, status, value); }
    @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorWrite(g, d, status); }
    @Override public void onReliableWriteCompleted(BluetoothGatt g, int status) { app.onReliableWriteCompleted(g, status); }
    @Override public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) { app.onReadRemoteRssi(g, rssi, status); }
    @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { app.onMtuChanged(g, mtu, status); }
    @Override public void onServiceChanged(BluetoothGatt g) { app.onServiceChanged(g); }
    @Override public void onConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) { app.onConnectionUpdated(g, interval, latency, timeout, status); }
    @Override public void onSubrateChange(BluetoothGatt g, int factor, int latency, int continuation, int timeout, int status) { app.onSubrateChange(g, factor, latency, continuation, timeout, status); }
}
