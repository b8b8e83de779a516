/*
 * Tests the second tab of the sign-in page end to end under Robolectric, against a local
 * CloudServer that already holds one account. Each test goes through codePage, which ticks consent
 * if needed and switches the pager to the second item. It then fills the field, taps get-code,
 * builds the code page from the intent the tab started, and waits until the server has logged a
 * code for the expected address. The test types the logged code, or a different one, and checks
 * the started activity, the session or the toast. Teardown stops the server, clears the API URL
 * property and the session, and restores the default locale, which the China test changes.
 */
package com.garlavio.user.pages;

import static com.garlavio.user.pages.SignUpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;
import app.globals.AppGlobals;
import app.session.AppSession;
import com.garlavio.StartApp;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import app.analytics.AnalyticsTracker;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.server.CloudServer;

/** Sign in by a code sent to the email, from the sign-in page's second tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SignInByCodeTest {
    private CloudServer server;
    private Application app;
    /**
     * JUnit builds a new instance for each test, so this holds the default locale from before the
     * test runs, and stop can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        // The account exists before any code is asked for, so every flow here signs in a returning
        // user.
        server.addAccount("cody@example.com", "Cody", "secret123");
    }

    @After
    public void stop() {
        server.stop();
        // System properties last for the whole JVM, so the URL would otherwise still be set for
        // the next test.
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        AppSession.clear();
        Locale.setDefault(locale);
    }

    private SignInVerifyCodeActivity codePage() throws Exception {
        return codePage("cody@example.com", "cody@example.com");
    }

    /** Asks for a code for what is typed on the second tab and opens the code page the tab starts. */
    private SignInVerifyCodeActivity codePage(String typed, String address) throws Exception {
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        if (!page.getProfileViewModel().isVerified.getValue()) {
            // where the consent starts unticked, the user ticks it
            page.findViewById(R.id.check_view).performClick();
        }
        ((ViewPager2) page.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Idling lets ViewPager2 attach the second page's fragment. Its adapter tags fragments "f"
        // plus the item id, which is why "f1" on the next line is the second tab.
        shadowOf(Looper.getMainLooper()).idle();
        View form = page.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        ((EditText) form.findViewById(R.id.input_email).findViewById(R.id.text)).setText(typed);
        // The country goes into the file name so each locale's screenshot is kept apart, e.g.
        // "sign-in-by-code-CN" for the China test.
        StartApp.screenshot(page, "sign-in-by-code-" + Locale.getDefault().getCountry());
        form.findViewById(R.id.get_code_button).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so later checks see
        // only activities started after the code page.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInVerifyCodeActivity.class.getName(), intent.getComponent().getClassName());
        // The code page is built from the tab's own intent, so it gets whatever extras the tab put
        // into it.
        SignInVerifyCodeActivity codePage = Robolectric.buildActivity(SignInVerifyCodeActivity.class, intent).setup().get();
        // This waits on address rather than typed because the two can differ: in the China test a
        // local number is typed, but the server logs it with the country prefix.
        waitFor(() -> server.lastCodeSentTo(address) != null);
        return codePage;
    }

    @Test
    public void theCodeFromTheServerSignsIn() throws Exception {
        SignInVerifyCodeActivity codePage = codePage();
        ((VerifyCodeEditText) codePage.findViewById(R.id.input_code)).setText(server.lastCodeSentTo("cody@example.com"));
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(true, AppSession.isLoggedIn());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        SignInVerifyCodeActivity codePage = codePage();
        // Picks whichever of two fixed codes differs from the one sent, so the typed code is wrong
        // whatever the server made: if it sent 000000, the test types 111111.
        String wrong = server.lastCodeSentTo("cody@example.com").equals("000000") ? "111111" : "000000";
        ((VerifyCodeEditText) codePage.findViewById(R.id.input_code)).setText(wrong);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The verification code is incorrect", ShadowToast.getTextOfLatestToast());
        // Null means the code page started nothing, so the user stays there after a wrong code.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inChinaTheCodeSentToThePhoneSignsIn() throws Exception {
        // the tab offers the phone where the device's country is China
        Locale.setDefault(Locale.CHINA);
        server.addAccount("+8613800000001", "Chen", "secret123");
        // The list is cleared before the flow starts, so the checks below see only events logged
        // during this sign-in.
        AnalyticsTracker.events.clear();
        // The local number is what the person types; the prefixed form is what the server stores
        // and logs codes under.
        SignInVerifyCodeActivity codePage = codePage("13800000001", "+8613800000001");
        ((VerifyCodeEditText) codePage.findViewById(R.id.input_code)).setText(server.lastCodeSentTo("+8613800000001"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, AppSession.isLoggedIn());
        // a returning user's sign-in is logged as a sign-in, not as a sign-up
        assertEquals(true, AnalyticsTracker.events.stream().anyMatch(e -> e.startsWith("Signin_success")));
        assertEquals(true, AnalyticsTracker.events.stream().noneMatch(e -> e.startsWith("Register_")));
    }
}
