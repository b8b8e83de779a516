/*
 * Holds one user-defined equalizer preset: an id, a type string that may not be null, a name,
 * eight signed byte levels ear100 through ear12800, a selected flag and an edit time, all mutable
 * through getters and setters. It moves through Android Parcels: writeToParcel writes the fields
 * in declaration order, and the nested Creator reads them back in that same order into the full
 * constructor. The mask constructor replaces any argument whose bit is set with a default value.
 * The no-argument constructor sets every bit, giving type "6" with null, zero or false in every
 * other field.
 */
package com.quarolio.nativelib;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class CustomBalancer implements Balancer, Parcelable {

    /**
     * Parcel readers look up this static field to rebuild instances, and it delegates to the
     * nested Creator class.
     */
    public static final Parcelable.Creator<CustomBalancer> CREATOR = new CustomBalancer.Creator();
    public static final int $stable = 8;
    private String eqId;
    private String eqType;
    private String eqName;
    /**
     * Each ear level is a signed byte, so it holds -128 to 127, and it is stored and parcelled
     * exactly as given with no range check.
     */
    private byte ear100;
    private byte ear200;
    private byte ear400;
    private byte ear800;
    private byte ear1600;
    private byte ear3200;
    private byte ear6400;
    private byte ear12800;
    private boolean selected;
    /**
     * Stored as given, with no unit conversion, and it is 0 when left to its default.
     */
    private long editTime;

    public CustomBalancer() {
        // Mask 8191 is 1+2+4+...+4096, so all 13 bits are set and every argument is replaced: eqId
        // and eqName become null, eqType becomes "6", each ear level 0, selected false and
        // editTime 0.
        this(null, null, null, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, false, 0L, 8191, null);
    }

    public CustomBalancer(String eqId, String eqType, String eqName, byte ear100, byte ear200,
                          byte ear400, byte ear800, byte ear1600, byte ear3200, byte ear6400,
                          byte ear12800, boolean selected, long editTime) {
        // eqType is the only field checked here, so eqId and eqName may be null, while a null
        // eqType throws before any field is assigned.
        Intrinsics.checkNotNullParameter(eqType, "eqType");
        this.eqId = eqId;
        this.eqType = eqType;
        this.eqName = eqName;
        this.ear100 = ear100;
        this.ear200 = ear200;
        this.ear400 = ear400;
        this.ear800 = ear800;
        this.ear1600 = ear1600;
        this.ear3200 = ear3200;
        this.ear6400 = ear6400;
        this.ear12800 = ear12800;
        this.selected = selected;
        this.editTime = editTime;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CustomBalancer(String eqId, String eqType, String eqName, byte ear100, byte ear200,
                          byte ear400, byte ear800, byte ear1600, byte ear3200, byte ear6400,
                          byte ear12800, boolean selected, long editTime, int mask,
                          DefaultConstructorMarker marker) {
        // Bit n of mask selects the (n+1)th argument in order. For example, mask 6 (2+4) keeps
        // eqId but sets eqType to "6" and eqName to null, and the marker argument is never read.
        this(
                (mask & 1) != 0 ? null : eqId,
                (mask & 2) != 0 ? "6" : eqType,
                (mask & 4) != 0 ? null : eqName,
                (mask & 8) != 0 ? (byte) 0 : ear100,
                (mask & 16) != 0 ? (byte) 0 : ear200,
                (mask & 32) != 0 ? (byte) 0 : ear400,
                (mask & 64) != 0 ? (byte) 0 : ear800,
                (mask & 128) != 0 ? (byte) 0 : ear1600,
                (mask & 256) != 0 ? (byte) 0 : ear3200,
                (mask & 512) != 0 ? (byte) 0 : ear6400,
                (mask & 1024) != 0 ? (byte) 0 : ear12800,
                (mask & 2048) != 0 ? false : selected,
                (mask & 4096) != 0 ? 0L : editTime);
    }

    public final byte getEar100() {
        return this.ear100;
    }

    public final byte getEar12800() {
        return this.ear12800;
    }

    public final byte getEar1600() {
        return this.ear1600;
    }

    public final byte getEar200() {
        return this.ear200;
    }

    public final byte getEar3200() {
        return this.ear3200;
    }

    public final byte getEar400() {
        return this.ear400;
    }

    public final byte getEar6400() {
        return this.ear6400;
    }

    public final byte getEar800() {
        return this.ear800;
    }

    public final long getEditTime() {
        return this.editTime;
    }

    public final String getEqId() {
        return this.eqId;
    }

    public final String getEqName() {
        return this.eqName;
    }

    public final String getEqType() {
        return this.eqType;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setEar100(byte ear100) {
        this.ear100 = ear100;
    }

    public final void setEar12800(byte ear12800) {
        this.ear12800 = ear12800;
    }

    public final void setEar1600(byte ear1600) {
        this.ear1600 = ear1600;
    }

    public final void setEar200(byte ear200) {
        this.ear200 = ear200;
    }

    public final void setEar3200(byte ear3200) {
        this.ear3200 = ear3200;
    }

    public final void setEar400(byte ear400) {
        this.ear400 = ear400;
    }

    public final void setEar6400(byte ear6400) {
        this.ear6400 = ear6400;
    }

    public final void setEar800(byte ear800) {
        this.ear800 = ear800;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEqId(String eqId) {
        this.eqId = eqId;
    }

    public final void setEqName(String eqName) {
        this.eqName = eqName;
    }

    public final void setEqType(String eqType) {
        // Enforces the same rule as the constructor, so a null eqType cannot be introduced later
        // through this setter.
        Intrinsics.checkNotNullParameter(eqType, "<set-?>");
        this.eqType = eqType;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns 0 because no special content such as file descriptors is written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in Creator.createFromParcel, because changing one
     * side alone shifts every later value into the wrong field. flags is not used.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.eqId);
        out.writeString(this.eqType);
        out.writeString(this.eqName);
        out.writeByte(this.ear100);
        out.writeByte(this.ear200);
        out.writeByte(this.ear400);
        out.writeByte(this.ear800);
        out.writeByte(this.ear1600);
        out.writeByte(this.ear3200);
        out.writeByte(this.ear6400);
        out.writeByte(this.ear12800);
        // selected is written as the int 1 or 0 and read back as true for any non-zero int.
        out.writeInt(this.selected ? 1 : 0);
        out.writeLong(this.editTime);
    }

    public static final class Creator implements Parcelable.Creator<CustomBalancer> {
        @Override
        public final CustomBalancer createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads three strings, eight bytes, an int flag and a long in write order and passes
            // them straight to the full constructor, so a parcel with a null second string makes
            // construction throw.
            return new CustomBalancer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readByte(),
                    parcel.readByte(),
                    parcel.readByte(),
                    parcel.readByte(),
                    parcel.readByte(),
                    parcel.readByte(),
                    parcel.readByte(),
                    parcel.readByte(),
                    parcel.readInt() != 0,
                    parcel.readLong());
        }

        @Override
        public final CustomBalancer[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, ready for the
            // parcel reader to fill.
            return new CustomBalancer[size];
        }
    }
}
