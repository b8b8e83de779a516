/*
 * A plain holder for five byte values: left, right and charge power, noise mode and a status
 * value, with a toString that prints them all.
 */
package com.quarolio.nativelib;

public class JaltavikNotifyT {
    public byte chargePower;
    public byte leftEarPower;
    public byte noiseMode;
    public byte rightEarPower;
    public byte statusTWS;

    public String toString() {
        return "JaltavikNotifyT{leftEarPower=" + this.leftEarPower + ", rightEarPower=" + this.rightEarPower + ", chargePower=" + this.chargePower + ", noiseMode=" + this.noiseMode + ", statusTWS=" + this.statusTWS + '}';
    }
}
