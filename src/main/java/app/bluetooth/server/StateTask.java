/*
 * Runs connection and configuration steps of DeviceServer on its handler. Type 0, posted by
 * setupGatt, registers the server with DeviceManager if its device has none, marks it connected
 * and tells the listener. Any other type re-reads the server's current config and reports it.
 */
package app.bluetooth.server;

import app.ble.DeviceManager;
import app.ble.ServerListener;
import model.RantionDevice;

import com.quarolio.nativelib.DhtS300ConfigT;

public final class StateTask implements Runnable {
    /**
     * Posted as 0 from setupGatt and as 1 from onConfig; every value other than 0 takes the config
     * path.
     */
    public final int type;
    public final DeviceServer server;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    app.ble.DeviceServer server = this.server;
                    DeviceManager manager = DeviceManager.INSTANCE;
                    // register the server for its device once
                    if (manager.getServer(server.device) == null) {
                        RantionDevice device = server.device;
                        manager.putServer(device, server);
                    }
                    // Set connected before notifying the listener so observers and the listener see
                    // the same state.
                    server.connected.setValue(Boolean.TRUE);
                    ServerListener listener = server.listener;
                    if (listener != null) {
                        listener.onConnectionChanged(server.device, true);
                        listener.onDeviceReady(server.device);
                    }
                    return;
                }
            default:
                {
                    DeviceServer server = this.server;
                    // Read at run time rather than captured, so a later onConfig that lands before
                    // this runs wins; a null config sends nothing.
                    DhtS300ConfigT config = server.config;
                    if (config != null) {
                        ServerListener listener = server.listener;
                        if (listener != null) {
                            listener.onConfigReceived(server.device, config);
                        }
                    }
                    return;
                }
        }
    }

    public StateTask(DeviceServer server, int type) {
        this.type = type;
        this.server = server;
    }
}
