/*
 * A Parcelable record that holds single bytes for color, noise settings, current selections, left,
 * right and charge power, and a set of enable flags. It also holds byte arrays for currentKeyUI,
 * version, bluetoothName and serialNum. writeToParcel and the Parcel constructor move the fields
 * in one fixed order, and toString prints them all, with arrays printed through Arrays.toString.
 */
package com.quarolio.nativelib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class JaltavikConfigT implements Parcelable {
    /**
     * Rebuilds instances from a Parcel for Android's Parcelable machinery.
     */
    public static final Creator<JaltavikConfigT> CREATOR = new Creator<JaltavikConfigT>() {
        public JaltavikConfigT createFromParcel(Parcel source) {
            return new JaltavikConfigT(source);
        }

        public JaltavikConfigT[] newArray(int size) {
            return new JaltavikConfigT[size];
        }
    };
    public byte chargePower;
    public byte color;
    /**
     * The byte arrays may be null; writeByteArray and createByteArray carry null through a Parcel,
     * and Arrays.toString prints it as null.
     */
    public byte[] currentKeyUI;
    public byte currentAutoPowerOff;
    public byte currentGame;
    public byte currentHighSound;
    public byte enableAutoPowerOff;
    public byte enableBalancer;
    public byte enableCheckinEar;
    public byte enableEchoSN;
    public byte enableGame;
    public byte enableHearID;
    public byte enableHighSound;
    public byte enableKeyControl;
    public byte enableNotifyPower;
    public byte enableSwitchNoise;
    public byte enableTWS;
    public byte enableTestEarplug;
    public byte leftEarPower;
    public byte noiseGrade;
    public byte noiseMode;
    public byte rightEarPower;
    public byte statusTWS;
    public byte[] bluetoothName;
    public byte[] serialNum;
    public byte[] version;

    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every byte at zero and every array null.
     */
    public JaltavikConfigT() {
    }

    /**
     * The order must match writeToParcel exactly, arrays included, because a Parcel is read back
     * by position; the order of the field declarations plays no part.
     */
    public JaltavikConfigT(Parcel parcel) {
        this.color = parcel.readByte();
        this.noiseGrade = parcel.readByte();
        // An array that was written with writeByteArray is read back as a new array of the same
        // length.
        this.currentKeyUI = parcel.createByteArray();
        this.currentHighSound = parcel.readByte();
        this.currentAutoPowerOff = parcel.readByte();
        this.currentGame = parcel.readByte();
        this.leftEarPower = parcel.readByte();
        this.rightEarPower = parcel.readByte();
        this.chargePower = parcel.readByte();
        this.noiseMode = parcel.readByte();
        this.enableTWS = parcel.readByte();
        this.statusTWS = parcel.readByte();
        this.enableSwitchNoise = parcel.readByte();
        this.enableNotifyPower = parcel.readByte();
        this.enableKeyControl = parcel.readByte();
        this.enableCheckinEar = parcel.readByte();
        this.enableBalancer = parcel.readByte();
        this.enableHearID = parcel.readByte();
        this.enableTestEarplug = parcel.readByte();
        this.enableEchoSN = parcel.readByte();
        this.enableHighSound = parcel.readByte();
        this.enableAutoPowerOff = parcel.readByte();
        this.enableGame = parcel.readByte();
        this.version = parcel.createByteArray();
        this.bluetoothName = parcel.createByteArray();
        this.serialNum = parcel.createByteArray();
    }

    /**
     * The arrays are written third and at the end. Moving any write without moving its matching
     * read shifts every later field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.color);
        dest.writeByte(this.noiseGrade);
        dest.writeByteArray(this.currentKeyUI);
        dest.writeByte(this.currentHighSound);
        dest.writeByte(this.currentAutoPowerOff);
        dest.writeByte(this.currentGame);
        dest.writeByte(this.leftEarPower);
        dest.writeByte(this.rightEarPower);
        dest.writeByte(this.chargePower);
        dest.writeByte(this.noiseMode);
        dest.writeByte(this.enableTWS);
        dest.writeByte(this.statusTWS);
        dest.writeByte(this.enableSwitchNoise);
        dest.writeByte(this.enableNotifyPower);
        dest.writeByte(this.enableKeyControl);
        dest.writeByte(this.enableCheckinEar);
        dest.writeByte(this.enableBalancer);
        dest.writeByte(this.enableHearID);
        dest.writeByte(this.enableTestEarplug);
        dest.writeByte(this.enableEchoSN);
        dest.writeByte(this.enableHighSound);
        dest.writeByte(this.enableAutoPowerOff);
        dest.writeByte(this.enableGame);
        dest.writeByteArray(this.version);
        dest.writeByteArray(this.bluetoothName);
        dest.writeByteArray(this.serialNum);
    }

    public String toString() {
        return "JaltavikConfigT{color=" + this.color + ", noiseGrade=" + this.noiseGrade + ", currentKeyUI=" + Arrays.toString(this.currentKeyUI) + ", currentHighSound=" + this.currentHighSound + ", currentAutoPowerOff=" + this.currentAutoPowerOff + ", currentGame=" + this.currentGame + ", leftEarPower=" + this.leftEarPower + ", rightEarPower=" + this.rightEarPower + ", chargePower=" + this.chargePower + ", noiseMode=" + this.noiseMode + ", enableTWS=" + this.enableTWS + ", statusTWS=" + this.statusTWS + ", enableSwitchNoise=" + this.enableSwitchNoise + ", enableNotifyPower=" + this.enableNotifyPower + ", enableKeyControl=" + this.enableKeyControl + ", enableCheckinEar=" + this.enableCheckinEar + ", enableBalancer=" + this.enableBalancer + ", enableHearID=" + this.enableHearID + ", enableTestEarplug=" + this.enableTestEarplug + ", enableEchoSN=" + this.enableEchoSN + ", enableHighSound=" + this.enableHighSound + ", enableAutoPowerOff=" + this.enableAutoPowerOff + ", enableGame=" + this.enableGame + ", version=" + Arrays.toString(this.version) + ", bluetoothName=" + Arrays.toString(this.bluetoothName) + ", serialNum=" + Arrays.toString(this.serialNum) + '}';
    }
}
