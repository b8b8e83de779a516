/*
 * Holds a Bluetooth device found by a scan or already connected, with its scan data, and lets it
 * travel between components as a Parcelable. writeToParcel writes scanRecord, the system device,
 * type, sku, deviceInfo, rssi and status in that order. CREATOR reads them back in the same order,
 * first through the constructor and then into the public fields, so a field added to one side must
 * be added at the same place on the other. Colour and kind are worked out from the stored record
 * and type on each call; nothing is cached.
 */
package model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.garlavio.data.QuarolioDeviceInfo;

import java.util.Objects;

import kotlin.collections.ArraysKt;

/**
 * A device found by the scan or connected to: the system device, its scan record and its type
 * (0 earbuds, 1 sound bar). Two instances for the same address are equal, so one device keeps one
 * entry in DeviceManager's map whichever scan produced it.
 */
public final class RantionDevice implements Parcelable {
    public byte[] scanRecord;
    public final BluetoothDevice bluetoothDevice;
    public Integer type;
    public String sku;
    public QuarolioDeviceInfo deviceInfo;
    public int rssi;
    /**
     * 1 once connected.
     */
    public int status;

    public static final Parcelable.Creator<RantionDevice> CREATOR = new Parcelable.Creator<RantionDevice>() {
        @Override
        public RantionDevice createFromParcel(Parcel parcel) {
            // The first three values go through the constructor in the order they were written;
            // readValue gives back a null type as null, which readInt could not.
            RantionDevice device = new RantionDevice(parcel.createByteArray(),
                    parcel.readParcelable(BluetoothDevice.class.getClassLoader()),
                    (Integer) parcel.readValue(Integer.class.getClassLoader()));
            // The remaining fields are filled after construction, in the same order writeToParcel
            // wrote them.
            device.sku = parcel.readString();
            device.deviceInfo = parcel.readParcelable(QuarolioDeviceInfo.class.getClassLoader());
            device.rssi = parcel.readInt();
            device.status = parcel.readInt();
            return device;
        }

        @Override
        public RantionDevice[] newArray(int size) {
            return new RantionDevice[size];
        }
    };

    /**
     * Only these three fields are set here; sku and deviceInfo start null, rssi 0 and status 0,
     * which isConnected reads as not connected.
     */
    public RantionDevice(byte[] record, BluetoothDevice device, Integer type) {
        this.scanRecord = record;
        this.bluetoothDevice = device;
        this.type = type;
    }

    /**
     * Black when the record names no known colour.
     */
    public EarbudColor getColor() {
        // A null record skips fromBytes; a record shorter than 8 bytes or with an unlisted byte 7
        // also gives null and falls back to Black, while a record whose byte 7 is 2 gives Cyan.
        EarbudColor color = scanRecord == null ? null : EarbudColor.Companion.fromBytes(ArraysKt.toList(scanRecord));
        return color == null ? EarbudColor.Black.INSTANCE : color;
    }

    public boolean isEarbuds() {
        // The null check comes first so a missing type returns false instead of failing when the
        // Integer is unboxed.
        return type != null && type == 0;
    }

    public boolean isSoundbar() {
        return type != null && type == 1;
    }

    public boolean isConnected() {
        return status == 1;
    }

    private String address() {
        return bluetoothDevice == null ? null : bluetoothDevice.getAddress();
    }

    @Override
    public boolean equals(Object obj) {
        // The address decides equality, so two devices with no system device both have a null
        // address and count as equal.
        return obj instanceof RantionDevice && Objects.equals(address(), ((RantionDevice) obj).address());
    }

    @Override
    public int hashCode() {
        // Matches equals: the same address gives the same hash, and a null address hashes to 0.
        return Objects.hashCode(address());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(scanRecord);
        parcel.writeParcelable(bluetoothDevice, flags);
        // writeValue is used because type may be null, which writeInt could not carry.
        parcel.writeValue(type);
        parcel.writeString(sku);
        parcel.writeParcelable(deviceInfo, flags);
        parcel.writeInt(rssi);
        parcel.writeInt(status);
    }
}
