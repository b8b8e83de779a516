/*
 * Opens the web page screen three ways: from the About page's links, from a deep link through the
 * splash screen and the main screen, and from an app-scheme link clicked inside a page. The shared
 * helper openedPage reads the next started activity, builds it and checks the loaded url and the
 * user agent suffix, so every path runs the same checks.
 */
package com.garlavio.base.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import app.urls.AboutUrlProvider;
import app.webview.WebPageFragment;
import com.garlavio.about.AboutActivity;
import com.garlavio.control.R;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.splash.pages.SplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page screen as the app opens it: from the About page's two links and from a deep link through the launcher;
 * the screen loads the link with the app's user agent and its back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /** Follows the next started activity to the web page screen and checks what it loaded (the url unless null). */
    private static WebViewActivity2 openedPage(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // Idles first so that a start posted by the click or the previous screen has run before
        // the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity2.class.getName(), next.getComponent().getClassName());
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, next).setup().get();
        // Takes the first fragment, so the screen must hold the WebPageFragment at index 0.
        WebPageFragment fragment = (WebPageFragment) page.getSupportFragmentManager().getFragments().get(0);
        WebView web = fragment.getWebView();
        // Null skips the url check for links whose address this test does not fix; the user agent
        // check below still runs.
        if (url != null) {
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
        }
        assertTrue(web.getSettings().getUserAgentString().endsWith(BaseWebViewFragment.USER_AGENT_SUFFIX));
        return page;
    }

    @Test
    public void aboutLinksOpenTheirPagesAndBackClosesThem() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.privacy).performClick();
        WebViewActivity2 page = openedPage(AboutUrlProvider.getPrivacyPolicyUrl());
        page.findViewById(R.id.back).performClick();
        // Advances 100 ms of looper time so a finish posted with a delay after back has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(page.isFinishing());

        about.findViewById(R.id.service).performClick();
        // the row's link is the About page's own (its test checks it); here it reaches the screen
        page = openedPage(null);
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(page.isFinishing());
    }

    @Test
    public void deepLinkOpensItsTarget() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://api.vendor.example/open?redirectType=URL&redirectTarget=https://app.vendor.example/news"));
        link.setPackage(app.getPackageName());
        // Resolves the link against the manifest first, so a missing intent filter fails here
        // rather than later at the splash screen.
        Intent launch = app.getPackageManager().queryIntentActivities(link, 0).isEmpty() ? null : link;
        assertNotNull(launch);
        // The splash screen is expected to forward the link to MainActivity, which opens the
        // redirectTarget on the web page screen.
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        openedPage("https://app.vendor.example/news");
    }

    @Test
    public void inPageLinkOpensItsTarget() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity2.start(app, AboutUrlProvider.getAboutUrl());
        WebViewActivity2 page = openedPage(AboutUrlProvider.getAboutUrl());
        WebView web = ((WebPageFragment) page.getSupportFragmentManager().getFragments().get(0)).getWebView();
        // True means the client took over the app-scheme link instead of loading it; the target it
        // names is then opened as a new web page screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "donnercontrol://h?redirectType=URL&redirectTarget=https://app.vendor.example/news"));
        openedPage("https://app.vendor.example/news");
    }
}
