/*
 * Envelope whose data is a VersionUpdateInfo rather than a nested Data class.
 */
package com.garlavio.data;

public final class CheckVersionResult extends BaseResult {
    private VersionUpdateInfo data;

    public final VersionUpdateInfo getData() {
        return this.data;
    }
}
