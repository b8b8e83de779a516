/*
 * Declares the native entry points for the DhtS300 device. create takes an OnDhtS300Callback and a
 * userData value and returns a long handle, and every other method takes that handle as its first
 * argument. addPackage passes a byte package in, and the remaining methods take int or byte-array
 * arguments and return an int from native code.
 */
package com.quarolio.nativelib;

public class DhtUtils {

  /**
   * The returned long is the handle that destroy and every other method here expect first.
   */
  public static native long create(OnDhtS300Callback callback, long userData);

  public static native void destroy(long dht);

  public static native void addPackage(long dht, byte[] package_);

  public static native int getConfig(long dht);

  /**
   * enable and the other on/off parameters in this class are plain ints rather than booleans.
   */
  public static native int enableHeartbeat(long dht, int enable);

  public static native int enableResend(long dht, int enable);

  public static native int getUID(long dht);

  public static native int getSerialNum(long dht);

  public static native int resetDefault(long dht);

  public static native int getProductInfo(long dht);

  /**
   * The name is passed as raw bytes, so the caller decides its character encoding.
   */
  public static native int setBluetoothName(long dht, byte[] name);

  public static native int setEQ(long dht, int index, int value);

  public static native int setMode(long dht, int mode);

  public static native int setVolume(long dht, int value);

  public static native int setInputSource(long dht, int inputSource);

  public static native int setMuted(long dht, int isMuted);

  public static native int setSleepStatus(long dht, int isSleep);

  public static native int setPowerNotifyTone(long dht, int enable);

  public static native int setSourceChangeTone(long dht, int enable);
}
