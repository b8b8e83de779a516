/*
 * Defines the events that the DhtS300 native layer reports. onSend hands over an outgoing byte
 * package, onConfig delivers a DhtS300ConfigT, and the other methods report results, state
 * changes, a serial number and a uid. Every method takes userData first, and most also carry a
 * func code before the value.
 */
package com.quarolio.nativelib;

/** DhtS300回调接口 */
public interface OnDhtS300Callback {

    /**
     * Declared to throw InterruptedException, so an implementation may block while passing pkg on.
     */
    int onSend(long userData, byte[] pkg) throws InterruptedException;

    /**
     * 配置回调
     */
    int onConfig(long userData, int ret, DhtS300ConfigT config);

    /**
     * 通用回复
     */
    void onResult(long userData, int func, int ret);

    /**
     * 休眠状态改变
     */
    void onSleepStatusChanged(long userData, int func, int status);

    /**
     * 输入源改变
     */
    void onInputSourceChanged(long userData, int func, int source);

    /**
     * 静音状态改变
     */
    void onMutedChanged(long userData, int func, int status);

    /**
     * ATMOS可用状态改变
     */
    void onAtmosStatusChanged(long userData, int func, int status);

    /**
     * 模式改变
     * trembleLevel震动低音
     * centerLevel中音
     * bassLevel 低音
     */
    void onModeChanged(long userData, int func, int mode, int trembleLevel, int centerLevel, int bassLevel);

    /**
     * 音量改变
     */
    void onVolumeChanged(long userData, int func, int volume);

    /**
     * 序列号回调
     * serialNum 序列号字符串
     */
    void onSerialNum(long userData, int func, String serialNum);

    /**
     * uid回调
     */
    int onUid(long userData, int func, String uid);
}
