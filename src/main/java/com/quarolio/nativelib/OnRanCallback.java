/*
 * Defines the callbacks used with the Jaltavik records: outgoing packages with an explicit length,
 * config, balancer and notify records, a raw uid byte array and a generic result, each taking
 * userData first.
 */
package com.quarolio.nativelib;

public interface OnRanCallback {

    /**
     * 发送数据包
     *
     * @param pkg      包内容
     * @param length   包长度
     */
    int onSend(long userData, byte[] pkg, int length) throws InterruptedException;

    int onConfig(long userData, int ret, JaltavikConfigT config);

    int onBalancer(long userData, int ret, JaltavikBalancerT balancer);

    int onUid(long userData, int ret, byte[] uid);

    int onNotify(long userData, int ret, JaltavikNotifyT param);

    void onResult(long userData, int ret, int function);

}
