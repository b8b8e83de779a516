/*
 * Carries an app id and an upload signature, both nullable and exposed only through getters.
 */
package com.garlavio.data;

public final class VodToken {
    public static final int $stable = 0;
    private Integer appId;
    private String uploadSignature;

    public final Integer getAppId() {
        return this.appId;
    }

    public final String getUploadSignature() {
        return this.uploadSignature;
    }
}
