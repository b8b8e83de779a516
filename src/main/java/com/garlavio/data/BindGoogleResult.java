/*
 * Server result of binding a Google account, wrapping the bound account's identifier in a nested
 * data object.
 */
package com.garlavio.data;

public final class BindGoogleResult extends BaseResult {
    private Data data;

    public static final class Data {
        private String googleIdentifier;

        public final String getGoogleIdentifier() {
            return this.googleIdentifier;
        }
    }

    public final Data getData() {
        return this.data;
    }
}
