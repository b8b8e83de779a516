/*
 * Declares only static native methods, so the library that provides them must be loaded before the
 * first call; otherwise each call throws UnsatisfiedLinkError.
 */
package com.quarolio.nativelib;

public class JaltavikUtils {
    public static native void jaltavikDestroy(long jaltavik);

    /**
     * Passes a raw byte package to the native side for the given handle.
     */
    public static native void addPackage(long jaltavik, byte[] pkg);

    /**
     * The returned handle is passed to all other calls until jaltavikDestroy.
     */
    public static native long admateCreate(OnRanCallback callback, long uid);

    public static native int enableAutoPowerOff(long jaltavik, int enable);

    public static native int enableBalancer(long jaltavik, int enable);

    public static native int enableGame(long jaltavik, int enable);

    public static native int enableHighSound(long jaltavik, int enable);

    public static native int enableKeyControl(long jaltavik, int enable);

    public static native int enableNoise(long jaltavik, int enable);

    public static native int enableNotifyStatus(long jaltavik, int enable);

    /**
     * Only setBalancer takes a JaltavikBalancerT; this getter returns an int.
     */
    public static native int getBalancer(long jaltavik);

    public static native int getConfig(long jaltavik);

    public static native int getUid(long jaltavik);

    public static native int keyControl(long jaltavik, int action, int key);

    public static native int resetKeyControl(long jaltavik, int enable);

    public static native int setBalancer(long jaltavik, JaltavikBalancerT config);

    /**
     * The name is passed as raw bytes, matching the byte array form of bluetoothName in
     * JaltavikConfigT.
     */
    public static native int setBluetoothName(long jaltavik, byte[] name);

    public static native int setNoise(long jaltavik, int mode, int grade);
}
