/*
 * Holds a region's English name, three-letter code and phone code as final values and carries them
 * between Android components as a Parcelable. The no-arg constructor sets all three to null
 * through the mask constructor, and the creator reads the strings back in the order writeToParcel
 * writes them.
 */
package com.garlavio.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Region implements Parcelable {
    public static final Parcelable.Creator<Region> CREATOR = new ParcelCreator();
    private final String englishName;
    private final String phoneCode;
    private final String threeLetterCode;
    public static final int $stable = 8;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates the three reads left to right, so they fill englishName,
            // threeLetterCode and phoneCode in that order, matching writeToParcel.
            return new Region(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new Region[size];
        }
    }

    public Region() {
        // Mask 7 is binary 111, one bit per argument, so all three fields become null.
        this(null, null, null, 7, null);
    }

    public Region(String englishName, String threeLetterCode, String phoneCode) {
        this.englishName = englishName;
        this.threeLetterCode = threeLetterCode;
        this.phoneCode = phoneCode;
    }

    // Each set bit in mask replaces the matching argument with null.
    public Region(String englishName, String threeLetterCode, String phoneCode, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 map to englishName, threeLetterCode and phoneCode; mask 4 keeps the
        // first two and nulls phoneCode.
        this((mask & 1) != 0 ? null : englishName, (mask & 2) != 0 ? null : threeLetterCode, (mask & 4) != 0 ? null : phoneCode);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final String getEnglishName() {
        return this.englishName;
    }

    public final String getPhoneCode() {
        return this.phoneCode;
    }

    public final String getThreeLetterCode() {
        return this.threeLetterCode;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel format; phoneCode goes last even though its field is declared
        // before threeLetterCode.
        parcel.writeString(this.englishName);
        parcel.writeString(this.threeLetterCode);
        parcel.writeString(this.phoneCode);
    }
}
