package jaltavik.fragment;

import app.ble.DeviceManager;
import app.ble.DeviceServer;
import com.garlavio.main.pages.MainActivity;
import model.RantionDevice;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Does nothing when built with connected true. Otherwise it marks the first connected entry of
 * DeviceManager's device map as the connected device, or calls showCurrentPage(false)
 * when no entry is connected.
 */
public final class DeviceScanRunnable implements Runnable {
    public final boolean connected;
    public final MainActivity activity;

    public DeviceScanRunnable(boolean connected, MainActivity mainActivity) {
        this.connected = connected;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        Map.Entry connectedEntry;
        boolean connected = this.connected;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (connected) {
            return;
        }
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        Iterable iterableEntrySet = DeviceManager.deviceMap.entrySet();
        Intrinsics.checkNotNullExpressionValue(iterableEntrySet, "BluetoothDeviceManager.getDeviceMap().entries");
        Iterator it = iterableEntrySet.iterator();
        // Find the first device entry whose server reports a connection
        while (true) {
            if (!it.hasNext()) {
                connectedEntry = null;
                break;
            } else {
                // "First" follows the map's iteration order, so with several connected servers the
                // choice depends on that order. A null server value in the map throws
                // NullPointerException here.
                Object next = it.next();
                if (((DeviceServer) ((Map.Entry) next).getValue()).isConnected()) {
                    connectedEntry = (Map.Entry) next;
                    break;
                }
            }
        }
        Map.Entry entry = connectedEntry;
        // Any entry found here already passed isConnected(), so this only tests whether an entry
        // was found.
        if ((entry != null ? (DeviceServer) entry.getValue() : null) != null) {
            DeviceManager.INSTANCE.setCurrentDevice((RantionDevice) entry.getKey());
        } else {
            mainActivity.showCurrentPage(false);
        }
    }
}
