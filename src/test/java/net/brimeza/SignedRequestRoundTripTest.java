package net.brimeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.globals.AppGlobals;
import com.garlavio.data.User;
import com.garlavio.net.NetService;
import com.tencent.mmkv.MMKV;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.AbstractMap.SimpleEntry;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A sign-in through the app's interceptors and NetService, answered by a server written here from
 * the protocol: it decrypts the body with the app secret, checks the HmacSHA256 sign over
 * "uri=path&sorted params&appSecret=secret" and answers encrypted; the app decrypts the answer,
 * and AuthInterceptor stores the token while Retrofit reads the same body. Then the -9999 path:
 * AuthInterceptor refreshes the access token and retries the call, re-signed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestRoundTripTest {
    private static final String SECRET = "0123456789abcdef0123456789abcdef";
    private final List<JSONObject> received = new ArrayList<>();
    private final List<String> expectedSigns = new ArrayList<>();
    private final List<String> appKeys = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    /** When set, the server takes only this access token and answers -9999 to any other. */
    private String validToken;

    private static byte[] aes(int mode, byte[] bytes) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(SECRET.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(bytes);
    }

    private static void flatten(JSONObject json, List<Map.Entry<String, Object>> out) throws Exception {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                flatten((JSONObject) value, out);
            } else {
                out.add(new SimpleEntry<>(key, value));
            }
        }
    }

    /** The server's side: decrypt, work out the sign the body must carry, answer encrypted. */
    private Response serve(Interceptor.Chain chain) throws java.io.IOException {
        try {
            Request request = chain.request();
            appKeys.add(request.header("appKey"));
            Buffer sent = new Buffer();
            request.body().writeTo(sent);
            String content = new JSONObject(sent.readUtf8()).getString("content");
            byte[] plain = aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(URLDecoder.decode(content, "UTF-8")));
            JSONObject body = new JSONObject(new String(plain, StandardCharsets.UTF_8).replaceAll("\u0000+$", ""));
            List<Map.Entry<String, Object>> params = new ArrayList<>();
            flatten(body, params);
            String joined = params.stream().filter(p -> !p.getKey().equals("sign"))
                    .sorted(Comparator.comparing(Map.Entry::getKey))
                    .map(p -> p.getKey() + "=" + p.getValue()).collect(Collectors.joining("&")).replace("\\", "");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String source = "uri=" + request.url().encodedPath() + "&" + joined + "&appSecret=" + SECRET;
            String sign = Base64.getEncoder().encodeToString(mac.doFinal(source.getBytes(StandardCharsets.UTF_8)));
            expectedSigns.add(URLEncoder.encode(sign, "UTF-8"));
            received.add(body);
            paths.add(request.url().encodedPath());

            JSONObject answer;
            if (request.url().encodedPath().equals("/api/gateway/refreshToken")) {
                answer = new JSONObject().put("rc", 1).put("data", new JSONObject()
                        .put("accessToken", "access-2").put("refreshToken", "refresh-2"));
            } else if (validToken != null && !validToken.equals(body.optString("accessToken"))) {
                answer = new JSONObject().put("rc", -9999).put("msg", "access token invalid");
            } else {
                answer = new JSONObject().put("rc", 1).put("data", new JSONObject()
                        .put("token", new JSONObject().put("accessToken", "access-1").put("refreshToken", "refresh-1"))
                        .put("userInfo", new JSONObject().put("userId", "u1").put("email", "ann@example.com")));
            }
            String encrypted = URLEncoder.encode(Base64.getEncoder().encodeToString(
                    aes(Cipher.ENCRYPT_MODE, answer.toString().getBytes(StandardCharsets.UTF_8))), "UTF-8");
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(new JSONObject().put("content", encrypted).toString(),
                            MediaType.parse("application/json")))
                    .build();
        } catch (java.io.IOException | RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
    }

    @After
    public void forgetTheServer() {
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
    }

    /** NetService on the app's interceptors, in AppComponent's order, with the server behind them. */
    private NetService service() {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(AppGlobals.application);
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        mmkv.putString("app_key", "key-1");
        mmkv.putString("app_secret", SECRET);
        System.setProperty(AppGlobals.API_URL_PROPERTY, "http://cloud.test");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor()).addInterceptor(new TokenInterceptor())
                .addInterceptor(new LanguageInterceptor()).addInterceptor(new LogInterceptor())
                .addInterceptor(new AuthInterceptor()).addInterceptor(this::serve)
                .build();
        return new Retrofit.Builder().baseUrl(AppGlobals.getBaseUrl()).client(client)
                .addConverterFactory(new JsonObjectConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NetService.class);
    }

    @Test
    public void signedEncryptedSigninIsVerifiedByTheServerAndItsAnswerDecrypted() throws Exception {
        NetService service = service();
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        JSONObject params = new JSONObject().put("userName", "ann@example.com").put("userPassword", "pw");

        User user = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.signin(params, continuation));

        assertEquals(1, received.size());
        JSONObject body = received.get(0);
        assertEquals("key-1", appKeys.get(0));
        assertEquals(expectedSigns.get(0), body.getString("sign"));
        assertEquals("ann@example.com", body.getJSONObject("data").getString("userName"));
        assertEquals("ANDROID", body.getString("platform"));
        assertTrue(user.isSucceed());
        assertEquals("ann@example.com", user.getData().getUserInfo().getEmail());
        assertEquals("access-1", mmkv.getString("access_token", null));
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRetriedWithTheNewOne() throws Exception {
        NetService service = service();
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        mmkv.putString("access_token", "access-old");
        mmkv.putString("refresh_token", "refresh-old");
        validToken = "access-2";

        User user = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.getUserInfo(continuation));

        // the call, its retry under the lock, the refresh, the retry with the new token
        assertEquals(List.of("/api/user/info/get", "/api/user/info/get", "/api/gateway/refreshToken",
                "/api/user/info/get"), paths);
        assertEquals("refresh-old", received.get(2).getString("refreshToken"));
        assertEquals("access-2", received.get(3).getString("accessToken"));
        for (int i = 0; i < received.size(); i++) {
            assertEquals(expectedSigns.get(i), received.get(i).getString("sign"));
        }
        assertTrue(user.isSucceed());
        assertEquals("access-2", mmkv.getString("access_token", null));
        assertEquals("refresh-2", mmkv.getString("refresh_token", null));
    }
}
