/*
 * Tests the sign-in page's Google and Facebook buttons under Robolectric against a local
 * CloudServer. Before each tap, a test sets the system property named in SignInHost, and the
 * cancel test sets it to an empty string. runScreen then builds the screen the page started for a
 * result and hands its result code and intent back to the page. landsOnMainWithName waits for the
 * page to finish, opens the main screen from the started intent, and waits for it to show the
 * expected name. Setup opens the page signed out and waits for the app key; teardown stops the
 * server and clears the session and each property the tests set.
 */
package com.garlavio.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.globals.AppGlobals;
import app.session.AppSession;
import com.facebook.FacebookActivity;
import com.garlavio.StartApp;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubs.server.CloudServer;
import stubs.signin.SignInHost;

/** The Google and Facebook buttons of the sign-in page sign a person in at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ThirdPartySignInPageTest {
    private CloudServer server;
    private SignInActivity page;

    @Before
    public void open() throws Exception {
        server = StartApp.startServer();
        // The session is cleared before the page opens, so every test starts signed out.
        AppSession.clear();
        page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        AccountPageTest.waitFor(() -> !AccountPageTest.appKeyMissing());
    }

    @After
    public void stop() {
        server.stop();
        AppSession.clear();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        // System properties last for the whole JVM, so each one set by a test is removed here.
        System.clearProperty(SignInHost.GOOGLE_ACCOUNT_PROPERTY);
        System.clearProperty(SignInHost.FACEBOOK_USER_PROPERTY);
    }

    /** Runs the sign-in screen the page started and hands its result back to the page. */
    static void runScreen(Activity page, Class<? extends Activity> screenClass) {
        // The record is taken off the queue, and the assertion checks that the button started the
        // expected provider screen.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(screenClass.getName(), started.intent.getComponent().getClassName());
        // The screen is only built and set up, so the result it has set by then is what the page
        // receives.
        Activity screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
        // receiveResult delivers the screen's result code and intent to the page as its activity
        // result.
        shadowOf(page).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private MainActivity landsOnMainWithName(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The page finishing marks the end of the sign-in; only then is the started activity read.
        AccountPageTest.waitFor(() -> page.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the started intent so it sees the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        android.widget.TextView shown = main.findViewById(R.id.user_name_view);
        AccountPageTest.waitFor(() -> name.contentEquals(shown.getText()));
        return main;
    }

    @Test
    public void theGoogleButtonSignsInAndLandsOnMain() throws Exception {
        System.setProperty(SignInHost.GOOGLE_ACCOUNT_PROPERTY, "gail@example.com");
        StartApp.screenshot(page, "sign-in");
        page.binding.loginGoogle.performClick();
        runScreen(page, SignInHubActivity.class);
        // The name expected on the main screen is the part of the Google account address before
        // the at sign.
        landsOnMainWithName("gail");
        assertEquals("gail@example.com", AppSession.getUserInfo().getEmail());
    }

    @Test
    public void theFacebookButtonSignsInAndLandsOnMain() throws Exception {
        System.setProperty(SignInHost.FACEBOOK_USER_PROPERTY, "Fay");
        page.binding.loginFacebook.performClick();
        runScreen(page, FacebookActivity.class);
        landsOnMainWithName("Fay");
    }

    @Test
    public void aFacebookAccountAddsAnEmailAfterItsCode() throws Exception {
        System.setProperty(SignInHost.FACEBOOK_USER_PROPERTY, "Fay");
        page.binding.loginFacebook.performClick();
        runScreen(page, FacebookActivity.class);
        landsOnMainWithName("Fay").findViewById(R.id.user_info_layout).performClick();
        AccountActivity account = (AccountActivity) AccountPageTest.follow(AccountActivity.class);
        AccountPageTest.waitFor(() -> account.getViewModel().boundAccounts.getValue() != null);
        account.binding.emailLayout.getRoot().performClick();
        AddEmailPrepareActivity prepare = (AddEmailPrepareActivity) AccountPageTest.follow(AddEmailPrepareActivity.class);
        ((EditText) prepare.findViewById(R.id.input_email).findViewById(R.id.text)).setText("fay@example.com");
        ((EditText) prepare.findViewById(R.id.input_password).findViewById(R.id.text)).setText("secret12");
        // Activities started earlier in the test are dropped, so the wait below sees only what the
        // go button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        prepare.findViewById(R.id.go).performClick();
        // The wait needs both the logged code and the code page being started before it moves on.
        AccountPageTest.waitFor(() -> server.lastCodeSentTo("fay@example.com") != null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AddEmailVerifyCodeActivity verify = (AddEmailVerifyCodeActivity) AccountPageTest.follow(AddEmailVerifyCodeActivity.class);
        ((EditText) verify.findViewById(R.id.input_code)).setText(server.lastCodeSentTo("fay@example.com"));
        // The account page built earlier is still running, and its email row must show the new
        // address once the code is accepted.
        AccountPageTest.waitFor(() -> "fay@example.com".equals(AccountPageTest.text(account.binding.emailLayout.icon_start)));
    }

    @Test
    public void aCancelledSignInLeavesTheUserSignedOut() throws Exception {
        // An empty account value is what this test uses for a sign-in that is cancelled.
        System.setProperty(SignInHost.GOOGLE_ACCOUNT_PROPERTY, "");
        page.binding.loginGoogle.performClick();
        // The loading dialog shows as soon as the button is tapped, before any result comes back.
        assertTrue(page.loadingDialog.isShowing());
        runScreen(page, SignInHubActivity.class);
        AccountPageTest.waitFor(() -> true);
        // the code shows no message for a cancelled sign-in: it takes its loading away and stays on the page
        assertTrue(!page.loadingDialog.isShowing() && ShadowToast.getLatestToast() == null);
        System.setProperty(SignInHost.FACEBOOK_USER_PROPERTY, "");
        page.binding.loginFacebook.performClick();
        assertTrue(page.loadingDialog.isShowing());
        runScreen(page, FacebookActivity.class);
        AccountPageTest.waitFor(() -> true);
        assertTrue(!page.loadingDialog.isShowing() && ShadowToast.getLatestToast() == null);
        // Neither cancel finishes the page or signs anyone in.
        assertTrue(!page.isFinishing() && !AppSession.isLoggedIn());
        // No request line for the third-party call appears in the server log, so neither cancel
        // reached the server.
        assertTrue(server.log().stream().noneMatch(line -> line.contains("thirdPartyIdentify")));
    }
}
