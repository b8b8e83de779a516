/*
 * Runs NetService calls over an OkHttp client built with the app's interceptors, against a
 * CloudServer started for each test, and checks the round trips end to end. connect points
 * AppGlobals and MMKV at the Robolectric application before building the client. The password
 * helper reads the public key from MMKV, and the access token is read from there after sign-up.
 * signUp fetches app keys, prepares a sign-up with an RSA-encrypted password, takes the emailed
 * code from the server and verifies it. Suspend calls are run to completion through call.
 */
package net.brimeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.globals.AppGlobals;
import com.garlavio.StartApp;
import com.garlavio.data.AppKeys;
import com.garlavio.data.BaseResult;
import com.garlavio.data.User;
import com.garlavio.net.NetService;
import com.tencent.mmkv.MMKV;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.CloudServer;

/**
 * NetService on the app's interceptors, in AppComponent's order, against the stand-in cloud server: app keys, then
 * signed and AES-encrypted calls that the server verifies and answers encrypted; and AuthInterceptor's refresh of an
 * expired access token.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestRoundTripTest {
    private static final String EMAIL = "ann@example.com";
    private CloudServer server;
    private NetService service;
    private MMKV mmkv;

    @Before
    public void connect() throws Exception {
        // Started before AppGlobals.getBaseUrl is read; disconnect clears API_URL_PROPERTY so it
        // does not carry over into the next test.
        server = StartApp.startServer();
        AppGlobals.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(AppGlobals.application);
        // The multi-process default instance the test reads public_key and access_token from and
        // writes app_key to.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        // OkHttp runs application interceptors in the order they are added, so HeaderInterceptor
        // sees each request first and AuthInterceptor sits nearest the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor()).addInterceptor(new TokenInterceptor())
                .addInterceptor(new LanguageInterceptor()).addInterceptor(new LogInterceptor())
                .addInterceptor(new AuthInterceptor())
                .build();
        // Retrofit uses the first converter factory that accepts a type, so
        // JsonObjectConverterFactory is tried before Gson.
        service = new Retrofit.Builder().baseUrl(AppGlobals.getBaseUrl()).client(client)
                .addConverterFactory(new JsonObjectConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NetService.class);
    }

    @After
    public void disconnect() {
        server.stop();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
    }

    /**
     * Turns a suspend NetService call into a blocking one: the lambda receives the scope and the
     * continuation and passes the continuation to the service method.
     */
    private static <T> T call(Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** The password as the app sends it: RSA with the public key the server handed out, Base64, URL-encoded. */
    private String password(String plain) throws Exception {
        // The stored key is URL-decoded, then Base64-decoded into X.509 bytes; it comes from
        // getAppKeys, which signUp calls first.
        byte[] key = Base64.getDecoder().decode(URLDecoder.decode(mmkv.getString("public_key", null), "UTF-8"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
        // The cipher bytes go out Base64 and then URL-encoded, the reverse of how the key was
        // read.
        return URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.doFinal(plain.getBytes("UTF-8"))), "UTF-8");
    }

    private User signUp() throws Exception {
        AppKeys keys = call((scope, c) -> service.getAppKeys(c));
        assertTrue(keys.isSucceed());
        // The same form object is reused: verificationCode is added to it for the second step.
        JSONObject form = new JSONObject().put("email", EMAIL).put("nickName", "Ann").put("userPassword", password("secret-1"));
        BaseResult sent = call((scope, c) -> service.signupPrepare(form, c));
        assertTrue(sent.getMsg(), sent.isSucceed());
        // The code is taken from the server's record of what it sent to EMAIL.
        form.put("verificationCode", server.lastCodeSentTo(EMAIL));
        return call((scope, c) -> service.signupVerifyCode(form, c));
    }

    @Test
    public void signedEncryptedCallsAreVerifiedByTheServerAndTheirAnswersDecrypted() throws Exception {
        User user = signUp();
        assertTrue(user.getMsg(), user.isSucceed());
        assertEquals("Ann", user.getData().getUserInfo().getNickName());
        assertEquals(server.account(EMAIL).userId, user.getData().getUserInfo().getUserId());
        // After sign-up the stored access token must equal the one in the response.
        String token = mmkv.getString("access_token", null);
        assertEquals(user.getData().getToken().getAccessToken(), token);

        // secret-2 differs from the sign-up password, so the server answers WRONG_PASSWORD with
        // the message checked below.
        JSONObject wrong = new JSONObject().put("userName", EMAIL).put("userPassword", password("secret-2"));
        User refused = call((scope, c) -> service.signin(wrong, c));
        assertEquals(CloudServer.WRONG_PASSWORD, refused.getRc());
        assertEquals("Incorrect account or password", refused.getMsg());
        JSONObject right = new JSONObject().put("userName", EMAIL).put("userPassword", password("secret-1"));
        User signedIn = call((scope, c) -> service.signin(right, c));
        assertTrue(signedIn.isSucceed());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRetriedWithTheNewOne() throws Exception {
        // A lifetime of -1 makes the token from sign-up already expired; setting 60_000 before the
        // call makes the refreshed token valid for the retry.
        server.accessTokenLifetime = -1;
        signUp();
        String expired = mmkv.getString("access_token", null);
        server.accessTokenLifetime = 60_000;

        // The first attempt is refused with -9999, which leads to the refresh and retry seen in
        // the log.
        User user = call((scope, c) -> service.getUserInfo(c));

        assertTrue(user.getMsg(), user.isSucceed());
        assertEquals(EMAIL, user.getData().getUserInfo().getEmail());
        assertTrue(!expired.equals(mmkv.getString("access_token", null)));
        // the call, its retry under the lock, the refresh, the retry with the new token
        List<String> calls = server.log().stream().filter(l -> l.startsWith("/api/user/info/get") || l.startsWith("/api/gateway/refreshToken"))
                .collect(Collectors.toList());
        // Exactly four entries are expected, so an extra retry or a second refresh would fail the
        // check.
        assertEquals(List.of("/api/user/info/get -> -9999 access token expired", "/api/user/info/get -> -9999 access token expired",
                "/api/gateway/refreshToken -> 1 success", "/api/user/info/get -> 1 success"), calls);
    }

    @Test
    public void aCallEncryptedWithoutItsAppKeyIsRefusedAndRetriedUnderANewKey() throws Exception {
        signUp();
        // the secret is stored and the key is not, as when a call races the key's fetch: the body can't be read
        mmkv.putString("app_key", null);
        // Succeeds only once the -9997 refusal has been met with a new key, which the log check
        // below confirms.
        User user = call((scope, c) -> service.getUserInfo(c));
        assertTrue(user.getMsg(), user.isSucceed());
        assertTrue(server.log().contains("/api/user/info/get -> -9997 app key invalid"));
    }
}
