/*
 * Tests the sign-in page's first tab under Robolectric: password sign-in and the messages its
 * fields show. A local CloudServer holds one account. signIn is a public static driver that opens
 * the page, waits for the public key in MMKV, fills fragment "f0" and taps sign-in. It returns
 * once either a new activity or a toast appears, so callers decide which outcome they expected.
 * typeIn reads the error a field shows after text is set, and the same helper checks the sign-up
 * form reached through the register link. Teardown stops the server and clears the API URL
 * property and the session.
 */
package com.garlavio.user.pages;

import static com.garlavio.user.pages.SignUpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.globals.AppGlobals;
import app.session.AppSession;
import com.garlavio.StartApp;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import com.tencent.mmkv.MMKV;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.server.CloudServer;

/** Sign in by password on the sign-in page's first tab. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private CloudServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        server.addAccount("ivy@example.com", "Ivy", "secret123");
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        AppSession.clear();
    }

    /** Signs in on the sign-in page's first tab, as the person types it. */
    public static SignInActivity signIn(String email, String password) throws InterruptedException {
        // The method is static so other test classes can call it without an instance, and so it
        // fetches the application itself instead of using the field.
        Application app = RuntimeEnvironment.getApplication();
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // the page fetches the app keys as it opens; the password is encrypted with the key they bring
        waitFor(() -> MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("public_key", null) != null);
        // ViewPager2 tags the first page's fragment "f0", which is the password tab.
        View form = page.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        ((EditText) form.findViewById(R.id.input_email).findViewById(R.id.text)).setText(email);
        ((EditText) form.findViewById(R.id.input_password).findViewById(R.id.text)).setText(password);
        form.findViewById(R.id.signin).performClick();
        // Either outcome ends the wait, so a refused password returns as soon as its toast shows
        // rather than after the ten-second limit.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return page;
    }

    @Test
    public void theRightPasswordSignsInAndOpensTheMainScreen() throws Exception {
        // A main screen is opened first so that, later on, there is a running instance to hand the
        // sign-in intent to.
        ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class).setup();
        SignInActivity page = signIn("ivy@example.com", "secret123");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(true, main.getBooleanExtra("is_sign", false));
        assertEquals(true, AppSession.isLoggedIn());
        // The sign-in page has called finish after starting the main screen.
        assertEquals(true, page.isFinishing());
        // MainActivity is singleTask: Android hands the intent to the main screen that is open, which shows the user
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);
        // newIntent delivers the intent to the existing instance, the way Android does for
        // singleTask, instead of building a second main screen.
        open.newIntent(main);
        TextView name = open.get().findViewById(R.id.user_name_view);
        // The name is polled because it shows up only after the main screen handles the intent;
        // contentEquals compares the CharSequence without converting it first.
        waitFor(() -> "Ivy".contentEquals(name.getText()));
        assertEquals("Ivy", name.getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        signIn("ivy@example.com", "wrong-one");
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Types into a form field and returns the error it shows then. */
    private static String typeIn(View form, int field, String text) {
        ((EditText) form.findViewById(field).findViewById(R.id.text)).setText(text);
        TextView error = form.findViewById(field).findViewById(R.id.error);
        // Null when the error view is hidden, so each assertEquals below checks both that an error
        // shows and what it says.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    @Test
    public void emptyOrInvalidFieldsAreRefusedWithTheirMessages() throws Exception {
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        View form = page.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        assertEquals("Please enter a valid email address", typeIn(form, R.id.input_email, "ivy@"));
        // Clearing the field after invalid input gives the separate empty-field message, not the
        // invalid one.
        assertEquals("Please enter your email address", typeIn(form, R.id.input_email, ""));
        assertEquals("The password is too short", typeIn(form, R.id.input_password, "secret"));
        // The button stays disabled while any field shows an error.
        assertFalse(form.findViewById(R.id.signin).isEnabled());

        form.findViewById(R.id.register).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // SignUpActivity's fields are read from android.R.id.content, the activity's content root,
        // because they are not inside a pager fragment.
        View signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get().findViewById(android.R.id.content);
        // The assertion expects a lone space to count as no nickname at all.
        assertEquals("Please enter a nickname", typeIn(signUp, R.id.input_name, " "));
        assertEquals("Please enter a valid email address", typeIn(signUp, R.id.input_email, "ivy.example.com"));
        assertEquals("The password is too short", typeIn(signUp, R.id.input_password, "secret"));
        assertFalse(signUp.findViewById(R.id.confirm_button).isEnabled());
    }
}
