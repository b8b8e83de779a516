/*
 * Stand-in for the identity side of Google sign-in and Facebook login, shared by their stand-in sign-in screens
 * (which hand the app a token for a person) and the stand-in cloud server (which checks the token). A token is
 * "payload.signature": the payload names the issuer, the person's id, email or name and the expiry; the
 * signature is HMAC-SHA256 with a key both sides hold, so checking needs no shared state.
 */
package stubs.signin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignInHost {
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";

    /** System properties naming who signs in on the sign-in screens; set to "" the person cancels. */
    public static final String GOOGLE_ACCOUNT_PROPERTY = "donner.google.account";
    public static final String FACEBOOK_USER_PROPERTY = "donner.facebook.user";

    private static final byte[] KEY = "donner stand-in sign-in host".getBytes(StandardCharsets.UTF_8);
    private static final long LIFETIME = 60 * 60 * 1000L;

    private SignInHost() {
    }

    /** The email of the Google account that signs in, or "" when the person cancels. */
    public static String googleAccount() {
        return System.getProperty(GOOGLE_ACCOUNT_PROPERTY, "google.user@example.com");
    }

    /** The name of the Facebook user who logs in, or "" when the person cancels. */
    public static String facebookUser() {
        return System.getProperty(FACEBOOK_USER_PROPERTY, "Facebook User");
    }

    /** A stable numeric id of a person at an issuer. */
    public static String idOf(String issuer, String person) {
        byte[] mac = mac(issuer + "\n" + person);
        long id = 0;
        for (int i = 0; i < 6; i++) {
            id = (id << 8) | (mac[i] & 0xff);
        }
        return Long.toString(id);
    }

    /** Issues a token for the person with this id and email or name. */
    public static String issue(String issuer, String id, String person) {
        // A Google ID token is a three-part JWT signed with RS256 and checked against Google's
        // public keys. This token has two parts and is signed with an HMAC key that the issuer and
        // the checker share.
        String payload = issuer + "\n" + id + "\n" + person + "\n" + (System.currentTimeMillis() + LIFETIME);
        return encode(payload.getBytes(StandardCharsets.UTF_8)) + "." + encode(mac(payload));
    }

    /**
     * Checks a token of the issuer: returns {id, email or name} when the signature holds and it has not
     * expired, else null.
     */
    public static String[] verify(String issuer, String token) {
        if (token == null) {
            return null;
        }
        int dot = token.indexOf('.');
        if (dot < 0) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8);
            byte[] signature = Base64.getUrlDecoder().decode(token.substring(dot + 1));
            if (!MessageDigest.isEqual(signature, mac(payload))) {
                return null;
            }
            String[] parts = payload.split("\n", -1);
            if (parts.length != 4 || !parts[0].equals(issuer) || Long.parseLong(parts[3]) < System.currentTimeMillis()) {
                return null;
            }
            return new String[]{parts[1], parts[2]};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] mac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
