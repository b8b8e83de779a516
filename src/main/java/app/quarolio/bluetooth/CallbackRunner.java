/*
 * Carries one result event, a timestamp and two ints, so it can be posted to a handler. run hands
 * kind 0 to QuarolioServer.Callback.dispatchResult and handles every other kind by calling the
 * owner's listener directly; both paths call onEventCode only when a listener is set.
 */
package app.quarolio.bluetooth;

import app.ble.DeviceServer;
import app.ble.ServerListener;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final DeviceServer owner;
    public final long timestamp;
    public final int first;
    public final int second;

    public CallbackRunner(DeviceServer owner, long timestamp, int first, int second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.timestamp = timestamp;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 0 means the owner is a QuarolioServer; any other kind takes any DeviceServer.
        switch (this.kind) {
            case 0:
                QuarolioServer.Callback.dispatchResult((QuarolioServer) this.owner, this.timestamp, this.first, this.second);
                return;
            default:
                break;
        }
        DeviceServer owner = this.owner;
        long timestamp = this.timestamp;
        int first = this.first;
        int second = this.second;
        // Reached for any kind other than 0. A null owner throws here, while a null listener drops
        // the event without error.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ServerListener listener = owner.listener;
        if (listener == null) {
            return;
        }
        listener.onEventCode(timestamp, first, second);
    }
}
