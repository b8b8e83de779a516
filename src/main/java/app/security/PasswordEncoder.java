package app.security;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.logging.AppLog;

/**
 * The password as the account API takes it: RSA/ECB/PKCS1 with the X.509 public key that the
 * appKey call stored under "public_key" (URL-encoded Base64), sent as URL-encoded Base64 (NO_WRAP).
 * With no stored key, or if encryption fails, the result is the empty string (the same code stands
 * inline in the add-password click handler).
 */
public final class PasswordEncoder {

    /**
     * Only static use; no instances.
     */
    private PasswordEncoder() {
    }

    public static String encode(String password) {
        String encoded = "";
        // The key is read on every call, so a key stored later by the appKey call takes effect at
        // once.
        String publicKey = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("public_key", null);
        if (!TextUtils.isEmpty(publicKey)) {
            try {
                // The stored key is URL-decoded, then Base64-decoded; the output goes through the
                // same two steps in reverse.
                byte[] keyBytes = Base64.decode(URLDecoder.decode(publicKey, "UTF-8"), Base64.NO_WRAP);
                PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // PKCS#1 padding limits the input: with a 2048-bit key, at most 245 bytes of
                // UTF-8.
                byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
                encoded = URLEncoder.encode(Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP), "UTF-8");
            } catch (Exception e) {
                // Any failure, an oversized password included, leaves the result as the empty
                // string.
                AppLog.error(e, "password encode");
            }
        }
        return encoded;
    }
}
