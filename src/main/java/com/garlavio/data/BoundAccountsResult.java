/*
 * Envelope for the signed-in user's bound sign-in methods: one identifier each for email, phone,
 * Facebook and Google, plus the password flag, all nested under data.
 */
package com.garlavio.data;

/**
 * The accounts bound to the signed-in user. passwordState is 1 when a password is set.
 */
public final class BoundAccountsResult extends BaseResult {
    private Data data;

    public static final class Data {
        private String emailIdentifier;
        private String phoneIdentifier;
        private String facebookIdentifier;
        private String googleIdentifier;
        /**
         * Holds the int default 0 until a value is assigned.
         */
        private int passwordState;

        public final String getEmailIdentifier() {
            return this.emailIdentifier;
        }

        public final String getPhoneIdentifier() {
            return this.phoneIdentifier;
        }

        public final String getFacebookIdentifier() {
            return this.facebookIdentifier;
        }

        public final String getGoogleIdentifier() {
            return this.googleIdentifier;
        }

        public final int getPasswordState() {
            return this.passwordState;
        }

        /**
         * This is the only setter in the class, so the password flag is the one value that can be
         * changed after the result is read.
         */
        public final void setPasswordState(int passwordState) {
            this.passwordState = passwordState;
        }
    }

    public final Data getData() {
        return this.data;
    }
}
