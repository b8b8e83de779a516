/*
 * Sets up, once at class load, two sign-in client builders and an Api descriptor named
 * "Auth.GOOGLE_SIGN_IN_API" that pairs the Google client builder with a new client key.
 * SignInOptions is an immutable options value, filled from a mutable SignInOptionsBuilder, that is
 * compared and hashed by its enabled flag and account name. SignInOptionsBuilder either starts
 * disabled with no account or copies an existing options object.
 */
package auth.google;

import api.Api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;
import java.util.Objects;

public final class GoogleSignIn {
    public static final SignInClientBuilder sessionClientBuilder;
    public static final GoogleSignInClientBuilder googleClientBuilder;
    public static final Api<GoogleSignInOptions> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        sessionClientBuilder = new SignInClientBuilder();
        GoogleSignInClientBuilder builder = new GoogleSignInClientBuilder();
        googleClientBuilder = builder;
        // The same builder instance stored in googleClientBuilder is handed to the Api, so both
        // fields refer to one object.
        API = new Api<>("Auth.GOOGLE_SIGN_IN_API", builder, clientKey);
    }

    @Deprecated
    public static final class SignInOptions implements Api.ApiOptions {
        public static final SignInOptions DEFAULT_OPTIONS;
        public final boolean enabled;
        public final String accountName;

        static {
            // DEFAULT_OPTIONS comes from a fresh builder, so it is disabled and has a null account
            // name.
            SignInOptionsBuilder builder = new SignInOptionsBuilder();
            SignInOptions options = new SignInOptions(builder);
            DEFAULT_OPTIONS = options;
        }

        /**
         * Unboxing builder.enabled throws NullPointerException if a caller set that field to null.
         * Both builder constructors set it to a non-null value first.
         */
        public SignInOptions(SignInOptionsBuilder builder) {
            enabled = builder.enabled;
            accountName = builder.accountName;
        }

        @Override
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof SignInOptions)) {
                return false;
            } else {
                SignInOptions options = (SignInOptions) other;
                Objects.requireNonNull(options);
                boolean sameDefault = internal.Objects.equal(null, null);
                if (!sameDefault) {
                    return false;
                } else {
                    boolean myEnabled = enabled;
                    boolean theirEnabled = options.enabled;
                    if (myEnabled != theirEnabled) {
                        return false;
                    } else {
                        String myAccount = accountName;
                        String theirAccount = options.accountName;
                        return internal.Objects.equal(myAccount, theirAccount);
                    }
                }
            }
        }

        @Override
        public final int hashCode() {
            Object[] values = new Object[3];
            values[0] = null;
            // The flag is boxed so it can sit in the Object array. Arrays.hashCode counts the null
            // first slot as 0.
            Boolean enabledValue = enabled;
            values[1] = enabledValue;
            values[2] = accountName;
            return Arrays.hashCode(values);
        }

        @Deprecated
        public static final class SignInOptionsBuilder {
            public String accountName;
            public Boolean enabled;

            public SignInOptionsBuilder(SignInOptions options) {
                enabled = Boolean.FALSE;
                SignInOptions defaults = DEFAULT_OPTIONS;
                // A null source throws NullPointerException here, after enabled has already been
                // set to FALSE.
                Objects.requireNonNull(options);
                enabled = options.enabled;
                accountName = options.accountName;
            }

            public SignInOptionsBuilder() {
                enabled = Boolean.FALSE;
            }
        }
    }
}
