/*
 * Tracks one DeviceServer per RantionDevice and fans each server event out to every registered
 * ServerListener. putServer installs the shared dispatcher as the server's listener, so each
 * callback a server makes passes through DeviceEventDispatcher to the static listeners list. On
 * connect the dispatcher first makes the device current, which fires onDeviceFound, and then
 * forwards onConnectionChanged; on disconnect it forwards first and drops the map entry
 * afterwards. When an adapter broadcast reports Bluetooth turning off, each connected server is
 * stopped.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.logging.AppLog;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import model.RantionDevice;

/**
 * 设备管理
 */
public final class DeviceManager {
    public static final DeviceManager INSTANCE = new DeviceManager();

    /**
     * A null intent yields a null action and a missing EXTRA_STATE yields -1, so in both cases
     * nothing is stopped.
     */
    static class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent == null ? null : intent.getAction();
            if (Intrinsics.areEqual(BluetoothAdapter.ACTION_STATE_CHANGED, action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                INSTANCE.bluetoothStateChanged(state);
            }
        }
    }

    /**
     * Lookups go through RantionDevice's equals and hashCode; the dispatcher removes an entry once
     * its device reports a disconnect.
     */
    public static final HashMap<RantionDevice, DeviceServer> deviceMap = new HashMap<>();
    /**
     * setCurrentDevice and onConnectionChanged loop over a copy of this list, but the other
     * dispatcher callbacks loop over it directly, so listeners must not add or remove listeners
     * from inside those callbacks.
     */
    public static final ArrayList<ServerListener> listeners = new ArrayList<>();
    public static final BluetoothStateReceiver receiver = new BluetoothStateReceiver();

    /**
     * Overwrites the server's own listener with the dispatcher, and replaces any server already
     * mapped to an equal device.
     */
    public static void putServer(RantionDevice d, DeviceServer device) {
        Intrinsics.checkNotNullParameter(d, "device");
        device.listener = dispatcher;
        deviceMap.put(d, device);
    }

    /**
     * Returns null for a device never registered or already removed after its disconnect was
     * dispatched.
     */
    public static DeviceServer getServer(RantionDevice d) {
        return deviceMap.get(d);
    }

    /**
     * Set by setCurrentDevice and not cleared when the device disconnects, so it can still name a
     * device that has dropped out of deviceMap.
     */
    public static RantionDevice currentDevice;

    public void setCurrentDevice(RantionDevice d) {
        currentDevice = d;
        // Loops over a snapshot, so a listener may register or unregister itself inside
        // onDeviceFound.
        Iterator<ServerListener> iterator = new ArrayList<>(listeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onDeviceFound(d);
        }
    }

    /**
     * Only STATE_OFF is acted on; a snapshot of the servers is used so the loop is unaffected if a
     * stop leads to an entry being removed from deviceMap.
     */
    private void bluetoothStateChanged(int state) {
        AppLog.verbose("bluetoothStateChanged state:" + state);
        if (BluetoothAdapter.STATE_OFF == state) {
            for (DeviceServer device : new ArrayList<>(deviceMap.values())) {
                if (device.isConnected()) {
                    device.stop();
                }
            }
        }
    }

    /**
     * The single listener that putServer gives every server.
     */
    public static final DeviceEventDispatcher dispatcher = new DeviceEventDispatcher();

    static class DeviceEventDispatcher implements ServerListener {
        private DeviceEventDispatcher() {
        }

        @Override
        public void onDeviceFound(RantionDevice d) {
            for (ServerListener item : listeners) {
                item.onDeviceFound(d);
            }
        }

        @Override
        public void onConnectionChanged(RantionDevice d, boolean connected) {
            // On connect, currentDevice is set and onDeviceFound fires before
            // onConnectionChanged.
            if (connected) {
                INSTANCE.setCurrentDevice(d);
            }

            // A snapshot again, so listeners may change the list while reacting to a connect or
            // disconnect.
            for (ServerListener item : new ArrayList<>(listeners)) {
                item.onConnectionChanged(d, connected);
            }
            // Removed only after listeners run, so they can still look up the server through
            // getServer.
            if (!connected) {
                deviceMap.remove(d);
            }
        }

        @Override
        public void onDeviceReady(RantionDevice d) {
            for (ServerListener item : listeners) {
                item.onDeviceReady(d);
            }
        }

        @Override
        public void onBalancerUpdated(RantionDevice d, long timestamp, int deviceIndex, JaltavikBalancerT value) {
            for (ServerListener item : listeners) {
                item.onBalancerUpdated(d, timestamp, deviceIndex, value);
            }
        }

        @Override
        public void onNotify(RantionDevice d, long timestamp, int deviceIndex, JaltavikNotifyT object) {
            for (ServerListener item : listeners) {
                item.onNotify(d, timestamp, deviceIndex, object);
            }
        }

        @Override
        public void onConfigUpdated(RantionDevice d, long timestamp, int deviceIndex, JaltavikConfigT value) {
            for (ServerListener item : listeners) {
                item.onConfigUpdated(d, timestamp, deviceIndex, value);
            }
        }

        @Override
        public void onConfigReceived(RantionDevice d, DhtS300ConfigT config) {
            // A null config is rejected before any listener sees it, while d is passed on
            // unchecked.
            Intrinsics.checkNotNullParameter(config, "config");
            for (ServerListener item : listeners) {
                item.onConfigReceived(d, config);
            }
        }

        @Override
        public void onEventCode(long timestamp, int eventCode, int eventParameter) {
            for (ServerListener item : listeners) {
                item.onEventCode(timestamp, eventCode, eventParameter);
            }
        }

        @Override
        public void onDeviceLog(RantionDevice d, String msg) {
            for (ServerListener item : listeners) {
                item.onDeviceLog(d, msg);
            }
        }

        @Override
        public void onMessage(String msg) {
            for (ServerListener item : listeners) {
                item.onMessage(msg);
            }
        }
    }
}
