/*
 * Walks the forgot-password flow from the sign-in page to a changed password on the test server.
 * `next` waits for a started activity and builds whichever page its intent names, so the helpers
 * follow the pages without knowing their classes. `codePage` types an address and waits until the
 * server has recorded a code for it; `setNewPassword` enters that code and a new password and
 * checks the server. The phone test switches the default locale to mainland China, which `stop`
 * restores from the value saved at construction. The wrong-code test checks that a rejected code
 * shows the server's message and starts no page.
 */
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

/**
 * Forgot password, from the sign-in page's "forgot password" link: by email, or by phone, which the reset page offers
 * (and starts on) under the mainland-China locale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ResetPasswordTest {
    private CloudServer server;
    private Application app;
    /**
     * Captured when the test object is built, before any test changes the default, so `stop` can
     * restore it.
     */
    private final Locale locale = Locale.getDefault();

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
        Locale.setDefault(locale);
    }

    private Activity next() throws Exception {
        // Page starts can come after network replies, so it waits until one is queued before
        // taking it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** "forgot password" on the sign-in page, the address, and the code page it leads to, with the code sent. */
    private Activity codePage(String typed, String sentTo) throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The sign-in form fragment is added asynchronously, so its tag is awaited first.
        waitFor(() -> signIn.getSupportFragmentManager().findFragmentByTag("f0") != null);
        signIn.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.forget_password).performClick();
        Activity input = next();
        ((EditText) input.findViewById(R.id.input).findViewById(R.id.text)).setText(typed);
        StartApp.screenshot(input, "reset-password-input-" + Locale.getDefault().getCountry());
        input.findViewById(R.id.confirm).performClick();
        Activity codePage = next();
        // The typed address and the address the code goes to can differ; in the phone test, the
        // number typed without a country code reaches the server with the +86 prefix.
        waitFor(() -> server.lastCodeSentTo(sentTo) != null);
        return codePage;
    }

    /** The code sent to address on the code page, then a new password on the final page: it replaces the old one. */
    private void setNewPassword(Activity codePage, String address) throws Exception {
        ((VerifyCodeEditText) codePage.findViewById(R.id.input_code)).setText(server.lastCodeSentTo(address));
        Activity finalPage = next();
        ((EditText) finalPage.findViewById(R.id.new_password).findViewById(R.id.text)).setText("newpass456");
        ((EditText) finalPage.findViewById(R.id.confirm_password).findViewById(R.id.text)).setText("newpass456");
        finalPage.findViewById(R.id.update_password).performClick();
        waitFor(() -> server.passwordIs(address, "newpass456"));
        assertTrue(server.passwordIs(address, "newpass456"));
        // The old password must stop working, not merely the new one start working.
        assertFalse(server.passwordIs(address, "oldpass123"));
    }

    @Test
    public void theCodeFromTheServerLetsANewPasswordBeSet() throws Exception {
        setNewPassword(codePage("rita@example.com", "rita@example.com"), "rita@example.com");
    }

    @Test
    public void theCodeTextedToThePhoneLetsANewPasswordBeSet() throws Exception {
        // Under this locale the reset page starts on phone entry, and the code page is the phone
        // variant.
        Locale.setDefault(Locale.CHINA);
        server.addAccount("+8613800138000", "Li", "oldpass123");
        Activity codePage = codePage("13800138000", "+8613800138000");
        assertTrue(codePage instanceof ResetPasswordVerifyCodePhoneActivity);
        setNewPassword(codePage, "+8613800138000");
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysOnTheCodePage() throws Exception {
        Activity codePage = codePage("rita@example.com", "rita@example.com");
        // Chooses a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        String wrong = server.lastCodeSentTo("rita@example.com").equals("000000") ? "111111" : "000000";
        ((VerifyCodeEditText) codePage.findViewById(R.id.input_code)).setText(wrong);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The verification code is incorrect", ShadowToast.getTextOfLatestToast());
        // A rejected code starts no page, so the queue stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
