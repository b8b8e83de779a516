/*
 * Server result of binding a Facebook account, wrapping the bound account's identifier in a nested
 * data object.
 */
package com.garlavio.data;

public final class BindFacebookResult extends BaseResult {
    private Data data;

    public static final class Data {
        private String facebookIdentifier;

        public final String getFacebookIdentifier() {
            return this.facebookIdentifier;
        }
    }

    public final Data getData() {
        return this.data;
    }
}
