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
        Application app = RuntimeEnvironment.getApplication();
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // the page fetches the app keys as it opens; the password is encrypted with the key they bring
        waitFor(() -> MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("public_key", null) != null);
        View form = page.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        ((EditText) form.findViewById(R.id.input_email).findViewById(R.id.text)).setText(email);
        ((EditText) form.findViewById(R.id.input_password).findViewById(R.id.text)).setText(password);
        form.findViewById(R.id.signin).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return page;
    }

    @Test
    public void theRightPasswordSignsInAndOpensTheMainScreen() throws Exception {
        SignInActivity page = signIn("ivy@example.com", "secret123");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(true, main.getBooleanExtra("is_sign", false));
        assertEquals(true, AppSession.isLoggedIn());
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        signIn("ivy@example.com", "wrong-one");
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
