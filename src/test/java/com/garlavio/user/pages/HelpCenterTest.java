/*
 * Checks the help centre reached from the main page's drawer. It waits for the device list that
 * the local server returns, including a second page loaded after shrinking the page size to one,
 * and follows a tapped device to the web page screen, checking the manual url it loads.
 * openFromDrawer and waitForItems are package-visible helpers that poll the main looper and fail
 * through assertions.
 */
package com.garlavio.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.list.SoldDeviceAdapter;
import app.webview.WebPageFragment;
import com.garlavio.StartApp;
import com.garlavio.base.page.WebViewActivity2;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.CloudServer;

/**
 * The help centre from the main page's drawer: it lists the devices the server sells and a tapped device opens its
 * manual on the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    /** Taps the drawer row with the given label on the main page and follows to the page it starts. */
    static <T extends Activity> T openFromDrawer(int label, Class<T> page) {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup items = main.findViewById(R.id.menu_items);
        // Clicks every row whose text matches, since the loop does not stop at the first match;
        // rows without the text view are skipped.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = items.getChildAt(i).findViewById(R.id.setting_item_text);
            if (text != null && main.getString(label).contentEquals(text.getText())) {
                items.getChildAt(i).performClick();
            }
        }
        // Drawer rows start pages through the application, so the intent is read from the
        // application shadow and must exist.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    private CloudServer server;

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Waits until the list holds the given number of rows, and checks that it does. */
    static void waitForItems(RecyclerView list, int count) throws InterruptedException {
        // Polls the adapter's count every 50 ms for up to 10 seconds, idling the main looper so
        // loaded data reaches the adapter, then asserts the exact count.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() != count
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void aFurtherPageIsListedAfterTheFirst() throws Exception {
        HelpCenterActivity help = openFromDrawer(R.string.help_center, HelpCenterActivity.class);
        RecyclerView list = help.findViewById(R.id.list);
        waitForItems(list, 2);
        // With one row a page, a load with false leaves one row and a load with true adds the next
        // page, which brings the count back to 2.
        help.getViewModel().setPageSize(1);
        help.getViewModel().getSoldDeviceList(false);
        waitForItems(list, 1);
        help.getViewModel().getSoldDeviceList(true);
        waitForItems(list, 2);
        StartApp.screenshot(help, "help-center-second-page");
        // The second row must be the device from the second page.
        assertEquals("Donner TV Soundbar 3.0", ((SoldDeviceAdapter) list.getAdapter()).devices.get(1).getDeviceName());
    }

    @Test
    public void listsTheServersDevicesAndOpensAManual() throws Exception {
        HelpCenterActivity help = openFromDrawer(R.string.help_center, HelpCenterActivity.class);
        RecyclerView list = help.findViewById(R.id.list);
        waitForItems(list, 2);
        // A fixed 720 by 1500 area creates the rows, so the first child exists before it is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1500);
        View first = list.getChildAt(0);
        assertEquals("Donner Dobuds ONE", ((TextView) first.findViewById(R.id.name)).getText().toString());

        first.performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), next.getComponent().getClassName());
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, next).setup().get();
        // The web page screen's first fragment is cast to WebPageFragment to reach its web view.
        WebPageFragment fragment = (WebPageFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Tapping the first device loads its manual from the server's "/manual/1" path.
        assertEquals(server.url() + "/manual/1", shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }
}
