/*
 * Signs and AES-encrypts outgoing OkHttp request bodies and decrypts response bodies, reading
 * app_secret, app_key and access_token from the default MMKV store on each call. fixOldRequest
 * drives the request path: addAppKeyHeader sets headers, isTextBody and decryptString recover the
 * old body's "data", fixBody adds common fields and an HMAC-SHA256 sign, and encryptToString wraps
 * the result as {"content": ...} for a new POST body. Responses pass through decryptResponseBody,
 * decryptWithStoredSecret, decryptString and AesHelper. buildErrorResponse turns a failure into a
 * synthetic JSON response, and checked exceptions leave through rethrow unchecked.
 */
package app.signing;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.io.EOFException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import app.globals.AppGlobals;

import app.logging.AppLog;

public final class RequestSigning {

    /**
     * Returns a fake 200 response whose JSON body holds msg, rc -100001, requestId and where, so a
     * failure reaches the caller as a normal body; an UnknownHostException's message is replaced
     * by "error".
     */
    public static final Response buildErrorResponse(Throwable error, Request request, String requestId, String where) {
        try {
            JSONObject json = new JSONObject();
            String message = error instanceof UnknownHostException ? "error" : error.getMessage();
            json.put("msg", message);
            json.put("rc", -100001);
            json.put("requestId", requestId);
            json.put("where", where);
            Response.Builder builder = new Response.Builder();
            builder.code(200);
            builder.request(request);
            builder.message("Error from Me");
            builder.protocol(Protocol.HTTP_1_0);
            String bodyText = json.toString();
            MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
            Charset charset = StandardCharsets.UTF_8;
            // The literal already names charset=UTF-8, so parsedCharset is UTF-8 and the else
            // branch runs; the append branch only matters for a type without a charset.
            if (mediaType != null) {
                Charset parsedCharset = mediaType.charset(null);
                if (parsedCharset == null) {
                    mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                } else {
                    charset = parsedCharset;
                }
            }
            Buffer buffer = new Buffer();
            buffer.writeString(bodyText, 0, bodyText.length(), charset);
            // Size is the encoded byte count, not the character count, so multi-byte text gets a
            // correct content length.
            long size = buffer.size();
            builder.body(ResponseBody.create(buffer, mediaType, size));
            return builder.build();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String decryptWithStoredSecret(String body) {
        MMKV mmkv = MMKV.defaultMMKV(2, null);
        String appSecret = mmkv.getString("app_secret", null);
        return decryptString(body, appSecret);
    }

    /**
     * Without a stored secret the plain JSON text is returned; otherwise the result is {"content":
     * URL-encoded Base64 ciphertext}, the form decryptString reverses.
     */
    public static final String encryptToString(final JSONObject body) {
        try {
            MMKV mmkv = MMKV.defaultMMKV(2, null);
            final String appSecret = mmkv.getString("app_secret", null);
            if (appSecret == null) {
                String plainBody = body.toString();
                return plainBody;
            }
            // The secret must have at least 16 characters, whose first 16 become the IV; a shorter
            // one makes substring throw, and the outer catch rethrows it.
            String iv = appSecret.substring(0, 16);
            final String plainText = body.toString();
            String encrypted = null;
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                int blockSize = cipher.getBlockSize();
                Charset charset = StandardCharsets.UTF_8;
                byte[] bytes = plainText.getBytes(charset);
                int length = bytes.length;
                // round the buffer up to a whole number of blocks
                if (length % blockSize != 0) {
                    // For example, 20 bytes with a 16-byte block gives 20 + (16 - 4) = 32; the
                    // extra bytes stay zero from the new array.
                    length += blockSize - (length % blockSize);
                }
                byte[] padded = new byte[length];
                System.arraycopy(bytes, 0, padded, 0, bytes.length);
                byte[] keyBytes = appSecret.getBytes(charset);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                byte[] ivBytes = iv.getBytes(charset);
                cipher.init(1, keySpec, new IvParameterSpec(ivBytes));
                byte[] cipherText = cipher.doFinal(padded);
                encrypted = Base64.encodeToString(cipherText, 2);
            } catch (Exception e) {
                AppLog.error(e, "encrytAES");
            }
            AppLog.debug("encryptToString: after encrypt " + encrypted);
            String encoded = URLEncoder.encode(encrypted, "UTF-8");
            AppLog.debug("encryptToString: after encrypt/encoder " + encoded);
            JSONObject wrapper = new JSONObject();
            wrapper.put("content", encoded);
            String result = wrapper.toString();
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Adds requestId, platform, deviceId, timestamp, version, lang, timezone and, when stored,
     * accessToken, then signs every field. The common fields must be in place before collectParams
     * so they are signed, and sign is put last so it is not part of its own input. Without a
     * stored app_secret the body gets no sign and the method returns normally.
     */
    public static final void fixBody(JSONObject body, String shortUrl) throws EmptySignatureException {
        try {
            AppLog.debug("fixBody: before fixBody, current body is " + body);
            AppLog.debug("fixBody: now add common bodies");
            body.put("requestId", UUID.randomUUID().toString());
            body.put("platform", "ANDROID");
            String deviceId = Settings.Secure.getString(AppGlobals.getContext().getContentResolver(), "android_id");
            AppLog.facade.info("deviceId is " + deviceId);
            body.put("deviceId", deviceId);
            body.put("timestamp", String.valueOf(System.currentTimeMillis()));
            body.put("version", AppGlobals.getContext().getPackageManager().getPackageInfo(AppGlobals.getContext().getPackageName(), 1).versionName);
            body.put("lang", Locale.getDefault().toLanguageTag());
            body.put("timezone", TimeZone.getDefault().getID());
            MMKV mmkv = MMKV.defaultMMKV(2, null);
            String accessToken = mmkv.getString("access_token", null);
            if (accessToken != null) {
                body.put("accessToken", accessToken);
            }
            ArrayList<Pair<String, Object>> params = new ArrayList<>();
            collectParams(params, body);
            if (params.size() > 1) {
                CollectionsKt.sortWith(params, new ParamKeyComparator<>());
            }
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (Pair<String, Object> pair : params) {
                int next = index + 1;
                // Pairs join as key=value with & between them: {"b":"2","d":{"c":3}} flattens to
                // (b, 2), (c, 3) and gives b=2&c=3.
                if (index > 0) {
                    builder.append("&");
                }
                builder.append(pair.getFirst());
                builder.append("=");
                builder.append(pair.getSecond());
                index = next;
            }
            String joined = builder.toString();
            // Every backslash is dropped, including escapes inside the JSON text of nested arrays,
            // before the string is signed.
            final String paramString = StringsKt.replace(joined, "\\", "", false);
            AppLog.debug("fixBody: after sort, string is " + paramString);
            MMKV mmkv2 = MMKV.defaultMMKV(2, null);
            String appSecret = mmkv2.getString("app_secret", null);
            if (appSecret != null) {
                AppLog.debug("fixBody: now calculate sign");
                AppLog.debug("fixBody: short url is " + shortUrl);
                // For example, shortUrl /api/x?y=1 with params a=1&b=2 gives
                // uri=/api/x?y=1&a=1&b=2&appSecret= followed by the secret, and the same secret is
                // the HMAC key.
                String signSource = "uri=" + shortUrl + "&" + paramString + "&appSecret=" + appSecret;
                Mac mac = Mac.getInstance("HmacSHA256");
                Charset charset = StandardCharsets.UTF_8;
                byte[] keyBytes = appSecret.getBytes(charset);
                mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
                byte[] sourceBytes = signSource.getBytes(charset);
                byte[] digest = mac.doFinal(sourceBytes);
                final String sign = Base64.encodeToString(digest, 2);
                AppLog.debug("fixBody: encrypt final string is " + sign);
                if (!TextUtils.isEmpty(sign)) {
                    AppLog.debug("fixBody: base64 encrypt final string is " + sign);
                    // Base64 may contain +, / and =, so the sign is URL-encoded before it goes
                    // into the body.
                    String encodedSign = URLEncoder.encode(sign, "UTF-8");
                    AppLog.debug("fixBody: urlencoder base64 encrypt final string is " + encodedSign);
                    body.put("sign", encodedSign);
                    return;
                }
                throw new EmptySignatureException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rebuilds a request as a signed, encrypted POST. Of the old body only its "data" object
     * survives, after decryption with the given appSecret; every other field is replaced by
     * fixBody's fresh common fields. A "data" value that is not a JSON object makes getJSONObject
     * throw, and that exception is rethrown.
     */
    public static final Request fixOldRequest(Request oldRequest, String appSecret) {
        try {
            Request request = addAppKeyHeader(oldRequest);
            final JSONObject newBody = new JSONObject();
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                MediaType contentType = requestBody.contentType();
                Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                }
                if (isTextBody(buffer)) {
                    final String original = buffer.readString(buffer.size(), charset);
                    AppLog.facade.info("fixOldRequest: original body -> " + original);
                    final String decrypted = decryptString(original, appSecret);
                    AppLog.facade.info("fixOldRequest: original body(decrypted) -> " + decrypted);
                    if (!TextUtils.isEmpty(decrypted)) {
                        final JSONObject decryptedJson = new JSONObject(decrypted);
                        if (decryptedJson.has("data")) {
                            newBody.put("data", decryptedJson.getJSONObject("data"));
                        }
                    }
                }
            }
            // getFile gives the path plus any query string, which becomes the uri part of the
            // signature.
            String file = request.url().url().getFile();
            fixBody(newBody, file);
            AppLog.facade.info("fixOldRequest: new body before encrypt -> " + newBody);
            Request.Builder builder = request.newBuilder();
            // The method becomes POST whatever it was; the body has no media type, so Content-Type
            // comes from the header set by addAppKeyHeader.
            builder.method("POST", RequestBody.create(encryptToString(newBody), null));
            return builder.build();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * header() replaces any existing value, so Content-Type is always this JSON type, and appKey
     * is set only when one is stored.
     */
    public static final Request addAppKeyHeader(Request request) {
        Request.Builder builder = request.newBuilder();
        builder.header("Content-Type", "application/json;charset=UTF-8");
        MMKV mmkv = MMKV.defaultMMKV(2, null);
        String appKey = mmkv.getString("app_key", null);
        if (appKey != null) {
            builder.header("appKey", appKey);
        }
        return builder.build();
    }

    /**
     * Treats the body as text unless one of its first 16 code points, read from a copy of at most
     * 64 bytes, is a control character other than whitespace. copyTo leaves the source buffer
     * unread. A multi-byte character cut off at the copy's end throws EOFException and counts as
     * binary; an empty body counts as text.
     */
    public static final boolean isTextBody(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long size = buffer.size();
            buffer.copyTo(prefix, 0L, Math.min(64L, size));
            // look at no more than the first 16 code points
            int limit = Math.min(16, (int) Math.min(16L, prefix.size()));
            int i = 0;
            while (i < limit && !prefix.exhausted()) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
                i++;
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Returns the body unchanged when appSecret is null, when the body is not JSON with a
     * non-empty "content", or when neither the given nor the stored secret decrypts it. A secret
     * under 16 characters also ends in the catch and returns the body.
     */
    public static final String decryptString(final String body, final String appSecret) {
        if (appSecret == null) {
            return body;
        }
        AppLog.debug("String.decrypt: " + body);
        try {
            final String content = new JSONObject(body).optString("content");
            if (TextUtils.isEmpty(content)) {
                AppLog.debug("no \"content\" key, return this");
                return body;
            }
            // Reverses the URL encoding that encryptToString applies.
            final String decoded = URLDecoder.decode(content, "UTF-8");
            AppLog.debug("String.decrypt: after urldecode " + decoded);
            AesHelper aesHelper = AesHelper.INSTANCE;
            String iv = appSecret.substring(0, 16);
            // the fallback retries with the secret currently stored in MMKV
            final String decrypted = aesHelper.decryptAes(appSecret, iv, decoded, () -> {
                try {
                    String result = null;
                    MMKV mmkv = MMKV.defaultMMKV(2, null);
                    String storedSecret = mmkv.getString("app_secret", null);
                    if (storedSecret != null) {
                        AesHelper fallbackHelper = AesHelper.INSTANCE;
                        String storedIv = storedSecret.substring(0, 16);
                        // The null fallback means a failure here stops without another retry;
                        // result stays null when nothing is stored.
                        result = fallbackHelper.decryptAes(storedSecret, storedIv, decoded, null);
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            AppLog.debug("String.decrypt: after decrypted " + decrypted);
            return decrypted == null ? body : decrypted;
        } catch (Throwable e) {
            AppLog.error(e, "when String.decrypt");
            return body;
        }
    }

    /**
     * Returns the decrypted body text, or the raw text when no secret is stored or decryption
     * fails.
     */
    public static final String decryptResponseBody(Response response) {
        try {
            // Peeked, so the body is still there for the interceptors and Retrofit.
            return decryptWithStoredSecret(response.peekBody(Long.MAX_VALUE).string());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Indents JSON objects by four spaces; arrays and anything unparsable come back unchanged.
     */
    public static final String prettyJson(String text) {
        try {
            String formatted = new JSONObject(text).toString(4);
            return formatted;
        } catch (Throwable ignored) {
            return text;
        }
    }

    /**
     * Flattens nested objects depth-first into key/value pairs and drops the parent key:
     * {"data":{"id":"7"}} adds (id, "7") and no data pair. Arrays, numbers, booleans and
     * JSONObject.NULL are added as they are.
     */
    public static final void collectParams(List<Pair<String, Object>> list, JSONObject json) {
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof String) {
                    list.add(new Pair<>(key, value));
                } else if (value instanceof JSONObject) {
                    collectParams(list, (JSONObject) value);
                } else {
                    list.add(new Pair<>(key, value));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
