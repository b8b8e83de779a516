/*
 * A Parcelable value that holds one type byte and eight bytes for each ear, one for each named
 * band from 100 to 12800. It writes these to a Parcel and reads them back in a fixed order. It can
 * copy itself field by field through toJaltaVikConfig or through clone, and toString prints every
 * field. A Parcel is read back by position only, so writeToParcel and the Parcel constructor must
 * keep the same order.
 */
package com.quarolio.nativelib;

import android.os.Parcel;
import android.os.Parcelable;

public class JaltavikBalancerT implements Cloneable, Parcelable, Balancer {
    /**
     * Lets Android rebuild instances from a Parcel, as the Parcelable contract requires.
     */
    public static final Creator<JaltavikBalancerT> CREATOR = new Creator<JaltavikBalancerT>() {
        public JaltavikBalancerT createFromParcel(Parcel parcel) {
            return new JaltavikBalancerT(parcel);
        }

        public JaltavikBalancerT[] newArray(int size) {
            return new JaltavikBalancerT[size];
        }
    };
    /**
     * This byte is written first and read first.
     */
    public byte eqType;
    /**
     * The fields are declared out of band order, but the parcel order is eqType, then left 100
     * through 12800, then right 100 through 12800.
     */
    public byte leftEar100;
    public byte leftEar1600;
    public byte leftEar200;
    public byte leftEar3200;
    public byte leftEar400;
    public byte leftEar6400;
    public byte leftEar800;
    public byte leftEar12800;
    public byte rightEar100;
    public byte rightEar1600;
    public byte rightEar200;
    public byte rightEar3200;
    public byte rightEar400;
    public byte rightEar6400;
    public byte rightEar800;
    public byte rightEar12800;

    /**
     * No file descriptors are held, so no special content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Every byte starts at zero.
     */
    public JaltavikBalancerT() {
    }

    /**
     * Reads in exactly the write order. A new field must be added at the same position in both
     * methods, or every later byte shifts.
     */
    public JaltavikBalancerT(Parcel parcel) {
        this.eqType = parcel.readByte();
        this.leftEar100 = parcel.readByte();
        this.leftEar200 = parcel.readByte();
        this.leftEar400 = parcel.readByte();
        this.leftEar800 = parcel.readByte();
        this.leftEar1600 = parcel.readByte();
        this.leftEar3200 = parcel.readByte();
        this.leftEar6400 = parcel.readByte();
        this.leftEar12800 = parcel.readByte();
        this.rightEar100 = parcel.readByte();
        this.rightEar200 = parcel.readByte();
        this.rightEar400 = parcel.readByte();
        this.rightEar800 = parcel.readByte();
        this.rightEar1600 = parcel.readByte();
        this.rightEar3200 = parcel.readByte();
        this.rightEar6400 = parcel.readByte();
        this.rightEar12800 = parcel.readByte();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.eqType);
        dest.writeByte(this.leftEar100);
        dest.writeByte(this.leftEar200);
        dest.writeByte(this.leftEar400);
        dest.writeByte(this.leftEar800);
        dest.writeByte(this.leftEar1600);
        dest.writeByte(this.leftEar3200);
        dest.writeByte(this.leftEar6400);
        dest.writeByte(this.leftEar12800);
        dest.writeByte(this.rightEar100);
        dest.writeByte(this.rightEar200);
        dest.writeByte(this.rightEar400);
        dest.writeByte(this.rightEar800);
        dest.writeByte(this.rightEar1600);
        dest.writeByte(this.rightEar3200);
        dest.writeByte(this.rightEar6400);
        dest.writeByte(this.rightEar12800);
    }

    /**
     * Returns a new instance with all seventeen bytes copied, so changes to the copy leave this
     * instance untouched.
     */
    public JaltavikBalancerT toJaltaVikConfig() {
        JaltavikBalancerT config = new JaltavikBalancerT();
        config.eqType = this.eqType;
        config.leftEar100 = this.leftEar100;
        config.leftEar200 = this.leftEar200;
        config.leftEar400 = this.leftEar400;
        config.leftEar800 = this.leftEar800;
        config.leftEar1600 = this.leftEar1600;
        config.leftEar3200 = this.leftEar3200;
        config.leftEar6400 = this.leftEar6400;
        config.leftEar12800 = this.leftEar12800;
        config.rightEar100 = this.rightEar100;
        config.rightEar200 = this.rightEar200;
        config.rightEar400 = this.rightEar400;
        config.rightEar800 = this.rightEar800;
        config.rightEar1600 = this.rightEar1600;
        config.rightEar3200 = this.rightEar3200;
        config.rightEar6400 = this.rightEar6400;
        config.rightEar12800 = this.rightEar12800;
        return config;
    }

    public String toString() {
        return "JaltavikBalancerT{eqType=" + this.eqType + ",leftEar100=" + this.leftEar100 + ", leftEar200=" + this.leftEar200 + ", leftEar400=" + this.leftEar400 + ", leftEar800=" + this.leftEar800 + ", leftEar1600=" + this.leftEar1600 + ", leftEar3200=" + this.leftEar3200 + ", leftEar6400=" + this.leftEar6400 + ", leftEar12800=" + this.leftEar12800 + ", rightEar100=" + this.rightEar100 + ", rightEar200=" + this.rightEar200 + ", rightEar400=" + this.rightEar400 + ", rightEar800=" + this.rightEar800 + ", rightEar1600=" + this.rightEar1600 + ", rightEar3200=" + this.rightEar3200 + ", rightEar6400=" + this.rightEar6400 + ", rightEar12800=" + this.rightEar12800 + '}';
    }

    /**
     * Object.clone copies every byte field, and because all of them are primitives, the copy is
     * fully independent.
     */
    public JaltavikBalancerT clone() {
        try {
            return (JaltavikBalancerT) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
