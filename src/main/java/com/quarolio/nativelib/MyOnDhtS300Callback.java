/*
 * Implements OnDhtS300Callback by forwarding outgoing packages to a DeviceServer and logging every
 * other event. The server is held only through a WeakReference, so once it has been collected
 * onSend drops packages without any signal to the caller. Every other callback only writes a debug
 * log line, and those that return an int return 0.
 */
package com.quarolio.nativelib;

import app.ble.DeviceServer;
import app.ble.PackageSender;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/** DhtS300回调实现 */
public class MyOnDhtS300Callback implements OnDhtS300Callback {

    public static final Companion Companion = new Companion(null);
    /**
     * This reference does not keep the server reachable, so get() returns null after the server is
     * collected.
     */
    private final WeakReference<DeviceServer> serverWeakReference;

    public static final String TAG = "AcmeServer";
    public static final int $stable = 8;

    /**
     * Enqueues pkg on the shared PackageSender for the current server, or drops it silently if the
     * server is gone. It returns 0 in both cases, so the caller cannot tell a drop from a send.
     */
    public int onSend(long userData, byte[] pkg) throws InterruptedException {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        DeviceServer deviceServer = serverWeakReference.get();
        if (deviceServer != null) {
            PackageSender.instance.enqueue(deviceServer, pkg);
        }
        return 0;
    }

    public MyOnDhtS300Callback(DeviceServer server) {
        // A null server throws here rather than yielding a callback whose onSend would drop every
        // package.
        Intrinsics.checkNotNullParameter(server, "server");
        serverWeakReference = new WeakReference<>(server);
    }

    /**
     * 配置回调
     */
    public int onConfig(long userData, int ret, DhtS300ConfigT config) {
        // config must be non-null, and its toString supplies the field dump in the log line.
        Intrinsics.checkNotNullParameter(config, "config");
        Log.d(TAG, "onConfig: param is " + userData + ", status is " + ret + ", config is " + config);
        return 0;
    }

    /**
     * 通用回复
     */
    public void onResult(long userData, int func, int ret) {
        // func is received but not logged, so only userData and ret appear.
        Log.d(TAG, "onResult: param is " + userData + ", status is " + ret);
    }

    /**
     * 休眠状态改变
     */
    public void onSleepStatusChanged(long userData, int func, int status) {
        Log.d(TAG, "onSleepStatusChanged: param is " + userData + ", sleep is " + status);
    }

    /**
     * 输入源改变
     */
    public void onInputSourceChanged(long param, int func, int status) {
        Log.d(TAG, "onInputSourceChanged: param is " + param + ", source is " + status);
    }

    /**
     * 静音状态改变
     */
    public void onMutedChanged(long param, int func, int status) {
        Log.d(TAG, "onMutedChanged: param is " + param + ", muted is " + status);
    }

    /**
     * ATMOS可用状态改变
     */
    public void onAtmosStatusChanged(long param, int func, int status) {
        Log.d(TAG, "onAtmosStatusChanged: param is " + param + ", available is " + status);
    }

    /**
     * 模式改变
     * trembleLevel震动低音
     * centerLevel中音
     * bassLevel 低音
     */
    public void onModeChanged(long param, int func, int mode, int trembleLevel, int centerLevel, int bassLevel) {
        Log.d(TAG, "onModeChanged: param is " + param + ", mode is " + mode + "----tremble:" + trembleLevel + "---center" + centerLevel + "----bass:" + bassLevel);
    }

    /**
     * 音量改变
     */
    public void onVolumeChanged(long param, int func, int status) {
        Log.d(TAG, "onVolumeChanged: param is " + param + ", volume is " + status);
    }

    /**
     * 序列号回调
     * serialNum 序列号字符串
     */
    public void onSerialNum(long param, int func, String serialNum) {
        // serialNum is not checked, so a null value is logged as the text "null".
        Log.d(TAG, "onSerialNum: param is " + param + ", " + serialNum);
    }

    /**
     * uid回调
     */
    public int onUid(long userData, int ret, String uid) {
        // Unlike onSerialNum, a null uid throws here before anything is logged.
        Intrinsics.checkNotNullParameter(uid, "uid");
        Log.d(TAG, "onUid: param is " + userData + ", status is " + ret + ", uid is " + uid);
        return 0;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
