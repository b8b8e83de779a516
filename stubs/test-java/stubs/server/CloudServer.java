/*
 * Stand-in for the vendor cloud API: a small working server on 127.0.0.1 for the start command and the tests.
 * It reads requests as the app makes them (app/signing/RequestSigning, net/brimeza/AuthInterceptor): a JSON body,
 * AES-encrypted as {"content": ...} once the app holds an app key, signed with HMAC-SHA256 over the sorted
 * parameters; and answers in the app's format {"rc", "msg", "data"}, encrypted the same way. It keeps accounts
 * (passwords RSA-encrypted with the public key it hands out), app keys, access and refresh tokens with their
 * expiry, and verification codes, which it "sends" by writing them to its log. It signs in Google and Facebook
 * users by the tokens of the stand-in sign-in screens (stubs.signin.SignInHost). The paths it serves are listed
 * in the README.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.signin.SignInHost;

public final class CloudServer {
    public static final int SUCCESS = 1;
    public static final int SYSTEM_ERROR = -1;
    public static final int CODE_SENT_RECENTLY = -1005;
    public static final int ACCESS_TOKEN_INVALID = -9999;
    public static final int APP_KEY_INVALID = -9997;
    public static final int LOGIN_REQUIRED = -81006;
    public static final int WRONG_PASSWORD = -1001;
    public static final int WRONG_CODE = -1002;
    public static final int ALREADY_REGISTERED = -1003;
    public static final int NO_SUCH_ACCOUNT = -1004;
    public static final int BAD_SIGNATURE = -1006;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Lifetimes in milliseconds; tests may shorten them. */
    public long accessTokenLifetime = 2 * 60 * 60 * 1000L;
    public long refreshTokenLifetime = 30L * 24 * 60 * 60 * 1000L;
    public long codeResendInterval = 60 * 1000L;

    private final HttpServer http;
    private final KeyPair rsa;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> appSecrets = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    /** Accounts by Google or Facebook identity ("google:ID", "facebook:ID"). */
    private final Map<String, Account> thirdPartyAccounts = new ConcurrentHashMap<>();
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private int nextUserId = 10001;

    /** One account, found by its email or phone. */
    public static final class Account {
        public String userId;
        public String email;
        public String mobilePhone;
        public String nickName;
        public String avatarUrl;
        String passwordHash;
        long registerTime;
    }

    private static final class Session {
        final Account account;
        final long expiresAt;
        String pair;

        Session(Account account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Code {
        final String code;
        final long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** A request as the handlers see it: its path, its parameters (those under "data" first) and its account. */
    public static final class Call {
        public final String path;
        public final JsonObject data;
        Account account;

        Call(String path, JsonObject data) {
            this.path = path;
            this.data = data;
        }

        String string(String key) {
            JsonElement value = data.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** An answer other than success. */
    public static final class Failure extends RuntimeException {
        final int rc;

        public Failure(int rc, String msg) {
            super(msg);
            this.rc = rc;
        }
    }

    public CloudServer() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            rsa = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        addAccountRoutes();
    }

    public CloudServer start() {
        http.start();
        note("cloud server listening on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Everything the server wrote to its log, codes included. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last code the log shows as sent to this address. */
    public String lastCodeSentTo(String address) {
        String prefix = "code for " + address + ": ";
        List<String> lines = log();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    public Account account(String emailOrPhone) {
        return accounts.get(emailOrPhone);
    }

    /** Adds a route, for the paths of later jobs. */
    public void route(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    private void note(String line) {
        log.add(line);
        System.out.println("[cloud] " + line);
    }

    // ---- the routes of the account jobs ----

    private void addAccountRoutes() {
        route("/api/gateway/appKey", call -> {
            String appKey = randomText(16);
            String appSecret = randomText(32);
            appSecrets.put(appKey, appSecret);
            JsonObject data = new JsonObject();
            data.addProperty("appKey", appKey);
            data.addProperty("appSecret", appSecret);
            data.addProperty("publicKey", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
            return data;
        });
        route("/api/gateway/refreshToken", call -> {
            Session session = refreshTokens.remove(nonNull(call.string("refreshToken")));
            if (session == null || session.expiresAt < System.currentTimeMillis()) {
                throw new Failure(LOGIN_REQUIRED, "Please sign in again");
            }
            accessTokens.remove(session.pair);
            return tokens(session.account);
        });
        route("/api/user/identify/register/prepare", call -> prepareSignup(call, "email"));
        route("/api/user/identify/register/prepare/phone", call -> prepareSignup(call, "phone"));
        route("/api/user/identify/register/verifyCode", call -> signup(call, "email"));
        route("/api/user/identify/register/verifyCode/phone", call -> signup(call, "phone"));
        route("/api/user/identify/signin", call -> {
            Account account = accounts.get(nonNull(call.string("userName")));
            if (account == null) {
                throw new Failure(NO_SUCH_ACCOUNT, "This account does not exist");
            }
            if (account.passwordHash == null || !account.passwordHash.equals(hash(decryptPassword(call.string("userPassword"))))) {
                throw new Failure(WRONG_PASSWORD, "Incorrect account or password");
            }
            return signedIn(account, false);
        });
        route("/api/user/identify/login/email/sendVerificationCode", call -> sendCodeToAccount(call, "email", "signin"));
        route("/api/user/identify/login/phoneSendVerifyCode", call -> sendCodeToAccount(call, "phone", "signin"));
        route("/api/user/identify/login/email/verificationCode", call -> signinByCode(call, "email"));
        route("/api/user/identify/login/phoneVerifyCode", call -> signinByCode(call, "phone"));
        route("/api/user/thirdPartyIdentify/google", call -> signinThirdParty(SignInHost.GOOGLE,
                SignInHost.verify(SignInHost.GOOGLE, call.string("idTokenString"))));
        route("/api/user/thirdPartyIdentify/facebook", call -> {
            String[] person = SignInHost.verify(SignInHost.FACEBOOK, call.string("facebookAccessToken"));
            return signinThirdParty(SignInHost.FACEBOOK,
                    person != null && person[0].equals(call.string("facebookUserId")) ? person : null);
        });
        route("/api/user/info/get", call -> userData(signedInAccount(call)));
        route("/api/user/identify/signout", call -> {
            Account account = signedInAccount(call);
            String token = call.string("accessToken");
            Session session = accessTokens.remove(token);
            if (session != null) {
                refreshTokens.remove(session.pair);
            }
            note("signed out " + account.userId);
            return null;
        });
    }

    private Object prepareSignup(Call call, String channel) {
        String address = nonNull(call.string(channel));
        if (accounts.containsKey(address)) {
            throw new Failure(ALREADY_REGISTERED, "This " + channel + " is already registered");
        }
        return sendCode(address, "signup");
    }

    private Object signup(Call call, String channel) {
        String address = nonNull(call.string(channel));
        if (accounts.containsKey(address)) {
            throw new Failure(ALREADY_REGISTERED, "This " + channel + " is already registered");
        }
        checkCode(address, "signup", call.string("verificationCode"));
        Account account = new Account();
        synchronized (this) {
            account.userId = String.valueOf(nextUserId++);
        }
        if (channel.equals("email")) {
            account.email = address;
        } else {
            account.mobilePhone = address;
        }
        account.nickName = call.string("nickName");
        String password = call.string("userPassword");
        account.passwordHash = password == null || password.isEmpty() ? null : hash(decryptPassword(password));
        account.registerTime = System.currentTimeMillis();
        accounts.put(address, account);
        note("registered " + account.userId + " " + address);
        return signedIn(account, true);
    }

    private Object sendCodeToAccount(Call call, String channel, String purpose) {
        String address = nonNull(call.string(channel));
        if (!accounts.containsKey(address)) {
            throw new Failure(NO_SUCH_ACCOUNT, "This account does not exist");
        }
        return sendCode(address, purpose);
    }

    private Object signinByCode(Call call, String channel) {
        String address = nonNull(call.string(channel));
        Account account = accounts.get(address);
        if (account == null) {
            throw new Failure(NO_SUCH_ACCOUNT, "This account does not exist");
        }
        checkCode(address, "signin", call.string("verificationCode"));
        return signedIn(account, false);
    }

    /**
     * Signs in the person of a checked Google id token or Facebook access token ({id, email or name}), making
     * the account on the first sign-in; a Google account with the email of an existing account is that account.
     */
    private Object signinThirdParty(String issuer, String[] person) {
        if (person == null) {
            throw new Failure(SYSTEM_ERROR, "The " + issuer + " sign-in could not be verified");
        }
        String key = issuer + ":" + person[0];
        synchronized (this) {
            Account account = thirdPartyAccounts.get(key);
            boolean first = false;
            if (account == null && issuer.equals(SignInHost.GOOGLE)) {
                account = accounts.get(person[1]);
            }
            if (account == null) {
                account = new Account();
                account.userId = String.valueOf(nextUserId++);
                if (issuer.equals(SignInHost.GOOGLE)) {
                    account.email = person[1];
                    accounts.put(person[1], account);
                } else {
                    account.nickName = person[1];
                }
                account.registerTime = System.currentTimeMillis();
                first = true;
                note("registered " + account.userId + " " + key);
            }
            thirdPartyAccounts.put(key, account);
            return signedIn(account, first);
        }
    }

    /** Writes a new code to the log, unless one was sent to the address within the resend interval. */
    public Object sendCode(String address, String purpose) {
        long now = System.currentTimeMillis();
        Code last = codes.get(purpose + ":" + address);
        if (last != null && now - last.sentAt < codeResendInterval) {
            throw new Failure(CODE_SENT_RECENTLY, "The code was sent, please check your inbox");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(purpose + ":" + address, new Code(code, now));
        note("code for " + address + ": " + code);
        return null;
    }

    private void checkCode(String address, String purpose, String code) {
        Code sent = codes.get(purpose + ":" + address);
        if (sent == null || !sent.code.equals(code)) {
            throw new Failure(WRONG_CODE, "The verification code is incorrect");
        }
        codes.remove(purpose + ":" + address);
    }

    private JsonObject signedIn(Account account, boolean firstLogin) {
        JsonObject data = userData(account);
        data.add("token", tokens(account));
        data.addProperty("firstLogin", firstLogin);
        return data;
    }

    private JsonObject userData(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", account.userId);
        info.addProperty("uid", account.userId);
        info.addProperty("email", account.email);
        info.addProperty("mobilePhone", account.mobilePhone);
        info.addProperty("nickName", account.nickName);
        info.addProperty("avatarUrl", account.avatarUrl);
        info.addProperty("registerTime", account.registerTime);
        JsonObject data = new JsonObject();
        data.add("userInfo", info);
        return data;
    }

    private JsonObject tokens(Account account) {
        long now = System.currentTimeMillis();
        String access = randomText(40);
        String refresh = randomText(40);
        Session accessSession = new Session(account, now + accessTokenLifetime);
        Session refreshSession = new Session(account, now + refreshTokenLifetime);
        accessSession.pair = refresh;
        refreshSession.pair = access;
        accessTokens.put(access, accessSession);
        refreshTokens.put(refresh, refreshSession);
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", access);
        token.addProperty("accessTokenExpireTime", accessSession.expiresAt);
        token.addProperty("refreshToken", refresh);
        token.addProperty("refreshTokenExpireTime", refreshSession.expiresAt);
        return token;
    }

    /** The account of the request's access token: -81006 when it is unknown, -9999 when it has expired. */
    public Account signedInAccount(Call call) {
        if (call.account == null) {
            throw new Failure(LOGIN_REQUIRED, "Please sign in");
        }
        return call.account;
    }

    private String decryptPassword(String sent) {
        try {
            byte[] encrypted = Base64.getDecoder().decode(URLDecoder.decode(nonNull(sent), "UTF-8"));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Failure(WRONG_PASSWORD, "Incorrect account or password");
        }
    }

    // ---- the wire format ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String appKey = exchange.getRequestHeaders().getFirst("appKey");
        String secret = appKey == null ? null : appSecrets.get(appKey);
        JsonObject answer = new JsonObject();
        try {
            if (appKey != null && secret == null && !path.equals("/api/gateway/appKey")) {
                throw new Failure(APP_KEY_INVALID, "app key invalid");
            }
            JsonObject request = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
            if (secret != null && request.has("content")) {
                request = JsonParser.parseString(decrypt(request.get("content").getAsString(), secret)).getAsJsonObject();
            }
            if (secret != null && !path.equals("/api/gateway/appKey")) {
                checkSign(path, request, secret);
            }
            JsonObject data = request.has("data") && request.get("data").isJsonObject()
                    ? request.getAsJsonObject("data").deepCopy() : new JsonObject();
            for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
                if (!entry.getKey().equals("data") && !data.has(entry.getKey())) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
            Call call = new Call(path, data);
            String accessToken = call.string("accessToken");
            // the gateway calls are how an expired token and a lost app key are replaced: no token check there
            if (accessToken != null && !path.startsWith("/api/gateway/")) {
                Session session = accessTokens.get(accessToken);
                if (session != null && session.expiresAt < System.currentTimeMillis()) {
                    throw new Failure(ACCESS_TOKEN_INVALID, "access token expired");
                }
                call.account = session == null ? null : session.account;
            }
            Function<Call, Object> handler = routes.get(path);
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                note("404 " + path);
                return;
            }
            Object data2 = handler.apply(call);
            answer.addProperty("rc", SUCCESS);
            answer.addProperty("msg", "success");
            if (data2 != null) {
                answer.add("data", data2 instanceof JsonElement ? (JsonElement) data2 : GSON.toJsonTree(data2));
            }
        } catch (Failure failure) {
            answer.addProperty("rc", failure.rc);
            answer.addProperty("msg", failure.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("rc", SYSTEM_ERROR);
            answer.addProperty("msg", String.valueOf(e.getMessage()));
        }
        note(path + " -> " + answer.get("rc") + " " + answer.get("msg").getAsString());
        String text = GSON.toJson(answer);
        if (secret != null && !path.equals("/api/gateway/appKey")) {
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("content", encrypt(text, secret));
            text = GSON.toJson(wrapper);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** HMAC-SHA256 over "uri=PATH&k=v&...&appSecret=SECRET", the parameters sorted by key, backslashes dropped. */
    private static void checkSign(String path, JsonObject request, String secret) {
        JsonElement sent = request.get("sign");
        if (sent == null) {
            throw new Failure(BAD_SIGNATURE, "sign missing");
        }
        List<String[]> params = new ArrayList<>();
        collect(params, request);
        params.removeIf(p -> p[0].equals("sign"));
        params.sort((a, b) -> a[0].compareTo(b[0]));
        StringBuilder joined = new StringBuilder();
        for (String[] p : params) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(p[0]).append('=').append(p[1]);
        }
        String source = "uri=" + path + "&" + joined.toString().replace("\\", "") + "&appSecret=" + secret;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(source.getBytes(StandardCharsets.UTF_8)));
            if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                    URLDecoder.decode(sent.getAsString(), "UTF-8").getBytes(StandardCharsets.UTF_8))) {
                throw new Failure(BAD_SIGNATURE, "sign error");
            }
        } catch (Failure f) {
            throw f;
        } catch (Exception e) {
            throw new Failure(BAD_SIGNATURE, "sign error");
        }
    }

    private static void collect(List<String[]> params, JsonObject json) {
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                collect(params, value.getAsJsonObject());
            } else {
                params.add(new String[] {entry.getKey(), value.isJsonPrimitive() ? value.getAsString()
                        : value.isJsonNull() ? "null" : GSON.toJson(value)});
            }
        }
    }

    /** AES/CBC with the app secret as key and its first 16 characters as IV, the text zero-padded to whole blocks. */
    static String encrypt(String text, String secret) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            int length = (bytes.length + 15) / 16 * 16;
            byte[] padded = new byte[length];
            System.arraycopy(bytes, 0, padded, 0, bytes.length);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(secret.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            return URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal(padded)), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String content, String secret) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(secret.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(URLDecoder.decode(content, "UTF-8")));
            return new String(plain, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            throw new Failure(APP_KEY_INVALID, "cannot decrypt the request");
        }
    }

    private static String hash(String password) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nonNull(String value) {
        if (value == null || value.isEmpty()) {
            throw new Failure(SYSTEM_ERROR, "parameter missing");
        }
        return value;
    }

    private static String randomText(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    /** Runs the server alone: `java stubs.server.CloudServer` prints its address and its log. */
    public static void main(String[] args) throws Exception {
        new CloudServer().start();
        Thread.currentThread().join();
    }
}
