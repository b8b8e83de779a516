/*
 * Holds one sold-device entry: id, name, image URL, sold status and manual URL, all final strings
 * set once by a constructor. The no-arg constructor goes through the mask constructor and leaves
 * every field null.
 */
package com.garlavio.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SoldDevice {
    public static final int $stable = 0;
    private final String deviceName;
    private final String id;
    private final String imageUrl;
    private final String manualUrl;
    private final String soldStatus;

    public SoldDevice() {
        // Mask 31 is binary 11111, one bit for each of the five fields, so all of them become
        // null.
        this(null, null, null, null, null, 31, null);
    }

    public SoldDevice(String id, String deviceName, String imageUrl, String soldStatus, String manualUrl) {
        this.id = id;
        this.deviceName = deviceName;
        this.imageUrl = imageUrl;
        this.soldStatus = soldStatus;
        this.manualUrl = manualUrl;
    }

    // Each set bit in mask replaces the matching argument with null.
    public SoldDevice(String id, String deviceName, String imageUrl, String soldStatus, String manualUrl, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 map to id, deviceName, imageUrl, soldStatus and manualUrl; mask 6
        // nulls only deviceName and imageUrl.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : deviceName, (mask & 4) != 0 ? null : imageUrl, (mask & 8) != 0 ? null : soldStatus, (mask & 16) != 0 ? null : manualUrl);
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getManualUrl() {
        return this.manualUrl;
    }

    public final String getSoldStatus() {
        return this.soldStatus;
    }
}
