/*
 * Runs Google sign-in and Facebook login through Robolectric activities, then sends the tokens
 * they return to a local CloudServer through a NetService built with the app's interceptors and
 * converters. Each test starts the server, initialises MMKV, fetches the app keys and builds a
 * page activity. Afterwards it stops the server and clears the system properties, so one test's
 * choice of account cannot reach the next. An empty account or user property makes the sign-in
 * screen cancel, as the cancel cases show.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.globals.AppGlobals;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.garlavio.StartApp;
import com.garlavio.data.AppKeys;
import com.garlavio.data.User;
import com.garlavio.net.NetService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.tencent.mmkv.MMKV;
import contracts.SignInResultContract;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import net.brimeza.AuthInterceptor;
import net.brimeza.HeaderInterceptor;
import net.brimeza.JsonObjectConverterFactory;
import net.brimeza.LanguageInterceptor;
import net.brimeza.LogInterceptor;
import net.brimeza.TokenInterceptor;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.CloudServer;
import stubs.signin.SignInHost;

/**
 * Google sign-in and Facebook login as the pages run them (SignInResultContract, AuthManagerHolder, LoginHelper) on
 * the stand-in sign-in screens, and the tokens they hand back signing in at the stand-in cloud server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {
    private CloudServer server;
    private NetService service;
    private ComponentActivity page;

    @Before
    public void connect() throws Exception {
        server = StartApp.startServer();
        AppGlobals.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(AppGlobals.application);
        // Application interceptors run in the order added, so the log step sees the request after
        // TokenInterceptor has signed and encrypted it, and decrypts it again for the log.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor()).addInterceptor(new TokenInterceptor())
                .addInterceptor(new LanguageInterceptor()).addInterceptor(new LogInterceptor())
                .addInterceptor(new AuthInterceptor())
                .build();
        // Retrofit asks converter factories in the order added; the JSONObject factory must come
        // before Gson so the params go out as their own JSON text.
        service = new Retrofit.Builder().baseUrl(AppGlobals.getBaseUrl()).client(client)
                .addConverterFactory(new JsonObjectConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NetService.class);
        // The app keys are fetched before any sign-in call, and setup stops at once if the server
        // refuses them.
        AppKeys keys = call((scope, c) -> service.getAppKeys(c));
        assertTrue(keys.isSucceed());
        // setup() takes the page through create, start and resume, so it can register result
        // launchers and start activities for a result.
        page = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void disconnect() {
        server.stop();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        System.clearProperty(SignInHost.GOOGLE_ACCOUNT_PROPERTY);
        System.clearProperty(SignInHost.FACEBOOK_USER_PROPERTY);
    }

    /**
     * runBlocking lets the test call NetService's suspend functions synchronously: the block
     * passes its continuation as the call's last argument and waits for the answer.
     */
    private static <T> T call(Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Runs the sign-in screen the page started and hands its result back to the page. */
    private ShadowActivity.IntentForResult runScreen(Class<? extends Activity> screenClass, List<Intent> results) {
        // The screen the page last asked for must be the expected class, otherwise the flow
        // started something else.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(screenClass.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
        // The screen has to finish during its own setup, which means it produced a result with no
        // user input.
        assertTrue(screen.isFinishing());
        // The result intent is kept for callers that pass it on themselves, as the Facebook helper
        // needs.
        results.add(shadowOf(screen).getResultIntent());
        // Passing the result back to the page reaches whichever launcher or handler started the
        // screen.
        shadowOf(page).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return started;
    }

    private Intent googleSignIn() {
        List<Intent> data = new ArrayList<>();
        ActivityResultLauncher<Intent> launcher = page.getActivityResultRegistry()
                .register("google", new SignInResultContract(), data::add);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestProfile().build();
        launcher.launch(GoogleSignIn.getClient(page, options).getSignInIntent());
        runScreen(SignInHubActivity.class, new ArrayList<>());
        assertEquals(1, data.size());
        return data.get(0);
    }

    @Test
    public void theGoogleAccountsIdTokenSignsInAtTheServer() throws Exception {
        System.setProperty(SignInHost.GOOGLE_ACCOUNT_PROPERTY, "gail@example.com");
        // The system property chooses the account the sign-in screen returns, and its id token is
        // what the server checks.
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(googleSignIn()).getResult(ApiException.class);

        JSONObject params = new JSONObject().put("idTokenString", account.getIdToken());
        User first = call((scope, c) -> service.signinGoogle(params, c));
        assertTrue(first.getMsg(), first.isSucceed());
        assertEquals("gail@example.com", first.getData().getUserInfo().getEmail());
        // Signing in again with the same token must give the same user id, not a second account.
        User again = call((scope, c) -> service.signinGoogle(params, c));
        assertEquals(first.getData().getUserInfo().getUserId(), again.getData().getUserInfo().getUserId());

        // One extra character makes the token fail the server's check, which answers with
        // SYSTEM_ERROR.
        JSONObject forged = new JSONObject().put("idTokenString", account.getIdToken() + "x");
        User refused = call((scope, c) -> service.signinGoogle(forged, c));
        assertEquals(CloudServer.SYSTEM_ERROR, refused.getRc());
    }

    @Test
    public void aCancelledGoogleSignInIsAnApiException() throws Exception {
        // With no account the screen cancels, and getResult throws instead of returning an
        // account.
        System.setProperty(SignInHost.GOOGLE_ACCOUNT_PROPERTY, "");
        try {
            GoogleSignIn.getSignedInAccountFromIntent(googleSignIn()).getResult(ApiException.class);
            fail("expected ApiException");
        } catch (ApiException e) {
            // The status code the test expects for a sign-in the user cancelled.
            assertEquals(12501, e.getStatusCode());
        }
    }

    @Test
    public void theFacebookAccessTokenSignsInAtTheServerAndCancelEndsTheLogin() throws Exception {
        List<Object> outcomes = new ArrayList<>();
        LoginHelper helper = new LoginHelper();
        // Logging out first means the login starts with no earlier session.
        AuthManagerHolder.getInstance().logOut();
        // Outcomes are recorded in the order they arrive (the token, the text "cancel" or the
        // error), and the checks below read them by position.
        AuthManagerHolder.getInstance().registerCallback(helper, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                outcomes.add(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                outcomes.add("cancel");
            }

            @Override
            public void onError(FacebookException error) {
                outcomes.add(error);
            }
        });

        System.setProperty(SignInHost.FACEBOOK_USER_PROPERTY, "Fay");
        AuthManagerHolder.getInstance().login(page, List.of("public_profile"));
        List<Intent> results = new ArrayList<>();
        ShadowActivity.IntentForResult started = runScreen(FacebookActivity.class, results);
        // the page hands its activity results to the helper, as SignInActivity.onActivityResult does
        assertTrue(helper.onActivityResult(started.requestCode, Activity.RESULT_OK, results.get(0)));
        AccessToken token = (AccessToken) outcomes.get(0);
        assertNotNull(token.getToken());

        JSONObject params = new JSONObject().put("facebookUserId", token.getUserId()).put("facebookAccessToken", token.getToken());
        User user = call((scope, c) -> service.signinFacebook(params, c));
        assertTrue(user.getMsg(), user.isSucceed());
        assertEquals("Fay", user.getData().getUserInfo().getNickName());
        // The same token sent with another user id is refused, so the server ties the token to its
        // user.
        JSONObject otherUser = new JSONObject().put("facebookUserId", "1").put("facebookAccessToken", token.getToken());
        User refused = call((scope, c) -> service.signinFacebook(otherUser, c));
        assertEquals(CloudServer.SYSTEM_ERROR, refused.getRc());

        System.setProperty(SignInHost.FACEBOOK_USER_PROPERTY, "");
        AuthManagerHolder.getInstance().login(page, List.of("public_profile"));
        started = runScreen(FacebookActivity.class, results);
        // The second screen's result is the second one collected in results, and a cancelled login
        // must reach onCancel as the second outcome.
        helper.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, results.get(1));
        assertEquals("cancel", outcomes.get(1));
    }
}
