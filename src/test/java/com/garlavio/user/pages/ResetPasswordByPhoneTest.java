package com.garlavio.user.pages;

import static com.garlavio.user.pages.SignUpTest.waitFor;
import static org.junit.Assert.assertFalse;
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
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.CloudServer;

/** Forgot password by phone, which the reset page offers (and starts on) under the mainland-China locale. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordByPhoneTest {
    private CloudServer server;
    private Application app;
    private Locale locale;

    @Before
    public void start() throws Exception {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        server.addAccount("+8613800138000", "Li", "oldpass123");
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
        AppSession.clear();
        Locale.setDefault(locale);
    }

    private Activity next() throws Exception {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theCodeTextedToThePhoneLetsANewPasswordBeSet() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitFor(() -> signIn.getSupportFragmentManager().findFragmentByTag("f0") != null);
        signIn.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.forget_password).performClick();
        Activity input = next();
        ((EditText) input.findViewById(R.id.input).findViewById(R.id.text)).setText("13800138000");
        input.findViewById(R.id.confirm).performClick();
        Activity codePage = next();
        assertTrue(codePage instanceof ResetPasswordVerifyCodePhoneActivity);
        waitFor(() -> server.lastCodeSentTo("+8613800138000") != null);
        ((VerifyCodeEditText) codePage.findViewById(R.id.input_code)).setText(server.lastCodeSentTo("+8613800138000"));
        Activity finalPage = next();
        ((EditText) finalPage.findViewById(R.id.new_password).findViewById(R.id.text)).setText("newpass456");
        ((EditText) finalPage.findViewById(R.id.confirm_password).findViewById(R.id.text)).setText("newpass456");
        finalPage.findViewById(R.id.update_password).performClick();
        waitFor(() -> server.passwordIs("+8613800138000", "newpass456"));
        assertFalse(server.passwordIs("+8613800138000", "oldpass123"));
    }
}
