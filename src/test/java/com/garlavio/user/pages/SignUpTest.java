/*
 * Tests sign-up from the sign-in page's register link through the code page to a signed-in main
 * screen, under Robolectric against a local CloudServer. It also holds waitFor, which the other
 * sign-in tests import. waitFor runs the main looper until a condition holds or ten seconds pass.
 * next() turns the latest started intent into a running activity, so each test follows the app
 * page by page in the order it starts them. The resend test moves the countdown forward with
 * idleFor on the paused main looper. Teardown stops the server, clears the session and the API URL
 * property, and restores the default locale.
 */
package com.garlavio.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.globals.AppGlobals;
import app.session.AppSession;
import com.garlavio.StartApp;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;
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

/** Sign up by email from the sign-in page's "register" link, with the code the stand-in server logs (or resent after the countdown). */
@RunWith(RobolectricTestRunner.class)
// the pages and view models time the resend countdown by System.currentTimeMillis(): instrumented, it is Robolectric's clock
@Config(qualifiers = "w360dp-h760dp-xhdpi", instrumentedPackages = {"com.garlavio.user.pages", "com.garlavio.user.viewmodels"})
public class SignUpTest {
    private CloudServer server;
    private Application app;
    private final Locale locale = Locale.getDefault();

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        AppSession.clear();
        Locale.setDefault(locale);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds from the first check.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so one that already holds returns after only
        // the final idle.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idle runs the tasks posted to the main thread; the short sleep gives work on other
            // threads, such as server calls, time to post its results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs, even when the loop ends by timeout, and waitFor never throws. Callers
        // therefore make their own assertion afterwards and fail with its message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Takes the next started intent off the queue, asserts one exists, and builds and sets up the
    // activity it names, so the page gets the intent's extras.
    private Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of forcing every caller to
            // declare a checked exception.
            throw new AssertionError(e);
        }
    }

    // Each form item is a wrapper view; the editable text sits inside it under the id text.
    private static void type(View item, String text) {
        ((EditText) item.findViewById(R.id.text)).setText(text);
    }

    @Test
    public void aNewUserSignsUpByEmailWithTheLoggedCodeAndLandsSignedIn() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.user_info_layout).performClick();
        Activity signIn = next();
        // Idling lets the new page finish the work it posted during setup before the register link
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        signIn.findViewById(R.id.register).performClick();
        SignUpActivity signUp = (SignUpActivity) next();
        shadowOf(Looper.getMainLooper()).idle();
        type(signUp.findViewById(R.id.input_name), "Nora");
        type(signUp.findViewById(R.id.input_email), "nora@example.com");
        type(signUp.findViewById(R.id.input_password), "secret123");
        ((View) signUp.findViewById(R.id.confirm_button).getParent().getParent()).scrollTo(0, 10000); // the form scrolls to its button
        StartApp.screenshot(signUp, "sign-up");
        signUp.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> server.lastCodeSentTo("nora@example.com") != null);
        // Two waits: first the server has logged the code, then the form has started the code
        // page.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        SignUpVerifyCodeActivity verify = (SignUpVerifyCodeActivity) next();
        // resend counts down from the code the form had sent; once it ends, a tap sends a new code
        String first = server.lastCodeSentTo("nora@example.com");
        TextView resend = verify.findViewById(R.id.resend);
        assertFalse(resend.isClickable());
        // Either 60 or 59 is accepted, because a second can pass between the send and this read.
        assertTrue(resend.getText().toString(), resend.getText().toString().matches(".*\\((60|59)s\\)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 seconds of looper time, the remaining count must be about 30, with a second of
        // slack either way.
        assertTrue(resend.getText().toString(), resend.getText().toString().matches(".*\\((31|30|29)s\\)"));
        // 30 plus 31 is 61 seconds, which is past the 60-second countdown, so resend must be
        // tappable now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isClickable());
        assertEquals(verify.getString(R.string.resend), resend.getText().toString());
        server.codeResendInterval = 0; // the server keeps real time, which the page's clock above does not move
        resend.performClick();
        waitFor(() -> verify.getString(R.string.code_resent_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(verify.getString(R.string.code_resent_succeed), ShadowToast.getTextOfLatestToast());
        // A resend must bring a code different from the first one.
        assertNotEquals(first, server.lastCodeSentTo("nora@example.com"));
        // The resend restarts the countdown, so the button is not tappable again straight away.
        assertFalse(resend.isClickable());
        ((VerifyCodeEditText) verify.findViewById(R.id.input_code)).setText(server.lastCodeSentTo("nora@example.com"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_sign", false));
        assertTrue(AppSession.isLoggedIn());
        // The server account keeps the nickname and password typed in the form, not just a
        // session.
        assertEquals("Nora", server.account("nora@example.com").nickName);
        assertTrue(server.passwordIs("nora@example.com", "secret123"));
    }

    @Test
    public void anAddressAlreadyRegisteredShowsTheServersMessage() throws Exception {
        // The address is registered before the form is used, so the server refuses the sign-up.
        server.addAccount("nora@example.com", "Nora", "secret123");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The page fetches the app key as it opens; the test waits until the key is stored before
        // submitting.
        waitFor(() -> !com.tencent.mmkv.MMKV.defaultMMKV(2, null).getString("public_key", "").isEmpty());
        type(signUp.findViewById(R.id.input_name), "Nora");
        type(signUp.findViewById(R.id.input_email), "nora@example.com");
        type(signUp.findViewById(R.id.input_password), "secret123");
        signUp.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> "This email is already registered".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("This email is already registered", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // peek leaves the queue as it is; null means the form started no code page.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void inChinaANewUserSignsUpByPhoneWithTheLoggedCode() throws Exception {
        // the form offers the phone where the device's country is China
        Locale.setDefault(Locale.CHINA);
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitFor(() -> !com.tencent.mmkv.MMKV.defaultMMKV(2, null).getString("public_key", "").isEmpty());
        signIn.findViewById(R.id.register).performClick();
        SignUpActivity signUp = (SignUpActivity) next();
        signUp.findViewById(R.id.check_view).performClick();
        type(signUp.findViewById(R.id.input_name), "Lin");
        // A local number typed into the email field is what the form takes under the China locale.
        // The code page and the server then see it with the country prefix.
        type(signUp.findViewById(R.id.input_email), "13800000000");
        type(signUp.findViewById(R.id.input_password), "secret123");
        ((View) signUp.findViewById(R.id.confirm_button).getParent().getParent()).scrollTo(0, 10000);
        StartApp.screenshot(signUp, "sign-up-china");
        signUp.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> server.lastCodeSentTo("+8613800000000") != null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        SignUpVerifyCodeActivity verify = (SignUpVerifyCodeActivity) next();
        // The code page's phone field holds the prefixed number, not the digits that were typed.
        assertEquals("+8613800000000", verify.phone);
        ((VerifyCodeEditText) verify.findViewById(R.id.input_code)).setText(server.lastCodeSentTo("+8613800000000"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppSession.isLoggedIn());
        assertEquals("Lin", server.account("+8613800000000").nickName);
        assertTrue(server.passwordIs("+8613800000000", "secret123"));
    }
}
