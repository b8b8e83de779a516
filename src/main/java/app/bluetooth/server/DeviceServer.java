/*
 * Drives one Bluetooth LE speaker link. GATT callbacks find the service, choose a write
 * characteristic and enable notifications, while received bytes go to a native parser identified
 * by handle. start creates that native object with callback, which writes each reported field into
 * the shared config and posts a task, so the listener is called from the handler rather than from
 * the callback. A SKU read from a characteristic is trimmed, stored on the device and posted on
 * LiveEventBus. stop closes the GATT objects, destroys the native object and resets handle to 0,
 * so a later start makes a new one.
 */
package app.bluetooth.server;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Message;
import android.util.Log;

import app.ble.BleUuids;
import app.ble.BluetoothHelper;
import app.ble.ServerTask;
import app.logging.AppLog;
import app.quarolio.bluetooth.CallbackRunner;
import app.support.compat.DispatchRunnable;

import com.garlavio.data.QuarolioDeviceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.DhtUtils;
import com.quarolio.nativelib.MyOnDhtS300Callback;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import model.RantionDevice;

public final class DeviceServer extends app.ble.DeviceServer {
    /**
     * Null until the first onConfig; each per-field callback edits this object in place only when
     * it exists and drops the report otherwise.
     */
    public DhtS300ConfigT config;
    /**
     * While false, onVolumeChanged ignores volume reports; handleMessage with what 10001 sets it
     * back to true.
     */
    public boolean volumeEnabled = true;
    /**
     * Registered with the native side in start; each override records a value and posts a
     * Runnable, so listener calls run on the handler.
     */
    public final MyOnDhtS300Callback callback = new MyOnDhtS300Callback(this) {

        @Override
        public final void onAtmosStatusChanged(long timestamp, int handle, int atmos) {
            super.onAtmosStatusChanged(timestamp, handle, atmos);
            DeviceServer server = DeviceServer.this;
            DhtS300ConfigT current = server.config;
            if (current != null) {
                // The int is narrowed to a byte, so only its low 8 bits survive: 300 is stored as
                // 44.
                current.atmosAvailable = (byte) atmos;
                server.handler.post(new AtmosSleepTask(server, current, 0));
            }
        }

        @Override
        public final int onConfig(long timestamp, int handle, DhtS300ConfigT config) {
            DeviceServer server = DeviceServer.this;
            // The reference is swapped before StateTask 1 is posted, because that task reads
            // server.config when it runs instead of taking it as an argument.
            server.config = config;
            server.handler.post(new StateTask(server, 1));
            return super.onConfig(timestamp, handle, config);
        }

        @Override
        public final void onInputSourceChanged(long timestamp, int handle, int source) {
            super.onInputSourceChanged(timestamp, handle, source);
            DeviceServer server = DeviceServer.this;
            DhtS300ConfigT current = server.config;
            if (current != null) {
                current.intput = (byte) source;
                server.handler.post(new InputVolumeTask(server, current, 0));
            }
        }

        @Override
        public final void onModeChanged(long timestamp, int handle, int mode, int treble, int center, int bass) {
            super.onModeChanged(timestamp, handle, mode, treble, center, bass);
            DeviceServer server = DeviceServer.this;
            DhtS300ConfigT current = server.config;
            if (current != null) {
                // Narrowing happens before the switch, so a reported mode of 257 becomes 1 and
                // fills the music triple; 0, 4 or any other value lands in the atmos fields.
                byte modeValue = (byte) mode;
                current.mode = modeValue;
                // 1 = music, 2 = film, 3 = game, anything else = atmos
                switch (modeValue) {
                    case 1:
                        current.trembleMusic = (byte) treble;
                        current.centerMusic = (byte) center;
                        current.bassMusic = (byte) bass;
                        break;
                    case 2:
                        current.trembleFilm = (byte) treble;
                        current.centerFilm = (byte) center;
                        current.bassFilm = (byte) bass;
                        break;
                    case 3:
                        current.trembleGame = (byte) treble;
                        current.centerGame = (byte) center;
                        current.bassGame = (byte) bass;
                        break;
                    default:
                        current.trembleAtmos = (byte) treble;
                        current.centerAtmos = (byte) center;
                        current.bassAtmos = (byte) bass;
                        break;
                }
                server.handler.post(new ModeMuteTask(server, current, 0));
            }
        }

        @Override
        public final void onMutedChanged(long timestamp, int handle, int muted) {
            DeviceServer server = DeviceServer.this;
            DhtS300ConfigT current = server.config;
            if (current != null) {
                current.muted = (byte) muted;
                server.handler.post(new ModeMuteTask(server, current, 1));
            }
        }

        @Override
        public final void onResult(long timestamp, int handle, int result) {
            super.onResult(timestamp, handle, result);
            app.ble.DeviceServer server = DeviceServer.this;
            server.handler.post(new CallbackRunner(server, timestamp, handle, result, 1));
        }

        @Override
        public final void onSerialNum(long timestamp, int handle, String serialNum) {
            super.onSerialNum(timestamp, handle, serialNum);
            app.ble.DeviceServer server = DeviceServer.this;
            server.handler.post(new DispatchRunnable(server, serialNum, 2));
        }

        @Override
        public final void onSleepStatusChanged(long timestamp, int handle, int sleep) {
            super.onSleepStatusChanged(timestamp, handle, sleep);
            DeviceServer server = DeviceServer.this;
            DhtS300ConfigT current = server.config;
            if (current != null) {
                current.sleep = (byte) sleep;
                server.handler.post(new AtmosSleepTask(server, current, 1));
            }
        }

        @Override
        public final void onVolumeChanged(long timestamp, int handle, int volume) {
            super.onVolumeChanged(timestamp, handle, volume);
            DeviceServer server = DeviceServer.this;
            // super has already seen the report, so this gate only stops the config edit and the
            // listener update.
            if (!server.volumeEnabled) {
                return;
            }
            DhtS300ConfigT current = server.config;
            if (current != null) {
                current.volume = (byte) volume;
                server.handler.post(new InputVolumeTask(server, current, 1));
            }
        }
    };

    @Override
    public final void receivePackage(byte[] bytes) {
        // Bytes go straight to the native object under handle, which start sets and stop resets to
        // 0.
        DhtUtils.addPackage(handle, bytes);
    }

    /**
     * Treats the read value as a zero-padded text field: it strips trailing zero bytes, decodes
     * UTF-8, stores the result as the SKU on the device and its info, and posts it with the device
     * address. A null characteristic or value skips all of it, setupGatt included.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            byte[] value = characteristic.getValue();
            if (value != null) {
                List<Byte> bytes = ArraysKt.toList(value);
                List<Byte> trimmed = new ArrayList<>();
                // drop the trailing zero padding, collected back to front
                boolean trailing = true;
                // Walking from the end, zeros are skipped until the first non-zero byte, and every
                // byte after that is kept, so 41 00 42 00 00 becomes 41 00 42 once reversed, and
                // an all-zero value gives an empty SKU.
                for (int index = bytes.size() - 1; index >= 0; index--) {
                    if (bytes.get(index).byteValue() != 0 || !trailing) {
                        trailing = false;
                        trimmed.add(bytes.get(index));
                    }
                }
                Collections.reverse(trimmed);
                byte[] skuBytes = CollectionsKt.toByteArray(trimmed);
                Charset charset = Charset.forName("UTF-8");
                String sku = new String(skuBytes, charset);
                RantionDevice device = this.device;
                if (device != null) {
                    device.sku = sku;
                }
                String name = null;
                QuarolioDeviceInfo info;
                if (device == null) {
                    info = null;
                } else {
                    info = device.deviceInfo;
                }
                if (info != null) {
                    info.setSku(sku);
                }
                Observable observable = LiveEventBus.get("quarolio_bluetooth_device_get_sku");
                RantionDevice current = this.device;
                BluetoothDevice bluetoothDevice;
                String address;
                if (current != null && (bluetoothDevice = current.bluetoothDevice) != null) {
                    address = bluetoothDevice.getAddress();
                } else {
                    address = null;
                }
                // Posted even when device or its Bluetooth device is null, in which case the
                // address in the pair is null.
                observable.post(new Pair<>(address, sku));
                RantionDevice named = this.device;
                if (named != null) {
                    BluetoothDevice namedDevice = named.bluetoothDevice;
                    if (namedDevice != null) {
                        name = namedDevice.getName();
                    }
                }
                Log.d("QuarolioServer", "onCharacteristicRead name:" + name + " sku:" + sku);
                if (gatt != null) {
                    // setupGatt requests the MTU through this.gatt, so that request may go to a
                    // different object from the gatt passed here.
                    setupGatt(gatt);
                }
            }
        }
    }

    /**
     * Status 0 is GATT_SUCCESS; any other status leaves gatt unchanged and does nothing else. gatt
     * is stored before setupGatt because setupGatt reads this.gatt for the MTU request.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final void onServicesDiscovered(int status, BluetoothGatt discoveredGatt) {
        if (status == 0) {
            Log.d("QuarolioServer", "onServicesDiscovered: Have gatt " + discoveredGatt);
            this.gatt = discoveredGatt;
            // The device's name is kept as the base's onServicesDiscovered keeps it (the settings page shows it).
            String name = discoveredGatt.getDevice().getName();
            nameLiveData.postValue(name == null ? "" : name);
            setupGatt(discoveredGatt);
        }
    }

    @Override
    public final void requestConfig() {
        DhtUtils.getConfig(handle);
    }

    /**
     * The two checks are independent: 55 asks the native side for the config, 10001 re-enables
     * volume handling, and other codes are ignored.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 55) {
            requestConfig();
        }
        if (msg.what == 10001) {
            volumeEnabled = true;
        }
    }

    /**
     * Writes through the characteristic chosen in setupGatt; before that, or if none was found,
     * the call does nothing and logs nothing. The returned boolean only says whether Android
     * started the write.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final void sendMessage(byte[] messageBytes) {
        BluetoothGattCharacteristic characteristic = this.characteristic;
        if (characteristic != null) {
            characteristic.setValue(messageBytes);
            BluetoothGatt gatt = this.gatt;
            if (gatt == null) {
                Log.d("QuarolioServer", "sendMessage: no gatt connection to send a message with");
            } else {
                boolean writeCharacteristic = gatt.writeCharacteristic(characteristic);
                Log.d("QuarolioServer", "onServicesDiscovered: message send: " + writeCharacteristic);
                if (writeCharacteristic) {
                    Log.d("QuarolioServer", "send succeed.");
                }
            }
        }
    }

    /**
     * Enables local notifications on the notify characteristic; a missing service or
     * characteristic leaves notifications off without any log.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final void enableNotifications(BluetoothGatt discoveredGatt) {
        BluetoothGattService service = discoveredGatt.getService(BleUuids.serviceUuid);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(BleUuids.notifyUuid);
        if (notify != null) {
            discoveredGatt.setCharacteristicNotification(notify, true);
        }
    }

    /**
     * connectionGatt is closed before and after gatt, and then ServerTask 5 is posted. Clearing
     * device means later reads of this.device in onCharacteristicRead or setupGatt see null.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final void stop() {
        BluetoothGatt connection = connectionGatt;
        if (connection != null) {
            connection.close();
        }
        Log.d("QuarolioServer", "Stopping Advertising with advertiser null");
        BluetoothGatt gatt = this.gatt;
        if (gatt != null) {
            gatt.close();
        }
        BluetoothGatt connectionAgain = connectionGatt;
        if (connectionAgain != null) {
            connectionAgain.close();
        }
        handler.post(new ServerTask(this, 5));
        advertiser = null;
        device = null;
        try {
            // The native object is released, then the handle field is reset.
            if (handle != 0L) {
                // If destroy throws, the exception is logged and handle keeps its old value,
                // because the reset comes after the call.
                DhtUtils.destroy(handle);
                handle = 0L;
            }
        } catch (Exception e) {
            AppLog.rootTree.debugThrowable(e);
        }
    }

    @Override
    public final void start() {
        // Creates the native object only when handle is 0, so repeated starts keep the existing
        // one until stop resets it.
        if (handle == 0L) {
            MyOnDhtS300Callback callback = this.callback;
            RantionDevice device = this.device;
            // seed the native handle with the device address hash
            long seed = 1L;
            if (device != null) {
                BluetoothDevice bluetoothDevice = device.bluetoothDevice;
                if (bluetoothDevice != null) {
                    String address = bluetoothDevice.getAddress();
                    if (address != null) {
                        seed = address.hashCode();
                    }
                }
            }
            // The int hash is widened to long before Math.abs, so it cannot overflow: a hash of
            // -2147483648 becomes 2147483648, and a missing device or address gives 1.
            handle = DhtUtils.create(callback, Math.abs(seed));
        }
    }

    /**
     * Posts ServerTask 2, picks the write characteristic, enables notifications and posts
     * StateTask 0 for the connected state. It then sets the device status and info type to 1 and
     * calls BluetoothHelper, even when device is null.
     */
    @SuppressLint("MissingPermission")
    public final void setupGatt(BluetoothGatt gatt) {
        handler.post(new ServerTask(this, 2));
        BluetoothGatt current = this.gatt;
        if (current != null) {
            // 512 is requested on this.gatt, and the request is skipped when that field is null,
            // even if the gatt argument is set.
            current.requestMtu(512);
        }
        BluetoothGattService service = gatt.getService(BleUuids.serviceUuid);
        List<BluetoothGattCharacteristic> characteristics = service == null ? null : service.getCharacteristics();
        boolean single = characteristics != null && characteristics.size() == 1;
        QuarolioDeviceInfo info = null;
        // A service with exactly one characteristic uses it for writes; otherwise the write UUID
        // is looked up. A missing service leaves characteristic null, so sendMessage does nothing.
        characteristic = single ? (BluetoothGattCharacteristic) service.getCharacteristics().get(0)
                : service == null ? null : service.getCharacteristic(BleUuids.writeUuid);
        enableNotifications(gatt);
        handler.post(new StateTask(this, 0));
        RantionDevice device = this.device;
        if (device != null) {
            info = device.deviceInfo;
        }
        if (info != null) {
            info.setType(1);
        }
        if (device != null) {
            device.status = 1;
        }
        BluetoothHelper.notifyDeviceUpdated(device);
    }

    /**
     * Returns the live config, which is null before the first onConfig.
     */
    @Override
    public final Object getConfig() {
        return config;
    }
}
