package com.garlavio.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garlavio.control.R;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.DhtS300ConfigT;

import earbud.EarbudColor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Describes a device. It is passed through a Parcel and is identified by its address in equals and
 * hashCode.
 */
public final class QuarolioDeviceInfo implements Parcelable {
    private String address;
    private List<Byte> ads;
    private String backgroundImageUrl;
    private String color;
    private long connectedTime;
    private String coverImageUrl;
    private String deviceDetailUrl;
    private String deviceId;
    private String imageUrl;
    private String json;
    private String model;
    private String name;
    private String sku;
    private String spu;
    private int type;
    /**
     * Reads fields back in the exact order writeToParcel writes them. Changing either side alone
     * shifts every later field.
     */
    public static final Parcelable.Creator<QuarolioDeviceInfo> CREATOR = new ParcelCreator();
    public static final int $stable = 8;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // The ads list is read as a presence flag, then a count, then that many bytes. A flag
            // of 0 gives null, not an empty list.
            ArrayList<Byte> ads;
            String deviceDetailUrl = parcel.readString();
            String imageUrl = parcel.readString();
            String name = parcel.readString();
            String spu = parcel.readString();
            String model = parcel.readString();
            String sku = parcel.readString();
            String deviceId = parcel.readString();
            String color = parcel.readString();
            String backgroundImageUrl = parcel.readString();
            String coverImageUrl = parcel.readString();
            long connectedTime = parcel.readLong();
            String address = parcel.readString();
            int type = parcel.readInt();
            if (parcel.readInt() == 0) {
                ads = null;
            } else {
                int size = parcel.readInt();
                ads = new ArrayList<>(size);
                // A count of 0 gives an empty, non-null list.
                for (int i = 0; i != size; i++) {
                    ads.add(Byte.valueOf(parcel.readByte()));
                }
            }
            // Java evaluates arguments left to right, so json is read last, after the ads bytes,
            // just as it is written.
            return new QuarolioDeviceInfo(deviceDetailUrl, imageUrl, name, spu, model, sku, deviceId, color, backgroundImageUrl, coverImageUrl, connectedTime, address, type, ads, parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new QuarolioDeviceInfo[size];
        }
    }

    /**
     * A mask of 32767 sets all 15 low bits, so every argument takes its default. That leaves color
     * "FFFFFF", address "", connectedTime 0, type 0 and everything else null.
     */
    public QuarolioDeviceInfo() {
        this(null, null, null, null, null, null, null, null, null, null, 0L, null, 0, null, null, 32767, null);
    }

    public QuarolioDeviceInfo(String deviceDetailUrl, String imageUrl, String name, String spu, String model, String sku, String deviceId, String color, String backgroundImageUrl, String coverImageUrl, long connectedTime, String address, int type, List<Byte> ads, String json) {
        this.deviceDetailUrl = deviceDetailUrl;
        this.imageUrl = imageUrl;
        this.name = name;
        this.spu = spu;
        this.model = model;
        this.sku = sku;
        this.deviceId = deviceId;
        this.color = color;
        this.backgroundImageUrl = backgroundImageUrl;
        this.coverImageUrl = coverImageUrl;
        this.connectedTime = connectedTime;
        this.address = address;
        this.type = type;
        this.ads = ads;
        this.json = json;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public QuarolioDeviceInfo(String deviceDetailUrl, String imageUrl, String name, String spu, String model, String sku, String deviceId, String color, String backgroundImageUrl, String coverImageUrl, long connectedTime, String address, int type, List ads, String json, int mask, DefaultConstructorMarker marker) {
        // Not every default is null. Bit 128 gives color "FFFFFF", bit 1024 gives 0L, bit 2048
        // gives address "" and bit 4096 gives type 0.
        this((mask & 1) != 0 ? null : deviceDetailUrl, (mask & 2) != 0 ? null : imageUrl, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : spu, (mask & 16) != 0 ? null : model, (mask & 32) != 0 ? null : sku, (mask & 64) != 0 ? null : deviceId, (mask & 128) != 0 ? "FFFFFF" : color, (mask & 256) != 0 ? null : backgroundImageUrl, (mask & 512) != 0 ? null : coverImageUrl, (mask & 1024) != 0 ? 0L : connectedTime, (mask & 2048) != 0 ? "" : address, (mask & 4096) != 0 ? 0 : type, (mask & 8192) != 0 ? null : ads, (mask & 16384) != 0 ? null : json);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Equality rests on address through Intrinsics.areEqual, with any other type compared as null. Failing that,
     * it falls back to identity.
     */
    public final boolean equals(Object obj) {
        return Intrinsics.areEqual(this.address, ((QuarolioDeviceInfo) (!(obj instanceof QuarolioDeviceInfo) ? null : obj)) == null ? null : ((QuarolioDeviceInfo) obj).address) || super.equals(obj);
    }

    public final String getAddress() {
        return this.address;
    }

    public final List<Byte> getAds() {
        return this.ads;
    }

    public final String getBackgroundImageUrl() {
        return this.backgroundImageUrl;
    }

    public final String getColor() {
        return this.color;
    }

    /**
     * A null or empty json gives null. Type 0 is parsed as JaltavikConfigT, type 1 as
     * DhtS300ConfigT, and any other type gives null. The caller must cast the result.
     */
    public final Object getConfig() {
        if (TextUtils.isEmpty(this.json)) {
            return null;
        }
        return isJaltavik() ? new Gson().fromJson(this.json, JaltavikConfigT.class) : isDHT() ? new Gson().fromJson(this.json, DhtS300ConfigT.class) : null;
    }

    public final long getConnectedTime() {
        return this.connectedTime;
    }

    public final String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    /**
     * Falls back to Black when ads is null or when fromBytes returns null.
     */
    public final EarbudColor getDeviceColor() {
        EarbudColor.Companion companion = EarbudColor.Companion;
        List<Byte> list = this.ads;
        EarbudColor fromBytes = list == null ? null : companion.fromBytes(list);
        return fromBytes == null ? EarbudColor.Black.INSTANCE : fromBytes;
    }

    public final String getDeviceDetailUrl() {
        return this.deviceDetailUrl;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Only Black, Blue, Cyan and White map to a drawable. Any other EarbudColor throws NoWhenBranchMatchedException.
     */
    public final int getDeviceImage() {
        EarbudColor deviceColor = getDeviceColor();
        if (Intrinsics.areEqual(deviceColor, EarbudColor.Black.INSTANCE)) {
            return R.drawable.ic_earbuds_black;
        }
        if (Intrinsics.areEqual(deviceColor, EarbudColor.Blue.INSTANCE)) {
            return R.drawable.ic_earbuds_blue;
        }
        if (Intrinsics.areEqual(deviceColor, EarbudColor.Cyan.INSTANCE)) {
            return R.drawable.ic_earbuds_cyan;
        }
        if (Intrinsics.areEqual(deviceColor, EarbudColor.White.INSTANCE)) {
            return R.drawable.ic_earbuds_white;
        }
        throw new NoWhenBranchMatchedException();
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getJson() {
        return this.json;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getSpu() {
        return this.spu;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Uses only address, matching equals. A null address throws NullPointerException here; the
     * no-argument constructor sets it to "".
     */
    public final int hashCode() {
        return this.address.hashCode();
    }

    /**
     * Type 0 selects JaltavikConfigT in getConfig and type 1 selects DhtS300ConfigT. Both checks are
     * false for any other value.
     */
    public final boolean isJaltavik() {
        return this.type == 0;
    }

    public final boolean isDHT() {
        return this.type == 1;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAds(List<Byte> ads) {
        this.ads = ads;
    }

    public final void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setConnectedTime(long connectedTime) {
        this.connectedTime = connectedTime;
    }

    public final void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public final void setDeviceDetailUrl(String deviceDetailUrl) {
        this.deviceDetailUrl = deviceDetailUrl;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setJson(String json) {
        this.json = json;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    public final void setSpu(String spu) {
        this.spu = spu;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Prints coverImageUrl under the label iconImageUrl.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("QuarolioDeviceInfo(deviceDetailUrl=");
        builder.append(this.deviceDetailUrl);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", spu=");
        builder.append(this.spu);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", sku=");
        builder.append(this.sku);
        builder.append(", deviceId=");
        builder.append(this.deviceId);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", backgroundImageUrl=");
        builder.append(this.backgroundImageUrl);
        builder.append(", iconImageUrl=");
        builder.append(this.coverImageUrl);
        builder.append(", connectedTime=");
        builder.append(this.connectedTime);
        builder.append(", address='");
        builder.append(this.address);
        builder.append("', type=");
        builder.append(this.type);
        builder.append(", ads=");
        builder.append(this.ads);
        builder.append(", json=");
        builder.append(this.json);
        builder.append(')');
        return builder.toString();
    }

    /**
     * The write order here must match createFromParcel field for field.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.deviceDetailUrl);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.spu);
        parcel.writeString(this.model);
        parcel.writeString(this.sku);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.color);
        parcel.writeString(this.backgroundImageUrl);
        parcel.writeString(this.coverImageUrl);
        parcel.writeLong(this.connectedTime);
        parcel.writeString(this.address);
        parcel.writeInt(this.type);
        // For ads it writes 0 when null; otherwise it writes 1, the size and then each byte.
        List<Byte> list = this.ads;
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<Byte> it = list.iterator();
            while (it.hasNext()) {
                parcel.writeByte(((Number) it.next()).byteValue());
            }
        }
        // json goes last, after the variable-length ads block.
        parcel.writeString(this.json);
    }
}
