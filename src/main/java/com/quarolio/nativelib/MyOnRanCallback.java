/*
 * Implements OnRanCallback by logging each outgoing package as a hex dump and forwarding it
 * through the shared PackageSender to a DeviceServer held by weak reference. The config, balancer,
 * uid, notify and result callbacks only write a log line, and those returning int return 0. A null
 * package is logged and not sent.
 */
package com.quarolio.nativelib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import app.ble.DeviceServer;
import app.ble.PackageSender;

import kotlin.jvm.internal.Intrinsics;

public class MyOnRanCallback implements OnRanCallback {

    public static final Companion Companion = new Companion(null);
    private final WeakReference<DeviceServer> serverWeakReference;

    public static final String TAG = "AcmeServer";
    public static final int $stable = 8;

    /**
     * Formats each byte as two uppercase hex digits plus a space; for example {0x0A, -1} gives "0A
     * FF ", because %X on a negative Byte adds 256. The whole array is enqueued without reading
     * length, and 0 is returned even when nothing was sent.
     */
    public int onSend(long userData, byte[] pkg, int length) throws InterruptedException {
        StringBuffer pkg_str = new StringBuffer();
        if (pkg != null) {
            for (byte b : pkg) {
                String str = String.format("%02X", b);
                pkg_str.append(str).append(" ");
            }
            Log.d(TAG, "onSend pkg:" + pkg_str);
            // This is null once the server has been collected, and the package is then logged but
            // not enqueued.
            DeviceServer packetServer = serverWeakReference.get();
            if (packetServer != null) {
                PackageSender.instance.enqueue(packetServer, pkg);
            }
        } else {
            Log.d(TAG, "onSend: pkg is null");
        }

        return 0;
    }

    public MyOnRanCallback(DeviceServer server) {
        Intrinsics.checkNotNullParameter(server, "server");
        serverWeakReference = new WeakReference<>(server);
    }

    private final void runInUiThread(Function0<Unit> block) {
        // Posts block to a Handler on the main Looper, so it runs later on the UI thread instead
        // of the calling thread.
        new Handler(Looper.getMainLooper()).post(() -> block.invoke());
    }

    public int onConfig(long userData, int ret, JaltavikConfigT config) {
        Log.d(TAG, "onConfig: param is " + userData + ", status is " + ret + ", config is " + config);
        return 0;
    }

    public int onBalancer(long userData, int ret, JaltavikBalancerT param) {
        Log.d(TAG, "onBalancer: param is " + userData + ", status is " + ret + ", config is " + param);
        return 0;
    }

    public int onUid(long userData, int ret, byte[] param) {
        // The byte array is joined by string concatenation, which prints its type-and-hash form
        // rather than its bytes.
        Log.d(TAG, "onUid: param is " + userData + ", status is " + ret + ", config is " + param);
        return 0;
    }

    public int onNotify(long userData, int ret, JaltavikNotifyT param) {
        Log.d(TAG, "onNotify: param is " + userData + ", status is " + ret + ", config is " + param);
        return 0;
    }

    public void onResult(long userData, int ret, int param) {
        Log.d(TAG, "onResult: param is " + userData + ", func is " + ret + ", status is " + param);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
