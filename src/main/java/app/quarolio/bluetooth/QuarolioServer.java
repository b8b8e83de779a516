/*
 * Drives one device session through a JaltavikUtils handle. start creates the handle with the
 * callback and an ID derived from the device address, receivePackage feeds incoming bytes to it,
 * requestConfig asks it for the configuration, and stop closes the GATT connections and destroys
 * the handle. Callback stores or patches the shared config and publishes the device name to
 * nameLiveData. It also posts reports to handler, so listeners run on the handler's thread.
 * getConfig returns whatever config is currently stored.
 */
package app.quarolio.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.ble.BleUuids;
import app.ble.DeviceServer;
import app.ble.ServerListener;
import app.ble.ServerTask;
import app.logging.AppLog;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;
import com.quarolio.nativelib.JaltavikUtils;
import com.quarolio.nativelib.MyOnRanCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import model.RantionDevice;

public final class QuarolioServer extends DeviceServer {
    public final Callback callback = new Callback(this);
    /**
     * Holds the last configuration from onConfig and may be null. onNotify overwrites its power,
     * TWS and noise-mode fields in place, and notify listeners receive this same object.
     */
    public JaltavikConfigT config;

    public static final class Callback extends MyOnRanCallback {
        public final QuarolioServer server;

        public Callback(QuarolioServer quarolioServer) {
            super(quarolioServer);
            this.server = quarolioServer;
        }

        private static final void onConfig$lambda$1(QuarolioServer this$0, long timestamp, int first, JaltavikConfigT jaltavikConfigT) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ServerListener listener = this$0.listener;
            if (listener == null) {
                return;
            }
            listener.onConfigUpdated(this$0.device, timestamp, first, jaltavikConfigT);
        }

        /**
         * Calls onNotify and then onConfigUpdated with the stored config, so listeners see the
         * config after the notify values were merged into it. listener is read twice, and each
         * call is skipped when it is null.
         */
        private static final void onNotify$lambda$6$lambda$5(QuarolioServer this$0, long timestamp, int first, JaltavikNotifyT jaltavikNotifyT) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ServerListener listener = this$0.listener;
            if (listener != null) {
                listener.onNotify(this$0.device, timestamp, first, jaltavikNotifyT);
            }
            ServerListener configListener = this$0.listener;
            if (configListener != null) {
                configListener.onConfigUpdated(this$0.device, timestamp, first, this$0.config);
            }
        }

        private static final void onBalancer$lambda$3(QuarolioServer this$0, long timestamp, int first, JaltavikBalancerT jaltavikBalancerT) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ServerListener listener = this$0.listener;
            if (listener == null) {
                return;
            }
            listener.onBalancerUpdated(this$0.device, timestamp, first, jaltavikBalancerT);
        }

        @Override
        public int onBalancer(final long timestamp, final int first, final JaltavikBalancerT jaltavikBalancerT) {
            // The listener call is posted to run on the handler thread, while super.onBalancer
            // runs right away on the calling thread and its value is returned.
            this.server.handler.post(new Runnable() {
                @Override
                public final void run() {
                    QuarolioServer.Callback.onBalancer$lambda$3(server, timestamp, first, jaltavikBalancerT);
                }
            });
            return super.onBalancer(timestamp, first, jaltavikBalancerT);
        }

        @Override
        public int onConfig(final long timestamp, final int first, final JaltavikConfigT jaltavikConfigT) {
            MutableLiveData<String> mutableLiveData;
            // Stored before the update is posted, so getConfig already returns the new config when
            // listeners are notified; a null config clears the stored one.
            this.server.config = jaltavikConfigT;
            String name = null;
            // an unset noise grade falls back to 10
            if (jaltavikConfigT != null && jaltavikConfigT.noiseGrade == 0) {
                // The default is written into the config object itself, so the stored config,
                // listeners and later notify merges all see 10.
                jaltavikConfigT.noiseGrade = 10;
            }
            if (jaltavikConfigT != null) {
                mutableLiveData = this.server.nameLiveData;
                byte[] nameBytes = jaltavikConfigT.bluetoothName;
                // A null bluetoothName throws NullPointerException here, before the name or the
                // update is posted.
                Intrinsics.checkNotNullExpressionValue(nameBytes, "config.bluetoothName");
                name = new String(nameBytes, Charsets.UTF_8);
                mutableLiveData.postValue(name);
            }
            this.server.handler.post(new Runnable() {
                @Override
                public final void run() {
                    QuarolioServer.Callback.onConfig$lambda$1(server, timestamp, first, jaltavikConfigT);
                }
            });
            return super.onConfig(timestamp, first, jaltavikConfigT);
        }

        @Override
        public int onNotify(final long timestamp, final int first, final JaltavikNotifyT jaltavikNotifyT) {
            if (jaltavikNotifyT != null) {
                QuarolioServer quarolioServer = this.server;
                JaltavikConfigT jaltavikConfigT = quarolioServer.config;
                // The merge happens only once a config has arrived. Before that, listeners still
                // get onNotify, but onConfigUpdated receives null.
                if (jaltavikConfigT != null) {
                    // Example: with a stored config and a notify carrying new left, right and
                    // charge power values, these five fields are overwritten in place, while
                    // noiseGrade and the name keep their config values.
                    jaltavikConfigT.leftEarPower = jaltavikNotifyT.leftEarPower;
                    jaltavikConfigT.rightEarPower = jaltavikNotifyT.rightEarPower;
                    jaltavikConfigT.chargePower = jaltavikNotifyT.chargePower;
                    jaltavikConfigT.statusTWS = jaltavikNotifyT.statusTWS;
                    jaltavikConfigT.noiseMode = jaltavikNotifyT.noiseMode;
                }
                quarolioServer.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        QuarolioServer.Callback.onNotify$lambda$6$lambda$5(server, timestamp, first, jaltavikNotifyT);
                    }
                });
            }
            return super.onNotify(timestamp, first, jaltavikNotifyT);
        }

        @Override
        public void onResult(long timestamp, int first, int second) {
            // super runs first, then the result is posted as a kind 0 CallbackRunner, which routes
            // back to dispatchResult on the handler thread.
            super.onResult(timestamp, first, second);
            this.server.handler.post(new CallbackRunner(this.server, timestamp, first, second, 0));
        }

        private static final void onResult$lambda$2(QuarolioServer this$0, long timestamp, int first, int second) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            ServerListener listener = this$0.listener;
            if (listener == null) {
                return;
            }
            listener.onEventCode(timestamp, first, second);
        }

        public static void dispatchResult(QuarolioServer server, long timestamp, int first, int second) {
            onResult$lambda$2(server, timestamp, first, second);
        }
    }

    @Override
    public final void receivePackage(byte[] message) {
        JaltavikUtils.addPackage(this.handle, message);
    }

    @Override
    public final void requestConfig() {
        JaltavikUtils.getConfig(this.handle);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final void enableNotifications(BluetoothGatt discoveredGatt) {
        Intrinsics.checkNotNullParameter(discoveredGatt, "discoveredGatt");
        BleUuids instance = BleUuids.instance;
        // A missing service or characteristic leaves notifications off without raising an error;
        // only the local notification flag is set, and no descriptor is written.
        BluetoothGattService service = discoveredGatt.getService(BleUuids.serviceUuid);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(BleUuids.notifyUuid);
        if (notify != null) {
            discoveredGatt.setCharacteristicNotification(notify, true);
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final void stop() {
        // gatt is closed twice, before and after connectionGatt, and the null checks make both calls
        // skip when it is unset.
        BluetoothGatt bluetoothGatt = this.gatt;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        Log.d("QuarolioServer", Intrinsics.stringPlus("Stopping Advertising with advertiser ", null));
        BluetoothGatt bluetoothGatt2 = this.connectionGatt;
        if (bluetoothGatt2 != null) {
            bluetoothGatt2.close();
        }
        BluetoothGatt bluetoothGatt3 = this.gatt;
        if (bluetoothGatt3 != null) {
            bluetoothGatt3.close();
        }
        this.nameLiveData.postValue(null);
        this.handler.post(new ServerTask(this, 5));
        this.advertiser = null;
        // device is cleared before the handle is destroyed, so a later start without a new device
        // falls back to the default ID 100.
        this.device = null;
        try {
            // The native session is released, then the stored handle is reset to 0.
            if (this.handle != 0L) {
                JaltavikUtils.jaltavikDestroy(this.handle);
                this.handle = 0L;
            }
        } catch (Exception exception) {
            AppLog.LogFacade facade = AppLog.facade;
            AppLog.rootTree.debugThrowable(exception);
        }
    }

    @Override
    public final void start() {
        BluetoothDevice bluetoothDevice;
        long deviceId = 100L;
        // A positive handle means a session already exists, so a repeated start creates nothing;
        // stop resets handle to 0, which lets start run again.
        if (this.handle > 0L) {
            return;
        }
        Callback callback = this.callback;
        RantionDevice quarolioDevice = this.device;
        if (quarolioDevice != null && (bluetoothDevice = quarolioDevice.bluetoothDevice) != null) {
            String address = bluetoothDevice.getAddress();
            if (address != null) {
                // The int hash of the address is widened to long and may be negative.
                deviceId = address.hashCode();
            }
        }
        this.handle = JaltavikUtils.admateCreate(callback, deviceId);
    }

    @Override
    public final Object getConfig() {
        // Null before the first onConfig, and after an onConfig that reported null.
        return this.config;
    }
}
