/*
 * Pairs a subtitle language code with an HTTP URL and carries the pair between Android components
 * as a Parcelable. Both fields are final; the creator reads lang and then httpUrl, the order
 * writeToParcel writes them, and the no-arg constructor leaves both null.
 */
package com.garlavio.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubtitleItem implements Parcelable {
    public static final Parcelable.Creator<SubtitleItem> CREATOR = new ParcelCreator();
    private final String httpUrl;
    private final String lang;
    public static final int $stable = 8;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates the two reads left to right, so the first string becomes lang and the
            // second httpUrl.
            return new SubtitleItem(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new SubtitleItem[size];
        }
    }

    public SubtitleItem() {
        // Mask 3 is binary 11, so both lang and httpUrl become null.
        this(null, null, 3, null);
    }

    public SubtitleItem(String lang, String httpUrl) {
        this.lang = lang;
        this.httpUrl = httpUrl;
    }

    // Each set bit in mask replaces the matching argument with null.
    public SubtitleItem(String lang, String httpUrl, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls lang and bit 2 nulls httpUrl; mask 2 keeps the given lang.
        this((mask & 1) != 0 ? null : lang, (mask & 2) != 0 ? null : httpUrl);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final String getHttpUrl() {
        return this.httpUrl;
    }

    public final String getLang() {
        return this.lang;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Swapping these two writes would swap lang and httpUrl when the item is read back.
        parcel.writeString(this.lang);
        parcel.writeString(this.httpUrl);
    }
}
