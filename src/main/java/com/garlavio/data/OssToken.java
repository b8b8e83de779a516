/*
 * Holds one set of storage credentials and location strings: key id, secret, security token,
 * expiration, bucket, endpoint, folder and URL prefix. It has only getters and no constructor that
 * takes values, so each field reads null until it is filled.
 */
package com.garlavio.data;

public final class OssToken {
    public static final int $stable = 0;
    private String accessKeyId;
    private String accessKeySecret;
    private String bucket;
    private String endpoint;
    /**
     * Expiration is kept as raw text; nothing here parses it or compares it with the current time.
     */
    private String expiration;
    private String folder;
    private String securityToken;
    private String urlPrefix;

    public final String getAccessKeyId() {
        return this.accessKeyId;
    }

    public final String getAccessKeySecret() {
        return this.accessKeySecret;
    }

    public final String getBucket() {
        return this.bucket;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final String getExpiration() {
        return this.expiration;
    }

    public final String getFolder() {
        return this.folder;
    }

    public final String getSecurityToken() {
        return this.securityToken;
    }

    public final String getUrlPrefix() {
        return this.urlPrefix;
    }
}
