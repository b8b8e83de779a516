/*
 * Robolectric tests of the app's start, the main screen and the About page. The app's onCreate is
 * checked for the analytics calls it makes and the native library it loads. The splash forwards
 * the launch intent's data to MainActivity. A CloudServer offers optional and forced versions,
 * whose dialog is checked. The drawer is opened from the add-device page and followed to About and
 * its web links. open builds an activity and idles a second, and frames lets animations run by
 * idling and drawing in turns.
 */
package com.garlavio.main.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import app.globals.AppGlobals;
import app.session.AppSession;
import com.garlavio.DonnerApplication;
import com.garlavio.StartApp;
import com.garlavio.about.AboutActivity;
import com.garlavio.base.page.WebViewActivity2;
import com.garlavio.control.R;
import com.garlavio.data.User;
import com.garlavio.jaltavik.pages.ConnectTest;
import com.garlavio.splash.pages.SplashActivity;
import com.quarolio.nativelib.JaltavikUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import dialogs.CommonDialog;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import jaltavik.fragment.DeviceAddFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.CloudServer;
import views.ViewFinder;

/** The app's start, the main screen with its drawer and its version check, and the About page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume. The second of looper time
        // that follows runs the work it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Lets the drawer's slide run: frames pass and the window draws, as the screen would. */
    static void frames(Activity activity) {
        // The decor view draws into a 720 by 1520 bitmap. Forty rounds of 20 ms give the slide 800
        // ms of looper time.
        Bitmap bitmap = Bitmap.createBitmap(720, 1520, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    /** Opens the drawer from the add-device page's menu icon and returns the main screen. */
    private static MainActivity mainWithDrawerOpen() {
        MainActivity main = open(MainActivity.class, new Intent());
        // The main screen's first page must be DeviceAddFragment, whose menu icon opens the
        // drawer.
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof DeviceAddFragment);
        page.requireView().findViewById(R.id.drawer_start_view).performClick();
        frames(main);
        return main;
    }

    static List<String> rowTags(MainActivity main) {
        ViewGroup rows = main.findViewById(R.id.menu_items);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Children without a tag are skipped, so the list holds only tagged rows, in layout
            // order.
            if (rows.getChildAt(i).getTag() != null) tags.add((String) rows.getChildAt(i).getTag());
        }
        return tags;
    }

    @Test
    public void aSignedInUsersEmailGoesToAnalyticsAtTheNextStart() {
        // Saves a user as if signed in earlier; its email is what the next start should report to
        // analytics.
        AppSession.saveUserInfo(new Gson().fromJson("{\"email\":\"ann@example.com\"}", User.UserInfo.class));
        // the next start is a new process, whose analytics SDK is not started yet
        SensorsDataAPI.started = false;
        SensorsDataAPI.calls.clear();
        // Calling onCreate again plays the next start in this process, now with a saved user.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(SensorsDataAPI.calls.contains("login ann@example.com"));
    }

    @Test
    public void appStartsAndTheLauncherOpensTheMainScreenWithTheIntentData() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DonnerApplication);
        // Both global holders were given this same application object.
        assertSame(app, AppGlobals.getApplication());
        assertSame(app, ViewFinder.application);
        assertTrue(SensorsDataAPI.calls.toString().contains("superProperties {\"business_line\":\"donnerconnect\"}"));
        // the codec library that DonnerApplication loads answers (no session without a callback)
        assertEquals(0L, JaltavikUtils.admateCreate(null, 1L));

        Uri link = Uri.parse("https://api.vendor.example/open?redirectType=URL&redirectTarget=x");
        // The launch intent carries a link as its data, and the splash must pass it on unchanged
        // to MainActivity and finish.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).setData(link);
        SplashActivity splash = open(SplashActivity.class, launch);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertTrue(splash.isFinishing());
    }

    /** Opens a main screen, whose version check shows a dialog other than the one before. */
    private static CommonDialog versionDialog(CommonDialog before, String name) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // A dialog counts only once it differs from the one before. Without that, a later check on
        // a new main screen would be satisfied by the dialog left from the earlier one.
        assertTrue(ConnectTest.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        StartApp.screenshot(dialog.getWindow(), "version-" + name);
        return dialog;
    }

    @Test
    public void aNewerVersionIsOfferedAndAForcedOneCantBePutOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudServer server = StartApp.startServer();
        try {
            // The last argument marks the offer forced. This first offer is optional and has a
            // message and a store link.
            server.offerVersion("1.4.0", "Faster pairing", "https://store.example/donner", false);
            CommonDialog optional = versionDialog(null, "optional");
            assertEquals("Faster pairing", optional.messageView.getText().toString());
            // The positive button opens the offered link and closes the dialog.
            optional.positiveButton.performClick();
            assertEquals(Uri.parse("https://store.example/donner"), shadowOf(app).getNextStartedActivity().getData());
            assertFalse(optional.isShowing());
            // An optional offer that was put off is offered again on the next main screen.
            CommonDialog again = versionDialog(optional, "optional-again");
            again.negativeButton.performClick();
            assertFalse(again.isShowing());

            // With no message, the dialog shows the version name. With no link, the positive
            // button opens the app's market page.
            server.offerVersion("2.0.0", null, null, true);
            CommonDialog forced = versionDialog(again, "forced");
            assertEquals("Version 2.0.0", forced.messageView.getText().toString());
            assertEquals(View.GONE, forced.negativeButton.getVisibility());
            // Neither back nor the positive button closes a forced dialog.
            forced.onBackPressed();
            forced.positiveButton.performClick();
            assertEquals("market://details?id=com.garlavio.control", shadowOf(app).getNextStartedActivity().getDataString());
            assertTrue(forced.isShowing());
        } finally {
            server.stop();
            // The API URL property is cleared so that later tests do not inherit it.
            System.clearProperty(AppGlobals.API_URL_PROPERTY);
        }
    }

    @Test
    public void theMenuIconOpensTheDrawerWithItsRowsAndSignIn() {
        MainActivity main = mainWithDrawerOpen();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(main.getString(R.string.sign_in), ((TextView) main.findViewById(R.id.user_name_view)).getText());
        // Signed out, the drawer shows three tagged rows in this order, with About last under the
        // tag info.
        assertEquals(List.of("addDevices", "helperCenter", "info"), rowTags(main));
        View about = main.findViewById(R.id.menu_items).findViewWithTag("info");
        assertEquals(main.getString(R.string.about),
                ((TextView) about.findViewById(R.id.setting_item_text)).getText().toString());
    }

    @Test
    public void theAboutPageShowsTheVersionAndItsLinksOpenTheWebPage() {
        MainActivity main = mainWithDrawerOpen();
        // Tapping About starts AboutActivity and closes the drawer; frames lets the close run
        // before the drawer is checked.
        main.findViewById(R.id.menu_items).findViewWithTag("info").performClick();
        frames(main);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        AboutActivity about = open(AboutActivity.class, intent);
        assertNotNull(((android.widget.ImageView) about.findViewById(R.id.app_icon)).getDrawable());
        // The About page shows the app's version, here expected to contain 1.3.0.
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().contains("1.3.0"));
        // The service row and the privacy row each open WebViewActivity2 with a URL on the app's
        // web page.
        for (int row : new int[] {R.id.service, R.id.privacy}) {
            about.findViewById(row).performClick();
            Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebViewActivity2.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra(WebViewActivity2.EXTRA_URL).startsWith("https://app.vendor.example/#/"));
        }
    }
}
