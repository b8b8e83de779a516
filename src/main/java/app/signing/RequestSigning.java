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
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kf.j_2;

import org.json.JSONObject;

import qe.g_2;

import re.n_2;

import uf.b0_2;
import uf.c0_2;
import uf.e0_2;
import uf.u_2;
import uf.x_2;
import uf.y_2;

import gg.e_2;

import core.AppGlobals;

import logging.KLog;

public final class RequestSigning {

    public static final c0_2 buildErrorResponse(Throwable error, y_2 request, String requestId, String where) {
        try {
            JSONObject json = new JSONObject();
            String message = error instanceof UnknownHostException ? "error" : error.getMessage();
            json.put("msg", message);
            json.put("rc", -100001);
            json.put("requestId", requestId);
            json.put("where", where);
            c0_2.a_2 builder = new c0_2.a_2();
            builder.c = 200;
            builder.a = request;
            builder.d = "Error from Me";
            builder.b = x_2.HTTP_1_0;
            String bodyText = json.toString();
            u_2 mediaType = u_2.f.b("application/json;charset=UTF-8");
            Charset charset = kf.a_2.b;
            if (mediaType != null) {
                Pattern pattern = u_2.d;
                Charset parsedCharset = mediaType.a(null);
                if (parsedCharset == null) {
                    mediaType = u_2.f.b(mediaType + "; charset=utf-8");
                } else {
                    charset = parsedCharset;
                }
            }
            e_2 buffer = new e_2();
            buffer.m0(bodyText, 0, bodyText.length(), charset);
            long size = buffer.v;
            builder.g = new e0_2(buffer, mediaType, size);
            return builder.a();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String decryptWithStoredSecret(String body) {
        MMKV mmkv = MMKV.defaultMMKV(2, null);
        String appSecret = mmkv.getString("app_secret", null);
        return decryptString(body, appSecret);
    }

    public static final String encryptToString(final JSONObject body) {
        try {
            MMKV mmkv = MMKV.defaultMMKV(2, null);
            final String appSecret = mmkv.getString("app_secret", null);
            if (appSecret == null) {
                String plainBody = body.toString();
                return plainBody;
            }
            String iv = appSecret.substring(0, 16);
            final String plainText = body.toString();
            String encrypted = null;
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                int blockSize = cipher.getBlockSize();
                Charset charset = kf.a_2.b;
                byte[] bytes = plainText.getBytes(charset);
                int length = bytes.length;
                // round the buffer up to a whole number of blocks
                if (length % blockSize != 0) {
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
                KLog.error("encrytAES", e);
            }
            KLog.debug("encryptToString: after encrypt " + encrypted);
            String encoded = URLEncoder.encode(encrypted, "UTF-8");
            KLog.debug("encryptToString: after encrypt/encoder " + encoded);
            JSONObject wrapper = new JSONObject();
            wrapper.put("content", encoded);
            String result = wrapper.toString();
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void fixBody(JSONObject body, String shortUrl) throws EmptySignatureException {
        try {
            KLog.debug("fixBody: before fixBody, current body is " + body);
            KLog.debug("fixBody: now add common bodies");
            body.put("requestId", UUID.randomUUID().toString());
            body.put("platform", "ANDROID");
            String deviceId = Settings.Secure.getString(AppGlobals.getContext().getContentResolver(), "android_id");
            KLog.info("deviceId is " + deviceId);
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
            ArrayList params = new ArrayList();
            collectParams(params, body);
            if (params.size() > 1) {
                n_2.q0(params, new ParamKeyComparator<>());
            }
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (Object item : params) {
                int next = index + 1;
                g_2 pair = (g_2) item;
                if (index > 0) {
                    builder.append("&");
                }
                builder.append((String) pair.u);
                builder.append("=");
                builder.append(pair.v);
                index = next;
            }
            String joined = builder.toString();
            final String paramString = j_2.F(joined, "\\", "");
            KLog.debug("fixBody: after sort, string is " + paramString);
            MMKV mmkv2 = MMKV.defaultMMKV(2, null);
            String appSecret = mmkv2.getString("app_secret", null);
            if (appSecret != null) {
                KLog.debug("fixBody: now calculate sign");
                KLog.debug("fixBody: short url is " + shortUrl);
                String signSource = "uri=" + shortUrl + "&" + paramString + "&appSecret=" + appSecret;
                Mac mac = Mac.getInstance("HmacSHA256");
                Charset charset = kf.a_2.b;
                byte[] keyBytes = appSecret.getBytes(charset);
                mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
                byte[] sourceBytes = signSource.getBytes(charset);
                byte[] digest = mac.doFinal(sourceBytes);
                final String sign = Base64.encodeToString(digest, 2);
                KLog.debug("fixBody: encrypt final string is " + sign);
                if (!TextUtils.isEmpty(sign)) {
                    KLog.debug("fixBody: base64 encrypt final string is " + sign);
                    String encodedSign = URLEncoder.encode(sign, "UTF-8");
                    KLog.debug("fixBody: urlencoder base64 encrypt final string is " + encodedSign);
                    body.put("sign", encodedSign);
                    return;
                }
                throw new EmptySignatureException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final y_2 fixOldRequest(y_2 oldRequest, String appSecret) {
        try {
            y_2 request = addAppKeyHeader(oldRequest);
            final JSONObject newBody = new JSONObject();
            b0_2 requestBody = request.e;
            if (requestBody != null) {
                e_2 buffer = new e_2();
                requestBody.c(buffer);
                u_2 contentType = requestBody.b();
                Charset charset = contentType != null ? contentType.a(StandardCharsets.UTF_8) : null;
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                }
                if (isTextBody(buffer)) {
                    final String original = buffer.L(buffer.v, charset);
                    KLog.info("fixOldRequest: original body -> " + original);
                    final String decrypted = decryptString(original, appSecret);
                    KLog.info("fixOldRequest: original body(decrypted) -> " + decrypted);
                    if (!TextUtils.isEmpty(decrypted)) {
                        final JSONObject decryptedJson = new JSONObject(decrypted);
                        if (decryptedJson.has("data")) {
                            newBody.put("data", decryptedJson.getJSONObject("data"));
                        }
                    }
                }
            }
            String file = request.b.i().getFile();
            fixBody(newBody, file);
            KLog.info("fixOldRequest: new body before encrypt -> " + newBody);
            y_2.a_2 builder = new y_2.a_2(request);
            builder.c("POST", b0_2.a_2.a(encryptToString(newBody)));
            return builder.a();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final y_2 addAppKeyHeader(y_2 request) {
        y_2.a_2 builder = new y_2.a_2(request);
        builder.b("Content-Type", "application/json;charset=UTF-8");
        MMKV mmkv = MMKV.defaultMMKV(2, null);
        String appKey = mmkv.getString("app_key", null);
        if (appKey != null) {
            builder.b("appKey", appKey);
        }
        return builder.a();
    }

    public static final boolean isTextBody(e_2 buffer) {
        try {
            e_2 prefix = new e_2();
            long size = buffer.v;
            buffer.v(prefix, 0L, Math.min(64L, size));
            // look at no more than the first 16 code points
            int limit = Math.min(16, (int) Math.min(16L, prefix.v));
            int i = 0;
            while (i < limit && !prefix.z()) {
                int codePoint = prefix.a0();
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

    public static final String decryptString(final String body, final String appSecret) {
        if (appSecret == null) {
            return body;
        }
        KLog.debug("String.decrypt: " + body);
        try {
            final String content = new JSONObject(body).optString("content");
            if (TextUtils.isEmpty(content)) {
                KLog.debug("no \"content\" key, return this");
                return body;
            }
            final String decoded = URLDecoder.decode(content, "UTF-8");
            KLog.debug("String.decrypt: after urldecode " + decoded);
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
                        result = fallbackHelper.decryptAes(storedSecret, storedIv, decoded, null);
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            KLog.debug("String.decrypt: after decrypted " + decrypted);
            return decrypted == null ? body : decrypted;
        } catch (Throwable e) {
            KLog.error("when String.decrypt", e);
            return body;
        }
    }

    public static final String decryptResponseBody(c0_2 response) {
        try {
            return decryptWithStoredSecret(response.g().i());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final String prettyJson(String text) {
        try {
            String formatted = new JSONObject(text).toString(4);
            return formatted;
        } catch (Throwable ignored) {
            return text;
        }
    }

    public static final void collectParams(List<g_2<String, Object>> list, JSONObject json) {
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof String) {
                    list.add(new g_2<>(key, value));
                } else if (value instanceof JSONObject) {
                    collectParams(list, (JSONObject) value);
                } else {
                    list.add(new g_2<>(key, value));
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
