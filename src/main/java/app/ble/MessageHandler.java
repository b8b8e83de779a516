package app.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message handler that passes every message on to its server.
 */
public final class MessageHandler extends Handler {

    /**
     * Every message is forwarded to this server's handleMessage after the default handling.
     */
    public final DeviceServer deviceServer;

    public MessageHandler(DeviceServer deviceServer, Looper looper) {
        super(looper);
        this.deviceServer = deviceServer;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        deviceServer.handleMessage(msg);
    }
}
