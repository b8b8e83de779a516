/*
 * Drives the equalizer pages as a user would and checks the results on the connected earbuds, on
 * the home page and in storage. Each test first connects the earbuds through `connect`. It then
 * opens the list page from the home page's equalizer row and builds each later page from the
 * intent the previous click started. Persistence is checked by clearing MMKV's in-memory stores
 * and reopening the pages, so values must come back from files or from the server. The signed-in
 * test also relies on shared session, server and system-property state, which its `finally` block
 * resets.
 */
package com.garlavio.jaltavik.pages;

import static com.garlavio.jaltavik.pages.ConnectTest.waitFor;
import static jaltavik.fragment.EarbudsHomeTest.connect;
import static jaltavik.fragment.EarbudsHomeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.globals.AppGlobals;
import app.quarolio.bluetooth.QuarolioServer;
import app.session.AppSession;
import com.garlavio.StartApp;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.user.pages.SignInActivity;
import com.tencent.mmkv.MMKV;
import dialogs.CommonDialog;
import java.lang.reflect.Field;
import java.util.Map;
import jaltavik.fragment.JaltavikFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.devices.EarbudsDevice;
import stubs.devices.StandInDevices;
import stubs.server.CloudServer;
import ui.clicks.CustomBalancerAdapter;

/** The equalizer pages, opened from the earbuds' home page: pick a preset, create and save a custom one (kept on the phone, or signed in on the server), listed at once and named on the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EqualizerTest {

    /**
     * Measures with spec 0 (unspecified) and then lays out in a 1000 by 3000 box, so the
     * RecyclerView binds its rows; without this pass `getChildAt` would return null.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    /** As after a restart of the app: the stored values are read back from MMKV's files. */
    private static void forgetMmkvInMemory() throws ReflectiveOperationException {
        // The field is private and static, so it is made accessible and read with a null receiver.
        Field stores = MMKV.class.getDeclaredField("STORES");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Both callers connect the earbuds before calling this. The home fragment is looked up by the
     * earbuds' BLE address as its tag, and the click on its equalizer row only queues an intent,
     * which is then used to build the list page.
     */
    private static EqualizerActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        JaltavikFragment home = (JaltavikFragment) main.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.EARBUDS_BLE_ADDRESS);
        home.binding.eqInfoLayout.performClick();
        return Robolectric.buildActivity(EqualizerActivity.class,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pickAPresetThenSaveACustomOneThatOutlivesARestart() throws Exception {
        // `connect` hands back the earbuds object whose `balancer` and `state` fields the
        // assertions below read.
        EarbudsDevice earbuds = connect(StandInDevices.EARBUDS_BLE_ADDRESS, 0, new QuarolioServer()).earbuds.earbuds;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        JaltavikFragment home = (JaltavikFragment) main.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.EARBUDS_BLE_ADDRESS);
        home.binding.eqInfoLayout.performClick();
        EqualizerActivity page = Robolectric.buildActivity(EqualizerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // The preset rows exist only after a layout pass; row 1 is then clicked and the earbuds
        // report `eqType` 1.
        layout(page.binding.listView);
        page.binding.listView.getChildAt(1).performClick();
        idle();
        assertEquals(1, earbuds.balancer.eqType);

        page.binding.actionButton.performClick();
        // The intent is kept because `receiveResult` below must be given the same intent that
        // started the edit page.
        Intent editing = shadowOf(app).getNextStartedActivity();
        EqualizerEditActivity edit = Robolectric.buildActivity(EqualizerEditActivity.class, editing).setup().get();
        idle();
        // The first band's seek bar, inside row 0 of the band layout.
        SeekBar band100 = edit.binding.seekbarLayout.getChildAt(0).findViewById(R.id.seek_bar);
        // Calls the listener directly with `fromUser` true, as a drag would. Progress 100 arrives
        // at the earbuds as a left-ear gain of 6, per the next assertion.
        shadowOf(band100).getOnSeekBarChangeListener().onProgressChanged(band100, 100, true);
        idle();
        assertEquals(6, earbuds.balancer.leftEar100);
        // The save button sets the earbuds to custom type 6.
        edit.binding.positionButton.performClick();
        idle();
        assertEquals(6, earbuds.balancer.eqType);
        // back on the list, it is listed at once under its title, and the home page names it
        shadowOf(page).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        assertEquals(1, page.binding.secondaryList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.binding.customTitle.getVisibility());
        assertEquals(app.getString(R.string.custom), home.binding.eqName.getText().toString());

        page.finish();
        // The list page is finished first, then the in-memory stores are dropped, so the new main
        // page and list page must read the saved preset back from MMKV's files.
        forgetMmkvInMemory();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(app.getString(R.string.custom), ((JaltavikFragment) restarted.getSupportFragmentManager()
                .findFragmentByTag(StandInDevices.EARBUDS_BLE_ADDRESS)).binding.eqName.getText().toString());
        // Reuses the first list page's intent so the new page opens for the same earbuds.
        EqualizerActivity again = Robolectric.buildActivity(EqualizerActivity.class, page.getIntent()).setup().get();
        idle();
        CustomBalancerAdapter saved = (CustomBalancerAdapter) again.binding.secondaryList.getAdapter();
        assertEquals(1, saved.getItemCount());
        assertEquals(app.getString(R.string.custom), saved.balancers.get(0).getEqName());
    }

    @Test
    public void signedInTheCustomOneIsSavedListedAndDeletedOnTheServer() throws Exception {
        // Starts the test cloud server; the `finally` block stops it and clears the URL property
        // and session it leaves behind.
        CloudServer server = StartApp.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            server.addAccount("eve@example.com", "Eve", "secret123");
            SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
            // The form is filled only once a `public_key` entry has been stored in MMKV.
            waitFor(() -> MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("public_key", null) != null);
            // Tag "f0" is the sign-in form fragment.
            View form = signIn.getSupportFragmentManager().findFragmentByTag("f0").requireView();
            ((EditText) form.findViewById(R.id.input_email).findViewById(R.id.text)).setText("eve@example.com");
            ((EditText) form.findViewById(R.id.input_password).findViewById(R.id.text)).setText("secret123");
            form.findViewById(R.id.signin).performClick();
            assertTrue(waitFor(AppSession::isLoggedIn));
            // Drops the activities queued by sign-in, so `openFromHome` takes the intent from the
            // equalizer row and not a stale one.
            shadowOf(app).clearNextStartedActivities();

            EarbudsDevice earbuds = connect(StandInDevices.EARBUDS_BLE_ADDRESS, 0, new QuarolioServer()).earbuds.earbuds;
            EqualizerActivity page = openFromHome();
            idle();
            layout(page.binding.listView);
            page.binding.listView.getChildAt(2).performClick(); // a built-in one: the server takes its report
            // A server log entry of one successful report for the built-in preset.
            assertTrue(waitFor(() -> server.log().contains("/api/device/equalizer/report -> 1 success")));
            page.binding.actionButton.performClick();
            EqualizerEditActivity edit = Robolectric.buildActivity(EqualizerEditActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            idle();
            SeekBar band200 = edit.binding.seekbarLayout.getChildAt(1).findViewById(R.id.seek_bar);
            // Progress 0 arrives at the earbuds as -6 on the second band, per the assertion on
            // `leftEar200`.
            shadowOf(band200).getOnSeekBarChangeListener().onProgressChanged(band200, 0, true);
            edit.binding.positionButton.performClick();
            // The save goes to the server asynchronously, so the test waits until the edit page
            // finishes before checking.
            assertTrue(waitFor(edit::isFinishing));
            assertEquals(-6, earbuds.balancer.leftEar200);
            // Signed in, nothing is written under the `dobuds_one_eq` key, which holds the
            // signed-out list.
            assertNull(MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("dobuds_one_eq", null));

            page.finish();
            forgetMmkvInMemory();
            EqualizerActivity again = openFromHome();
            CustomBalancerAdapter saved = (CustomBalancerAdapter) again.binding.secondaryList.getAdapter();
            // The list is fetched from the server after the page opens, so the count is awaited
            // rather than read at once.
            assertTrue(waitFor(() -> saved.getItemCount() == 1));
            assertEquals(app.getString(R.string.custom), saved.balancers.get(0).getEqName());

            // The saved list needs its own layout pass before its row can be reached.
            layout(again.binding.secondaryList);
            View editButton = again.binding.secondaryList.getChildAt(0).findViewById(R.id.balancer_custom_edit);
            assertEquals(View.VISIBLE, editButton.getVisibility()); // the earbuds' curve is this one: it is checked
            editButton.performClick();
            EqualizerEditActivity editSaved = Robolectric.buildActivity(EqualizerEditActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            idle();
            // Delete opens a confirmation dialog; only its positive button carries the delete to
            // the server.
            editSaved.binding.deleteIcon.performClick();
            ((CommonDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
            assertTrue(waitFor(editSaved::isFinishing));

            again.finish();
            // A fresh list page fetches again and gets an empty list.
            EqualizerActivity afterDelete = openFromHome();
            idle();
            assertEquals(0, afterDelete.binding.secondaryList.getAdapter().getItemCount());
        } finally {
            server.stop();
            // The API URL is a system property that `startServer` sets; clearing it and the
            // session keeps later tests signed out and on their default URL.
            System.clearProperty(AppGlobals.API_URL_PROPERTY);
            AppSession.clear();
        }
    }
}
