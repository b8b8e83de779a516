/*
 * Holds the result of an app update check: whether an update exists, whether it is forced, the
 * newest and minimum version strings, a description and two store links. Every field is private
 * and has a plain getter and setter, so a new instance has null strings and false flags until
 * something sets them. Nothing here validates or compares versions.
 */
package com.garlavio.data;

public final class VersionUpdateInfo {
    public static final int $stable = 8;
    private String appStoreUrl;
    private boolean forceUpdate;
    private boolean isUpdate;
    private String minVersion;
    private String newVersion;
    private String playUrl;
    private String updateDescription;

    public final String getAppStoreUrl() {
        return this.appStoreUrl;
    }

    public final boolean getForceUpdate() {
        return this.forceUpdate;
    }

    public final String getMinVersion() {
        return this.minVersion;
    }

    public final String getNewVersion() {
        return this.newVersion;
    }

    public final String getPlayUrl() {
        return this.playUrl;
    }

    public final String getUpdateDescription() {
        return this.updateDescription;
    }

    public final boolean isUpdate() {
        return this.isUpdate;
    }

    public final void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    public final void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public final void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public final void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public final void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * The flag is read through isUpdate() but written through setUpdate, so the setter name drops
     * the "is" prefix.
     */
    public final void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public final void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }
}
