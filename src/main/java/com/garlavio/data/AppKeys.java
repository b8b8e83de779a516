package com.garlavio.data;

/**
 * Result of /api/gateway/appKey. AuthInterceptor stores the three values in MMKV as app_key,
 * app_secret and public_key.
 */
public final class AppKeys extends BaseResult {
    /**
     * Read only: there are no setters, so the values come only from the server's answer.
     */
    private Data data;

    public static final class Data {
        private String appKey;
        private String appSecret;
        private String publicKey;

        public final String getAppKey() {
            return this.appKey;
        }

        public final String getAppSecret() {
            return this.appSecret;
        }

        public final String getPublicKey() {
            return this.publicKey;
        }
    }

    public final Data getData() {
        return this.data;
    }
}
