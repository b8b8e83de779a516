/*
 * Carries the config from the atmos and sleep callbacks of DeviceServer to the server's handler,
 * where run hands it to the server's listener. The config is the server's own live object, not a
 * copy, so the listener sees any later in-place edits made before it reads the values.
 */
package app.bluetooth.server;

import app.ble.ServerListener;

import com.quarolio.nativelib.DhtS300ConfigT;

public final class AtmosSleepTask implements Runnable {
    /**
     * 0 when posted by onAtmosStatusChanged and 1 when posted by onSleepStatusChanged; both cases
     * notify the listener in the same way.
     */
    public final int type;
    public final DeviceServer server;
    public final DhtS300ConfigT config;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    app.ble.DeviceServer server = this.server;
                    DhtS300ConfigT config = this.config;
                    ServerListener listener = server.listener;
                    if (listener != null) {
                        listener.onConfigReceived(server.device, config);
                    }
                    return;
                }
            default:
                {
                    app.ble.DeviceServer server = this.server;
                    DhtS300ConfigT config = this.config;
                    ServerListener listener = server.listener;
                    if (listener != null) {
                        listener.onConfigReceived(server.device, config);
                    }
                    return;
                }
        }
    }

    public AtmosSleepTask(DeviceServer server, DhtS300ConfigT config, int type) {
        this.type = type;
        this.server = server;
        this.config = config;
    }
}
