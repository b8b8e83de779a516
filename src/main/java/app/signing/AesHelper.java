/*
 * Decrypts Base64 AES/CBC/PKCS5Padding text with the UTF-8 bytes of a string key and IV, then
 * trims characters at or below space from both ends. Any failure is logged; the optional fallback
 * then supplies the result, otherwise null is returned.
 */
package app.signing;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.nio.charset.StandardCharsets;

import app.logging.AppLog;

public final class AesHelper {

    public static final AesHelper INSTANCE = new AesHelper();

    public final String decryptAes(String key, String iv, String data, kotlin.jvm.functions.Function0<String> fallback) throws Exception {
        try {
            byte[] decoded = Base64.decode(data, 2);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long and the IV's 16, or init throws and
            // the catch path runs.
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
            cipher.init(2, keySpec, new IvParameterSpec(ivBytes));
            byte[] plain = cipher.doFinal(decoded);
            String text = new String(plain, StandardCharsets.UTF_8);
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            // strip characters up to ' ' from both ends
            while (start <= end) {
                // startFound switches the scan from the front to the back: for "  ab\0", start
                // stops at 2, end drops from 4 to 3, and "ab" is returned; an empty text skips the
                // loop and gives "".
                boolean blank = Integer.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (blank) {
                    end--;
                } else {
                    break;
                }
            }
            return text.subSequence(start, end + 1).toString();
        } catch (Exception e) {
            AppLog.error(e, "decryptAES exception");
            // Exceptions thrown by the fallback itself are not caught here and reach the caller.
            if (fallback != null) {
                AppLog.warn("now try to decrypt again with normal key.");
                return fallback.invoke();
            }
        }
        return null;
    }
}
