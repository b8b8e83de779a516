package com.garlavio.user.pages;

import static com.garlavio.user.pages.SignUpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.globals.AppGlobals;
import app.session.AppSession;
import com.garlavio.StartApp;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import com.tencent.mmkv.MMKV;
import dialogs.CommonDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.CloudServer;

/** Sign out from the account page, reached from the drawer header of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    private CloudServer server;
    private Application app;

    @Before
    public void signIn() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        server.addAccount("otto@example.com", "Otto", "secret123");
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitFor(() -> MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("public_key", null) != null);
        View form = page.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        ((EditText) form.findViewById(R.id.input_email).findViewById(R.id.text)).setText("otto@example.com");
        ((EditText) form.findViewById(R.id.input_password).findViewById(R.id.text)).setText("secret123");
        form.findViewById(R.id.signin).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).clearNextStartedActivities();
        assertTrue(AppSession.isLoggedIn());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(AppGlobals.API_URL_PROPERTY);
    }

    @Test
    public void signingOutClearsTheSessionAndTheDrawerShowsSignInAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.user_name_view);
        waitFor(() -> "Otto".equals(name.getText().toString()));
        main.findViewById(R.id.user_info_layout).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        account.findViewById(R.id.sign_out).performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        waitFor(() -> !AppSession.isLoggedIn() && name.getText().toString().equals(main.getString(R.string.sign_in)));
        assertFalse(AppSession.isLoggedIn());
        assertEquals(main.getString(R.string.sign_in), name.getText().toString());
        assertTrue(server.log().contains("/api/user/identify/signout -> 1 success"));
    }
}
