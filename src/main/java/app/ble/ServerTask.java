package app.ble;

import model.RantionDevice;

/**
 * Steps a server posts to its own handler, chosen by kind: 2 once the sound bar's GATT is set up,
 * 5 after stop (the listener hears the device is gone), 6 once the earbuds' services are discovered.
 */
public final class ServerTask implements Runnable {
    public final DeviceServer server;
    public final int kind;
    /** The server's device when the step is posted: stop() clears the server's own right after. */
    public final RantionDevice device;

    public ServerTask(DeviceServer server, int kind) {
        this.server = server;
        this.kind = kind;
        this.device = server.device;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The sound bar's StateTask registers it and marks it connected; message 55 then
                // asks for the config.
                server.start();
                server.handler.sendEmptyMessage(55);
                return;
            case 5:
                // Runs for kind 5 only.
                server.connected.setValue(false);
                // Uses the device captured at posting, since stop() may already have cleared the
                // server's own.
                if (server.listener != null && device != null) {
                    server.listener.onConnectionChanged(device, false);
                }
                return;
            // Every kind other than 2 and 5 runs this branch, 6 among them.
            default:
                server.start();
                // Registers this server only when the device has none, so an existing entry is
                // kept.
                if (DeviceManager.getServer(server.device) == null) {
                    DeviceManager.putServer(server.device, server);
                }
                // Connected before message 55, so PackageSender sends the config request.
                server.connected.setValue(true);
                ServerListener listener = server.listener;
                if (listener != null) {
                    // The listener hears of the connection before it is told the device is ready.
                    listener.onConnectionChanged(server.device, true);
                    listener.onDeviceReady(server.device);
                }
                server.handler.sendEmptyMessage(55);
                return;
        }
    }
}
