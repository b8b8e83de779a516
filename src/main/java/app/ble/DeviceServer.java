/*
 * Holds one BLE GATT connection to a device and the LiveData that observers read from it.
 * GattCallback receives the stack's events. A successful connect starts service discovery.
 * Discovery then stores the gatt and the write characteristic, requests a larger MTU, has the
 * subclass enable notifications and reports the device as connected. Any disconnect calls stop.
 * Incoming notification bytes are queued on PackageSender.instance paired with this server, and
 * each finished write asks that sender for the next one. sendMessage does nothing until discovery
 * has set the characteristic. Subclasses supply start, stop, notification setup and config
 * handling.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import model.RantionDevice;
import app.device.DeviceState;

import java.util.Objects;

import kotlin.Unit;

public abstract class DeviceServer {
    private static final String TAG = "QuarolioServer";

    public BluetoothGatt gatt;
    /**
     * Optional: updateDeviceName checks it for null before reporting a name change.
     */
    public ServerListener listener;
    public GattCallback gattCallback;
    public AdvertiseCallback advertiser;

    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public final MutableLiveData<DeviceState> state = new MutableLiveData<>();
    public BluetoothGatt connectionGatt; // the gatt established connection
    public long startTime;
    /**
     * Set by onServicesDiscovered from the service and write UUIDs in BleUuids. While it is null,
     * sendMessage drops its bytes.
     */
    public BluetoothGattCharacteristic characteristic;
    /**
     * Bound to the main looper, so handleMessage always runs on the main thread whatever thread
     * posts to it.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper());
    /**
     * Passed to BluetoothHelper on discovery and to the listener on name changes. It is a separate
     * object from the BluetoothDevice read from the gatt.
     */
    public RantionDevice device;
    /**
     * The native codec's session, created by start(); 0 while there is none.
     */
    public long handle;

    public DeviceServer() {
        final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

        // Low-power advertising with a timeout of 0, which the platform treats as no time limit.
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_POWER)
                .setTimeout(0)
                .build();

        // The advertisement carries the advertise service UUID from BleUuids and the adapter's
        // device name.
        AdvertiseData data = new AdvertiseData.Builder().addServiceUuid(new ParcelUuid(BleUuids.ADVERTISE_SERVICE_UUID)).setIncludeDeviceName(true).build();
    }

    /**
     * Called from GattCallback with its arguments swapped. It does nothing unless discovery
     * succeeded, so a failed discovery leaves connectionGatt and characteristic as they were.
     */
    @SuppressLint("MissingPermission")
    public void onServicesDiscovered(int status, BluetoothGatt discoveredGatt) {
        Log.d(TAG, "onServicesDiscovered: Have gatt " + discoveredGatt);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "onServicesDiscovered: Have gatt " + discoveredGatt);
            // Stored first so that sendMessage and the MTU request below have a gatt to use.
            connectionGatt = discoveredGatt;
            BluetoothDevice device = discoveredGatt.getDevice();
            String deviceName = device.getName();
            // postValue can be called from any thread, which matters because this is reached from
            // a GATT callback. A missing name becomes an empty string, so observers never get null
            // from here.
            this.nameLiveData.postValue(deviceName == null ? "" : deviceName);
            // set up the characteristic used to send messages
            characteristic = discoveredGatt.getService(BleUuids.serviceUuid).getCharacteristic(BleUuids.writeUuid);

            // set up the mtu request with device to transport data
            if (connectionGatt != null) {
                // Asks for a 512-byte MTU. The stack grants it asynchronously, and nothing here
                // waits for the answer before the steps below run.
                connectionGatt.requestMtu(512);
            }

            // Notifications reach onCharacteristicChanged only for the characteristics the
            // subclass enables here.
            enableNotifications(discoveredGatt);

            // The task is built with this server and code 6 and runs later on the main thread
            // through handler.
            handler.post(new ServerTask(this, 6));
            // Uses the RantionDevice field through this, not the BluetoothDevice local declared
            // above under the same name.
            BluetoothHelper.onDeviceConnected(this.device);
        }
    }

    /**
     * Writes the bytes to the characteristic found at discovery. The boolean from
     * writeCharacteristic only says whether the request was accepted; completion comes back in
     * GattCallback.onCharacteristicWrite, and a refused write is only logged. With no
     * characteristic, nothing happens and nothing is logged. With a characteristic but no gatt,
     * only the no-connection message is logged.
     */
    @SuppressLint("MissingPermission")
    public void sendMessage(byte[] messageBytes) {
        BluetoothGattCharacteristic messageCharacteristic = this.characteristic;
        if (messageCharacteristic != null) {
            // The value must be set before the write, because writeCharacteristic sends whatever
            // value the characteristic holds at that moment.
            messageCharacteristic.setValue(messageBytes);
            // unit stays null only when there is no connectionGatt, and the check after the branch
            // relies on that to log the missing connection.
            Unit unit;
            if (connectionGatt == null) {
                unit = null;
            } else {
                boolean success = connectionGatt.writeCharacteristic(messageCharacteristic);
                Log.d(TAG, "onServicesDiscovered: message send: " + success);
                if (success) {
                    Log.d(TAG, "send succeed.");
                }
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                Log.d(TAG, "sendMessage: no gatt connection to send a message with");
            }
        }
    }


    /**
     * Receives the stack's GATT events for this server, logs them, and forwards them either to the
     * outer DeviceServer or to PackageSender.instance. It keeps no state of its own.
     */
    public final class GattCallback extends BluetoothGattCallback {
        // status indicates if the connection succeed,
        // newState indicates the new state of the device,
        // which will tend to be either BluetoothProfile.STATE_CONNECTED and BluetoothProfile.STATE_DISCONNECTED
        @SuppressLint("MissingPermission")
        @Override
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            boolean success = status == BluetoothGatt.GATT_SUCCESS;
            boolean connected = newState == BluetoothProfile.STATE_CONNECTED;
            Log.d(TAG, "onConnectionStateChange: Client " + gatt + "  success: " + success + " connected: " + connected);
            // Any disconnect calls stop, whatever the status, including a failed
            // connection attempt.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                DeviceServer.this.stop();
            }
            // discover services of the gatt server
            if (success && connected) {
                // Discovery runs only after a successful connect, and its result arrives in
                // onServicesDiscovered below.
                gatt.discoverServices();
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public final void onServicesDiscovered(BluetoothGatt discoveredGatt, int status) {
            super.onServicesDiscovered(discoveredGatt, status);
            // Forwards with the arguments in the outer method's order, status first.
            DeviceServer.this.onServicesDiscovered(status, discoveredGatt);
        }

        @Override
        public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            byte[] value = characteristic == null ? null : characteristic.getValue();
            // The value is turned into a hex dump for the log; for example, bytes 0x01 and 0xAB
            // give "01 AB ". sb stays null, and logs as null, when there is no value.
            StringBuffer sb = null;
            if (characteristic != null && characteristic.getValue() != null) {
                sb = new StringBuffer();
                for (byte b : characteristic.getValue()) {
                    sb.append(String.format("%02X", (byte) b)).append(" ");
                }
            }
            Log.d(TAG, "onCharacteristicRead something coming status is " + status +
                    ", size is " + (value == null ? null : value.length) + " ? " + (characteristic == null ? null : characteristic.getUuid()) +
                    "----" + sb);
            // Goes to the outer hook, which does nothing unless a subclass overrides it.
            DeviceServer.this.onCharacteristicRead(gatt, characteristic);
        }

        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            try {
                super.onCharacteristicChanged(gatt, characteristic);
                Log.d(TAG, "onCharacteristicChanged---" + Thread.currentThread().getId() + "/" + Looper.getMainLooper().getThread().getId() + "--" + (characteristic == null ? null : characteristic.getUuid()) +
                        "---size is " + (characteristic == null || characteristic.getValue() == null ? null : characteristic.getValue().length));
                final byte[] value = characteristic == null ? null : characteristic.getValue();
                // Empty or missing values are dropped without being queued.
                if (value != null && value.length != 0) {
                    // capture message
                    PackageSender sender = PackageSender.instance;
                    // Each value is paired with this server, so whoever drains the queue can tell
                    // which connection sent it.
                    sender.receiveQueue.put(new Pair<>(DeviceServer.this, value));
                    // the first queued message starts the processing
                    if (sender.receiveQueue.size() == 1) {
                        // Message 101 is sent only when the queue goes from empty to one entry. A
                        // second value arriving while the first is still queued sees size 2 and
                        // sends nothing more.
                        sender.handler.sendEmptyMessage(101);
                    }
                }
            } catch (Throwable thrown) {
                // sneakyThrow throws by itself, so this throw never runs and only satisfies the
                // compiler. Whatever the body threw leaves unwrapped.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            StringBuffer sb = null;
            if (characteristic != null && characteristic.getValue() != null) {
                sb = new StringBuffer();
                for (byte b : characteristic.getValue()) {
                    sb.append(String.format("%02X", (byte) b)).append(" ");
                }
            }
            Log.d(TAG, "onCharacteristicWrite something sent status is " + status +
                    ", size is " + (characteristic == null || characteristic.getValue() == null ? null : characteristic.getValue().length) +
                    "---" + sb);

            // Called for every finished write whatever its status, so PackageSender moves on to
            // its next queued write after each one completes.
            PackageSender.instance.sendNext(true);
        }

        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            StringBuffer sb = null;
            // The dump below shows the owning characteristic's cached value, not the descriptor's
            // own value.
            BluetoothGattCharacteristic characteristic = descriptor == null ? null : descriptor.getCharacteristic();

            if (descriptor != null && characteristic != null && characteristic.getValue() != null) {
                sb = new StringBuffer();
                for (byte b : characteristic.getValue()) {
                    sb.append(String.format("%02X", (byte) b)).append(" ");
                }
            }
            Log.d(TAG, "onDescriptorWrite :" + sb);
        }

        @Override
        public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            StringBuffer sb = null;
            BluetoothGattCharacteristic characteristic = descriptor == null ? null : descriptor.getCharacteristic();
            if (descriptor != null && characteristic != null && characteristic.getValue() != null) {
                sb = new StringBuffer();
                for (byte b : characteristic.getValue()) {
                    sb.append(String.format("%02X", (byte) b)).append(" ");
                }
            }

            Log.d(TAG, "onDescriptorRead :" + sb);
        }

        // rethrows any exception unchanged, checked ones included
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is erased, so the cast is unchecked, and the original exception, checked or not,
            // is thrown as it is without needing a throws clause at the caller.
            throw (T) thrown;
        }
    }

    /**
     * Hook run for every characteristic read. It does nothing unless overridden, and the
     * characteristic passed in may be null.
     */
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public abstract void receivePackage(byte[] data);

    public abstract void requestConfig();

    public abstract Object getConfig();

    public final String getDeviceName() {
        // May return null until a name has been posted and delivered, since postValue updates the
        // value later on the main thread.
        return this.nameLiveData.getValue();
    }

    public void handleMessage(Message msg) {
        // Reached through MessageHandler for every message sent to handler; every code other than
        // 55 is ignored.
        switch (msg.what) {
            // message 55 signals that the server is ready
            case 55:
                requestConfig();
                break;
            default:
                break;
        }
    }

    public final boolean isConnected() {
        // Objects.equals treats a value never posted, which is null, as not connected.
        return Objects.equals(connected.getValue(), true);
    }

    @SuppressLint("MissingPermission")
    public abstract void enableNotifications(BluetoothGatt discoveredGatt);

    /**
     * Called by GattCallback on every disconnect, on whatever thread delivers that event.
     */
    public abstract void stop();

    public abstract void start();

    public final void updateDeviceName(String name) {
        // The listener is told right away, while the posted value reaches nameLiveData later, so
        // getDeviceName inside the listener may still return the old name.
        nameLiveData.postValue(name);
        ServerListener listener = this.listener;
        if (listener != null) {
            listener.onDeviceLog(this.device, name);
        }
    }
}
