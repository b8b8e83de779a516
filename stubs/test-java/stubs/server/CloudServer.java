/*
 * Stand-in for the vendor cloud API: a small working server on 127.0.0.1 for the start command and the tests.
 * It reads requests as the app makes them (app/signing/RequestSigning, net/brimeza/AuthInterceptor): a JSON body,
 * AES-encrypted as {"content": ...} once the app holds an app key, signed with HMAC-SHA256 over the sorted
 * parameters; and answers in the app's format {"rc", "msg", "data"}, encrypted the same way. It keeps accounts
 * (passwords RSA-encrypted with the public key it hands out), app keys, access and refresh tokens with their
 * expiry, and verification codes, which it "sends" by writing them to its log. It signs in Google and Facebook
 * users by the tokens of the stand-in sign-in screens (stubs.signin.SignInHost). The paths it serves are listed
 * in the README; beside them, the upload addresses it hands out: PUT /upload/NAME stores a file, GET /files/NAME
 * serves it back.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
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

/**
 * Binds an HttpServer to a free loopback port and generates an RSA key pair when built, and
 * start() must follow before requests are served. Each request outside /upload/ and /files/ goes
 * through handle, which decrypts and sign-checks the body when the appKey header names a known
 * secret, then merges it into a Call: fields under data come first, top-level fields fill the
 * gaps. It then resolves the accessToken to an Account and runs the route for the path. A
 * handler's return becomes data (a Paged also fills page), a thrown Failure becomes its rc and
 * msg, and any other runtime error becomes SYSTEM_ERROR.
 */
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

    /** The app's version (versionName in the manifest): it needs no update. */
    public static final String LATEST_VERSION = "1.3.0";

    /** What the version check offers; by default nothing newer than the app. A test's own call sets it. */
    private volatile JsonObject offeredVersion = versionInfo(LATEST_VERSION, null, null, false);

    /** The Dobuds ONE by colour code 1-4, as MainViewModel reports them. */
    private static final String[] EARBUD_SKUS = {"EC6519", "EC6520", "EC6522", "EC6521"};
    /** The TV sound bar, as it advertises itself. */
    private static final String SOUNDBAR_SKU = "ECS300";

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
    /** The email or phone each account is adding or changing to, until its code comes back. */
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    /** Sign-up forms by address: the name and password come with prepare, the code alone with verifyCode. */
    private final Map<String, Call> signups = new ConcurrentHashMap<>();
    private final List<JsonObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> deviceReports = Collections.synchronizedList(new ArrayList<>());
    /** Custom equalizers by user id, the newest first. */
    private final Map<String, List<JsonObject>> equalizers = new ConcurrentHashMap<>();
    /** Upload names handed out, with their content type, and the bytes put under them. */
    private final Map<String, String> uploadTypes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextUserId = 10001;
    private int nextEqId = 1;

    /** One account, found by its email or phone. */
    public static final class Account {
        public String userId;
        public String email;
        public String mobilePhone;
        public String nickName;
        public String avatarUrl;
        public String googleIdentifier;
        public String facebookIdentifier;
        String passwordHash;
        long registerTime;
    }

    private static final class Pending {
        final String channel;
        final String address;
        final String passwordHash;

        Pending(String channel, String address, String passwordHash) {
            this.channel = channel;
            this.address = address;
            this.passwordHash = passwordHash;
        }
    }

    /** A list result whose paging goes beside "data", as SoldDeviceListResult reads it. */
    private static final class Paged {
        final JsonObject data;
        final JsonObject page;

        Paged(JsonObject data, JsonObject page) {
            this.data = data;
            this.page = page;
        }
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
        http.createContext("/upload/", this::upload);
        http.createContext("/files/", this::download);
        addAccountRoutes();
        addProfileRoutes();
        addCommonRoutes();
        addDeviceRoutes();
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

    /** An account made as sign-up makes it, for tests that start from a registered user (password null: none). */
    public Account addAccount(String emailOrPhone, String nickName, String password) {
        Account account = new Account();
        synchronized (this) {
            account.userId = String.valueOf(nextUserId++);
        }
        if (emailOrPhone.contains("@")) {
            account.email = emailOrPhone;
        } else {
            account.mobilePhone = emailOrPhone;
        }
        account.nickName = nickName;
        account.passwordHash = password == null ? null : hash(password);
        account.registerTime = System.currentTimeMillis();
        accounts.put(emailOrPhone, account);
        return account;
    }

    /** Whether this is the account's password now. */
    public boolean passwordIs(String emailOrPhone, String password) {
        Account account = accounts.get(emailOrPhone);
        return account != null && account.passwordHash != null && account.passwordHash.equals(hash(password));
    }

    /** Feedback as sent, with the user id of a signed-in sender. */
    public List<JsonObject> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    /** The devices reported as connected. */
    public List<JsonObject> deviceReports() {
        synchronized (deviceReports) {
            return new ArrayList<>(deviceReports);
        }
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
            // one key for the app, as a gateway gives it: asked again, it hands out the same key
            String appKey = appSecrets.isEmpty() ? randomText(16) : appSecrets.keySet().iterator().next();
            String appSecret = appSecrets.computeIfAbsent(appKey, key -> randomText(32));
            JsonObject data = new JsonObject();
            data.addProperty("appKey", appKey);
            data.addProperty("appSecret", appSecret);
            // URL-encoded, as the app URL-decodes it before Base64 (PasswordEncoder)
            data.addProperty("publicKey", URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()), StandardCharsets.UTF_8));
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
        signups.put(address, call);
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
        Call form = signups.getOrDefault(address, call);
        account.nickName = form.string("nickName");
        String password = form.string("userPassword");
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
                    // the token carries the address only; its name part stands for the profile name
                    account.nickName = person[1].substring(0, person[1].indexOf('@'));
                    accounts.put(person[1], account);
                } else {
                    account.nickName = person[1];
                }
                account.registerTime = System.currentTimeMillis();
                first = true;
                note("registered " + account.userId + " " + key);
            }
            identify(account, issuer, person);
            return signedIn(account, first);
        }
    }

    /** Binds a checked Google or Facebook person to the account; the identifier is its email or name. */
    private void identify(Account account, String issuer, String[] person) {
        thirdPartyAccounts.put(issuer + ":" + person[0], account);
        if (issuer.equals(SignInHost.GOOGLE)) {
            account.googleIdentifier = person[1];
        } else {
            account.facebookIdentifier = person[1];
        }
    }

    // ---- the routes of the profile, password and feedback jobs ----

    private void addProfileRoutes() {
        route("/api/user/info/edit", call -> {
            Account account = signedInAccount(call);
            if (call.string("nickName") != null) {
                account.nickName = call.string("nickName");
            }
            if (call.string("avatarUrl") != null) {
                account.avatarUrl = call.string("avatarUrl");
            }
            return userData(account);
        });
        route("/api/user/password/change", call -> {
            Account account = signedInAccount(call);
            String newHash = hash(decryptPassword(call.string("newUserPassword")));
            if (account.passwordHash != null
                    && !account.passwordHash.equals(hash(decryptPassword(call.string("oldUserPassword"))))) {
                throw new Failure(WRONG_PASSWORD, "Incorrect password");
            }
            account.passwordHash = newHash;
            note("password changed " + account.userId);
            return null;
        });
        route("/api/user/password/reset/sendCode", call -> sendCode(resetAddress(call, "email"), "reset"));
        route("/api/user/password/reset/sendCode/phone", call -> sendCode(resetAddress(call, "phone"), "reset"));
        route("/api/user/password/reset/checkVerifyCode", call -> checkResetCode(call, "email", false));
        route("/api/user/password/reset/checkVerifyCode/phone", call -> checkResetCode(call, "phone", false));
        route("/api/user/password/reset", call -> checkResetCode(call, "email", true));
        route("/api/user/password/reset/phone", call -> checkResetCode(call, "phone", true));
        route("/api/user/account/bound", call -> {
            Account account = signedInAccount(call);
            JsonObject data = new JsonObject();
            data.addProperty("emailIdentifier", account.email);
            data.addProperty("phoneIdentifier", account.mobilePhone);
            data.addProperty("googleIdentifier", account.googleIdentifier);
            data.addProperty("facebookIdentifier", account.facebookIdentifier);
            data.addProperty("passwordState", account.passwordHash == null ? 0 : 1);
            return data;
        });
        route("/api/user/account/email/add/prepare", call -> prepareAddress(call, "email", "email", false));
        route("/api/user/account/email/change/prepare", call -> prepareAddress(call, "email", "newEmail", true));
        route("/api/user/account/phone/add/prepare", call -> prepareAddress(call, "phone", "phone", false));
        route("/api/user/account/email/add/verifyCode", call -> bindAddress(call, "email"));
        route("/api/user/account/email/change/verifyCode", call -> bindAddress(call, "email"));
        route("/api/user/account/phone/add/verifyCode", call -> bindAddress(call, "phone"));
        route("/api/user/account/bind/google", call -> bindThirdParty(signedInAccount(call), SignInHost.GOOGLE,
                SignInHost.verify(SignInHost.GOOGLE, call.string("idTokenString"))));
        route("/api/user/account/bind/facebook", call -> {
            Account account = signedInAccount(call);
            String[] person = SignInHost.verify(SignInHost.FACEBOOK, call.string("facebookAccessToken"));
            return bindThirdParty(account, SignInHost.FACEBOOK,
                    person != null && person[0].equals(call.string("facebookUserId")) ? person : null);
        });
        route("/api/user/feedback", call -> {
            signedInAccount(call);
            return storeFeedback(call);
        });
        route("/api/user/feedback/noLogin", this::storeFeedback);
    }

    /**
     * The email or phone a reset is for: the one sent, else the signed-in account's (its other address when it has
     * none on this channel: the app's signed-in reset ends on the phone path without a phone overseas).
     */
    private String resetAddress(Call call, String channel) {
        String address = call.string(channel);
        if ((address == null || address.isEmpty()) && call.account != null) {
            address = channel.equals("email") ? call.account.email : call.account.mobilePhone;
            address = address != null ? address : call.account.email != null ? call.account.email : call.account.mobilePhone;
        }
        if (!accounts.containsKey(nonNull(address))) {
            throw new Failure(NO_SUCH_ACCOUNT, "This account does not exist");
        }
        return address;
    }

    /** Checks a reset code; with reset, spends it and sets the new password. */
    private Object checkResetCode(Call call, String channel, boolean reset) {
        String address = resetAddress(call, channel);
        Code sent = codes.get("reset:" + address);
        if (sent == null || !sent.code.equals(call.string("verificationCode"))) {
            throw new Failure(WRONG_CODE, "The verification code is incorrect");
        }
        if (reset) {
            String newHash = hash(decryptPassword(call.string("newUserPassword")));
            codes.remove("reset:" + address);
            accounts.get(address).passwordHash = newHash;
            note("password reset " + address);
        }
        return null;
    }

    /**
     * Sends a code to an email or phone the account adds or changes to. Changing checks the account's password;
     * adding to an account without one takes the password sent, set when the code comes back.
     */
    private Object prepareAddress(Call call, String channel, String key, boolean change) {
        Account account = signedInAccount(call);
        String address = nonNull(call.string(key));
        if (accounts.containsKey(address)) {
            throw new Failure(ALREADY_REGISTERED, "This " + channel + " is already registered");
        }
        String password = call.string("userPassword");
        String passwordHash = password == null || password.isEmpty() ? null : hash(decryptPassword(password));
        if (change && (account.passwordHash == null || !account.passwordHash.equals(passwordHash))) {
            throw new Failure(WRONG_PASSWORD, "Incorrect password");
        }
        sendCode(address, "bind");
        pending.put(account.userId, new Pending(channel, address, change ? null : passwordHash));
        return null;
    }

    private Object bindAddress(Call call, String channel) {
        Account account = signedInAccount(call);
        Pending next = pending.get(account.userId);
        if (next == null || !next.channel.equals(channel)) {
            throw new Failure(WRONG_CODE, "The verification code is incorrect");
        }
        checkCode(next.address, "bind", call.string("verificationCode"));
        synchronized (this) {
            if (accounts.containsKey(next.address)) {
                throw new Failure(ALREADY_REGISTERED, "This " + channel + " is already registered");
            }
            String old = channel.equals("email") ? account.email : account.mobilePhone;
            if (old != null) {
                accounts.remove(old);
            }
            if (channel.equals("email")) {
                account.email = next.address;
            } else {
                account.mobilePhone = next.address;
            }
            accounts.put(next.address, account);
        }
        if (account.passwordHash == null && next.passwordHash != null) {
            account.passwordHash = next.passwordHash;
        }
        pending.remove(account.userId);
        note("bound " + account.userId + " " + next.address);
        return null;
    }

    private Object bindThirdParty(Account account, String issuer, String[] person) {
        if (person == null) {
            throw new Failure(SYSTEM_ERROR, "The " + issuer + " sign-in could not be verified");
        }
        synchronized (this) {
            Account bound = thirdPartyAccounts.get(issuer + ":" + person[0]);
            if (bound != null && bound != account) {
                throw new Failure(ALREADY_REGISTERED, "This " + issuer + " account is bound to another account");
            }
            identify(account, issuer, person);
        }
        note("bound " + account.userId + " " + issuer + ":" + person[0]);
        JsonObject data = new JsonObject();
        data.addProperty(issuer + "Identifier", person[1]);
        return data;
    }

    private Object storeFeedback(Call call) {
        nonNull(call.string("feedbackContent"));
        feedbacks.add(record(call));
        note("feedback " + call.string("type") + (call.account == null ? "" : " from " + call.account.userId));
        return null;
    }

    /** The request's parameters without its token and sign, with the sender's user id when signed in. */
    private static JsonObject record(Call call) {
        JsonObject record = call.data.deepCopy();
        record.remove("accessToken");
        record.remove("sign");
        if (call.account != null) {
            record.addProperty("userId", call.account.userId);
        }
        return record;
    }

    // ---- the routes of the common calls ----

    private void addCommonRoutes() {
        route("/api/common/regions", call -> {
            JsonArray list = new JsonArray();
            String[][] regions = {{"Australia", "AUS", "+61"}, {"Canada", "CAN", "+1"}, {"China", "CHN", "+86"},
                    {"France", "FRA", "+33"}, {"Germany", "DEU", "+49"}, {"Japan", "JPN", "+81"},
                    {"United Kingdom", "GBR", "+44"}, {"United States", "USA", "+1"}};
            for (String[] region : regions) {
                JsonObject item = new JsonObject();
                item.addProperty("englishName", region[0]);
                item.addProperty("threeLetterCode", region[1]);
                item.addProperty("phoneCode", region[2]);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        route("/api/common/upload/url", call -> {
            signedInAccount(call);
            return uploadUrl(call);
        });
        route("/api/common/upload/url/noAuth", this::uploadUrl);
        route("/api/common/soldDevice/list", call -> {
            List<JsonObject> devices = new ArrayList<>();
            String[] names = {"Donner Dobuds ONE", "Donner TV Soundbar 3.0"};
            for (int i = 0; i < names.length; i++) {
                JsonObject device = new JsonObject();
                device.addProperty("id", String.valueOf(i + 1));
                device.addProperty("deviceName", names[i]);
                device.addProperty("soldStatus", "ON_SALE");
                device.addProperty("manualUrl", url() + "/manual/" + (i + 1));
                devices.add(device);
            }
            return paged(devices, call);
        });
        route("/api/common/version/check", call -> {
            JsonObject data = offeredVersion.deepCopy();
            data.addProperty("isUpdate", older(call.string("version"), data.get("newVersion").getAsString()));
            return data;
        });
    }

    /** Offers a newer app version to the version check: its description and store URL may be null. */
    public void offerVersion(String version, String description, String playUrl, boolean forced) {
        offeredVersion = versionInfo(version, description, playUrl, forced);
    }

    private static JsonObject versionInfo(String version, String description, String playUrl, boolean forced) {
        JsonObject data = new JsonObject();
        data.addProperty("newVersion", version);
        data.addProperty("updateDescription", description);
        data.addProperty("playUrl", playUrl);
        data.addProperty("forceUpdate", forced);
        return data;
    }

    /** A name under which the file may be put once (PUT signedUploadUrl) and then read (GET httpUrl). */
    private Object uploadUrl(Call call) {
        String suffix = call.string("fileSuffix");
        String name = String.valueOf(call.string("uploadType")).toLowerCase() + "-" + randomText(16)
                + (suffix == null || suffix.isEmpty() ? "" : "." + suffix);
        String type = URLConnection.guessContentTypeFromName(name);
        uploadTypes.put(name, type == null ? "application/octet-stream" : type);
        JsonObject header = new JsonObject();
        header.addProperty("headerKey", "Content-Type");
        JsonArray values = new JsonArray();
        values.add(uploadTypes.get(name));
        header.add("headerValues", values);
        JsonArray headers = new JsonArray();
        headers.add(header);
        JsonObject data = new JsonObject();
        data.addProperty("signedUploadUrl", url() + "/upload/" + name);
        data.addProperty("signedMethod", "PUT");
        data.addProperty("httpUrl", url() + "/files/" + name);
        data.addProperty("s3Url", url() + "/files/" + name);
        data.add("signedHeaderList", headers);
        return data;
    }

    /** True when the dotted version is below the other ("1.2.9" < "1.3.0"); a missing one is not. */
    private static boolean older(String version, String than) {
        if (version == null) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    // ---- the routes of the device jobs ----

    private void addDeviceRoutes() {
        route("/api/device/connected/report", call -> {
            nonNull(call.string("deviceSku"));
            nonNull(call.string("deviceSerialNumber"));
            deviceReports.add(record(call));
            note("device connected " + call.string("deviceSku") + " " + call.string("deviceSerialNumber"));
            return null;
        });
        route("/api/device/info/list", call -> {
            JsonArray list = new JsonArray();
            for (String sku : EARBUD_SKUS) {
                list.add(deviceInfo(sku));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        route("/api/device/info/sku", call -> {
            String sku = nonNull(call.string("sku"));
            if (!List.of(EARBUD_SKUS).contains(sku) && !sku.equals(SOUNDBAR_SKU)) {
                throw new Failure(SYSTEM_ERROR, "No device with this SKU");
            }
            return deviceInfo(sku);
        });
        route("/api/device/equalizer/list", call -> {
            List<JsonObject> list = equalizersOf(signedInAccount(call));
            synchronized (list) {
                return paged(new ArrayList<>(list), call).data;
            }
        });
        route("/api/device/equalizer/report", call -> {
            Account account = signedInAccount(call);
            // a built-in one (eqType 0-5, its eqId the eqType, no name) is only the pick: no custom equalizer to keep
            if (Integer.parseInt(nonNull(call.string("eqType"))) < 6) {
                note("built-in equalizer " + call.string("eqType") + " picked");
                return null;
            }
            reportEqualizer(account, call.data);
            return null;
        });
        route("/api/device/equalizer/report/batch", call -> {
            Account account = signedInAccount(call);
            JsonElement list = call.data.get("list");
            if (list == null || !list.isJsonArray()) {
                throw new Failure(SYSTEM_ERROR, "parameter missing");
            }
            for (JsonElement item : list.getAsJsonArray()) {
                reportEqualizer(account, item.getAsJsonObject());
            }
            return null;
        });
        route("/api/device/equalizer/delete", call -> {
            List<JsonObject> list = equalizersOf(signedInAccount(call));
            String eqId = nonNull(call.string("eqId"));
            if (!list.removeIf(eq -> eq.get("eqId").getAsString().equals(eqId))) {
                throw new Failure(SYSTEM_ERROR, "No such equalizer");
            }
            return null;
        });
    }

    private static JsonObject deviceInfo(String sku) {
        boolean soundbar = sku.equals(SOUNDBAR_SKU);
        JsonObject info = new JsonObject();
        info.addProperty("sku", sku);
        info.addProperty("spu", soundbar ? "DHT-S300" : "Dobuds ONE");
        info.addProperty("model", soundbar ? "DHT-S300" : "Dobuds ONE");
        info.addProperty("name", soundbar ? "Donner TV Soundbar 3.0" : "Donner Dobuds ONE");
        info.addProperty("type", soundbar ? 1 : 0);
        return info;
    }

    private List<JsonObject> equalizersOf(Account account) {
        return equalizers.computeIfAbsent(account.userId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Stores a custom equalizer: a new one (no eqId) first in the list, a known one in its place. */
    private void reportEqualizer(Account account, JsonObject sent) {
        JsonObject eq = new JsonObject();
        for (String key : new String[] {"eqType", "eqName", "ear100", "ear200", "ear400", "ear800", "ear1600",
                "ear3200", "ear6400", "ear12800"}) {
            if (sent.get(key) == null || sent.get(key).isJsonNull()) {
                throw new Failure(SYSTEM_ERROR, "parameter missing");
            }
            eq.add(key, sent.get(key));
        }
        eq.addProperty("editTime", System.currentTimeMillis());
        List<JsonObject> list = equalizersOf(account);
        JsonElement eqId = sent.get("eqId");
        synchronized (list) {
            if (eqId == null || eqId.isJsonNull() || eqId.getAsString().isEmpty()) {
                synchronized (this) {
                    eq.addProperty("eqId", String.valueOf(nextEqId++));
                }
                list.add(0, eq);
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("eqId").getAsString().equals(eqId.getAsString())) {
                    eq.addProperty("eqId", eqId.getAsString());
                    list.set(i, eq);
                    return;
                }
            }
        }
        throw new Failure(SYSTEM_ERROR, "No such equalizer");
    }

    /** One page of the list, by the request's currentPage (from 1) and pageSize (20 when not sent). */
    private static Paged paged(List<JsonObject> all, Call call) {
        int current = call.data.has("currentPage") ? call.data.get("currentPage").getAsInt() : 1;
        int size = call.data.has("pageSize") ? call.data.get("pageSize").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (current - 1) * size); i < Math.min(all.size(), current * size); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject page = new JsonObject();
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        page.addProperty("pageSize", size);
        page.addProperty("currentPage", current);
        page.addProperty("totalRecord", all.size());
        return new Paged(data, page);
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
            // an encrypted body without a known app key can't be read
            if (secret == null && request.has("content") && !path.equals("/api/gateway/appKey")) {
                throw new Failure(APP_KEY_INVALID, "app key invalid");
            }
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
            if (data2 instanceof Paged) {
                answer.add("page", ((Paged) data2).page);
                data2 = ((Paged) data2).data;
            }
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

    /** PUT /upload/NAME: stores the bytes under a name that /api/common/upload/url handed out. */
    private void upload(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/upload/".length());
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        int status = 200;
        if (!exchange.getRequestMethod().equals("PUT")) {
            status = 405;
        } else if (!uploadTypes.containsKey(name)) {
            status = 403;
        } else {
            files.put(name, bytes);
        }
        note("PUT " + name + " (" + bytes.length + " bytes) -> " + status);
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /** GET /files/NAME: the bytes put under the name. */
    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = files.get(name);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", uploadTypes.get(name));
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
