package com.garlavio.user.pages;

import static com.garlavio.user.pages.SignUpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.globals.AppGlobals;
import app.session.AppSession;
import com.garlavio.StartApp;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.CloudServer;

/** Forgot password by email, from the sign-in page's "forgot password" link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordByEmailTest {
    private CloudServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        server.addAccount("rita@example.com", "Rita", "oldpass123");
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        AppSession.clear();
    }

    private Activity next() throws Exception {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** "forgot password" on the sign-in page, the email, and the code page it leads to, with the code sent. */
    private Activity codePage() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitFor(() -> signIn.getSupportFragmentManager().findFragmentByTag("f0") != null);
        signIn.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.forget_password).performClick();
        Activity input = next();
        ((EditText) input.findViewById(R.id.input).findViewById(R.id.text)).setText("rita@example.com");
        input.findViewById(R.id.confirm).performClick();
        Activity codePage = next();
        waitFor(() -> server.lastCodeSentTo("rita@example.com") != null);
        return codePage;
    }

    @Test
    public void theCodeFromTheServerLetsANewPasswordBeSet() throws Exception {
        Activity codePage = codePage();
        ((VerifyCodeEditText) codePage.findViewById(R.id.input_code)).setText(server.lastCodeSentTo("rita@example.com"));
        Activity finalPage = next();
        ((EditText) finalPage.findViewById(R.id.new_password).findViewById(R.id.text)).setText("newpass456");
        ((EditText) finalPage.findViewById(R.id.confirm_password).findViewById(R.id.text)).setText("newpass456");
        finalPage.findViewById(R.id.update_password).performClick();
        waitFor(() -> server.passwordIs("rita@example.com", "newpass456"));
        assertTrue(server.passwordIs("rita@example.com", "newpass456"));
        assertFalse(server.passwordIs("rita@example.com", "oldpass123"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysOnTheCodePage() throws Exception {
        Activity codePage = codePage();
        String wrong = server.lastCodeSentTo("rita@example.com").equals("000000") ? "111111" : "000000";
        ((VerifyCodeEditText) codePage.findViewById(R.id.input_code)).setText(wrong);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The verification code is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
