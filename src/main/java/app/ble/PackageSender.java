/*
 * Sends outgoing packets to device servers one at a time and hands incoming packets to them on the
 * main thread. enqueue adds a (server, bytes) pair to sendQueue and calls sendNext, which
 * dispatches a packet only while the sending flag is clear. The flag stays set until a caller
 * reports completion with sendNext(true). Incoming pairs in receiveQueue are drained by
 * ReceiveHandler, which logs and delivers one packet per message and posts itself again while
 * packets remain.
 */
package app.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.jvm.internal.Intrinsics;

public final class PackageSender {
    public PackageSender() {
    }

    /**
     * True from the moment a packet is handed to its server until sendNext(true) is called; while
     * set, enqueue only queues.
     */
    public boolean sending;
    /**
     * Holds at most 100 waiting packets; put blocks once it is full.
     */
    public final ArrayBlockingQueue<Pair<DeviceServer, byte[]>> sendQueue =
            new ArrayBlockingQueue<>(100);
    public final ArrayBlockingQueue<Pair<DeviceServer, byte[]>> receiveQueue =
            new ArrayBlockingQueue<>(100);

    /**
     * Example with queue [A for a disconnected server, B, C] and the flag clear: A is taken and
     * dropped, B is sent and sets the flag, and the loop stops, so C waits for the next
     * sendNext(true). A false argument never clears the flag, so a packet whose completion is
     * never reported blocks the queue.
     */
    public void sendNext(boolean success) {
        if (success) {
            sending = false;
        }
        if (sending) {
            Log.d("VendorServer", "msg is sending");
            return;
        }
        while (!sending && sendQueue.size() > 0) {
            Pair<DeviceServer, byte[]> data = null;
            try {
                data = sendQueue.take();
                // areEqual against true treats a null connected value as disconnected, and such a
                // packet is discarded, not requeued.
                if (Intrinsics.areEqual(data.first.connected.getValue(), true)) {
                    sending = true;
                    data.first.sendMessage(data.second);
                }
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Blocks if 100 packets are already waiting, then tries to send at once in case nothing is in
     * flight.
     */
    public void enqueue(DeviceServer server, byte[] pkg) throws InterruptedException {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        sendQueue.put(new Pair<>(server, pkg));
        sendNext(false);
    }

    /**
     * 收包
     */
    public final ReceiveHandler handler;

    public static final class Companion {
    }

    final class ReceiveHandler extends Handler {
        private ReceiveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            // A message that arrives after the queue is empty does nothing.
            if (receiveQueue.size() <= 0) {
                return;
            }
            Pair<DeviceServer, byte[]> pack = null;
            try {
                pack = receiveQueue.take();
                // A packet for a disconnected server is dropped and the handler recurses to try
                // the next one, to a depth of at most the queue length.
                if (!pack.first.isConnected()) {
                    handleMessage(msg);
                } else {
                    byte[] item = pack.second;
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("byte length: " + item.length + "------");
                    byte[] li = item;
                    int length = li.length;
                    int i = 0;
                    while (i < length) {
                        byte b = li[i];
                        i++;
                        // Each byte becomes two uppercase hex digits; a negative byte prints as
                        // its unsigned value, so -1 becomes FF and 10 becomes 0A.
                        String format = String.format("%02X", Arrays.copyOf(new Object[]{b}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        buffer.append(format).append(" ");
                    }
                    Log.d("VendorServer", "------------addPackage:" + buffer);
                    pack.first.receivePackage(item);

                    // One packet per message; further packets are handled by later messages rather
                    // than in a loop here.
                    if (receiveQueue.size() > 0) {
                        handler.sendEmptyMessage(0x65);
                    }
                }
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
        }
    }

    public static final Companion lock = new Companion();

    public static final PackageSender instance = new PackageSender();

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the checked exception pass out unchanged; the method never
        // returns, and its RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    {
        // Bound to the main looper, so handleMessage and receivePackage run on the main thread.
        Looper looper = android.os.Looper.getMainLooper();
        // An instance initializer runs before the constructor body, so handler is set on every
        // PackageSender.
        handler = new ReceiveHandler(looper);
    }
}
