/*
 * Carries a Bluetooth device's name and address between Android components as a Parcelable;
 * writeToParcel writes the name then the address, and the Creator reads two strings back in that
 * same order, so the two must change together.
 */
package com.garlavio.jaltavik.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙配置信息
 * */
public final class BlueTooth implements Parcelable {

    public static final Parcelable.Creator<BlueTooth> CREATOR = new BlueTooth.Creator();

    private final String name;
    private final String address;

    public BlueTooth(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getName() {
        return name;
    }

    public final String getAddress() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(address);
    }

    public static final class Creator implements Parcelable.Creator<BlueTooth> {
        @Override
        public final BlueTooth createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readString yields the name and
            // the second the address, matching the write order.
            return new BlueTooth(parcel.readString(), parcel.readString());
        }

        @Override
        public final BlueTooth[] newArray(int size) {
            return new BlueTooth[size];
        }
    }
}
