package com.garlavio.base.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import app.webview.BaseHiltFragment;
import app.webview.FragmentChromeClient;
import app.webview.FragmentWebViewClient;

import com.garlavio.control.R;
import com.garlavio.webview.DonnerWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import views.ViewFinder;

/**
 * Fragment counterpart of BaseWebViewActivity: a full-size DonnerWebView under a 3 dp progress
 * bar, held in a container that the subclass adds to its layout. It installs FragmentChromeClient
 * and FragmentWebViewClient, shows HTML5 fullscreen views over the window, and hands the result of
 * the page's file chooser (request 10000) back to the page.
 */
public abstract class BaseWebViewFragment extends BaseHiltFragment {
    /**
     * onActivityResult hands a result to the page only when it carries this request code.
     */
    public static final int FILE_CHOOSER_REQUEST = 10000;
    // The same text BaseWebViewActivity appends to the user agent; it follows the app version.
    public static final String USER_AGENT_SUFFIX = " HarborTone/1.3.0";

    public DonnerWebView webView;
    public ProgressBar progressBar;
    /**
     * Only one chooser request is pending at a time. The callback is cleared when its result is
     * delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public FrameLayout container;
    public View customView;
    public FullscreenHolder fullscreenHolder;
    public WebChromeClient.CustomViewCallback customViewCallback;

    /** Called with the page title once it is known (FragmentChromeClient.onReceivedTitle). */
    public void onPageFinished(WebView view, String title) {
    }

    /** Called when the main page fails to load (FragmentWebViewClient.onReceivedError). */
    public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * Created on first use with the settings of BaseWebViewActivity and the fragment's clients.
     */
    public final DonnerWebView getWebView() {
        // requireContext throws when the fragment is not attached, so the first call must come
        // while it is.
        if (webView == null) {
            DonnerWebView view = new DonnerWebView(requireContext());
            WebSettings settings = view.getSettings();
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setBlockNetworkImage(false);
            settings.setJavaScriptEnabled(true);
            // A fixed text zoom of 100 keeps page text from following the system font scale.
            settings.setTextZoom(100);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Media may start playing without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
            // Cached resources are used even when they have expired; the network is used only on a
            // cache miss.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            view.setWebChromeClient(new FragmentChromeClient(this));
            view.setWebViewClient(new FragmentWebViewClient(view, this));
            webView = view;
        }
        return webView;
    }

    /**
     * The web view with the progress bar over its top edge; created on first use.
     */
    public final View getContainer() {
        if (container == null) {
            Context context = requireContext();
            FrameLayout frameLayout = new FrameLayout(context);
            // -1 is MATCH_PARENT, so the web view fills the container.
            frameLayout.addView(getWebView(), new ViewGroup.LayoutParams(-1, -1));
            ProgressBar bar = new ProgressBar(context, null, 0, R.style.Donner_ProgressBar_Linear);
            bar.setProgressDrawable(getResources().getDrawable(R.drawable.webview_progress_bar_drawable, context.getTheme()));
            bar.setMax(100);
            // The bar is 3 dp high, for example 9 px at density 3.
            bar.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewFinder.dpToPx(3, frameLayout)));
            // Added after the web view, so the bar is drawn over its top edge.
            frameLayout.addView(bar);
            progressBar = bar;
            container = frameLayout;
        }
        return container;
    }

    /** The web view's default user agent with the app's suffix. */
    public final String getUserAgent() {
        String userAgent = getWebView().getSettings().getUserAgentString();
        // This check keeps the suffix from being added twice. The web view's own settings are left
        // unchanged.
        if (userAgent != null && userAgent.endsWith(USER_AGENT_SUFFIX)) {
            return userAgent;
        }
        return userAgent + USER_AGENT_SUFFIX;
    }

    /**
     * Leaves fullscreen, or goes back in the page history; false when neither applies, so the
     * caller goes back itself.
     */
    public boolean handleBackPress() {
        if (customView != null) {
            exitFullscreen();
            return true;
        }
        // webView is still null before first use, and then the caller handles back itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Shows an HTML5 fullscreen view (video) over the whole window. */
    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (view == null) {
            return;
        }
        // A second fullscreen request is refused while one is shown, by hiding the new view at
        // once through its callback.
        if (customView != null) {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        FragmentActivity activity = requireActivity();
        View decorView = activity.getWindow().getDecorView();
        // Without a FrameLayout decor view nothing is shown, yet the view is still recorded. Back
        // still leaves fullscreen.
        if (decorView instanceof FrameLayout) {
            FullscreenHolder holder = new FullscreenHolder(activity);
            holder.addView(view, new FrameLayout.LayoutParams(-1, -1));
            ((FrameLayout) decorView).addView(holder, new FrameLayout.LayoutParams(-1, -1));
            fullscreenHolder = holder;
        }
        customView = view;
        customViewCallback = callback;
    }

    /** Removes the fullscreen view and tells the page; does nothing when none is shown. */
    public final void exitFullscreen() {
        if (customView == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity.getWindow().getDecorView() instanceof FrameLayout) {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(fullscreenHolder);
        }
        // State is cleared before the callback runs, so a showCustomView made from inside the
        // callback starts fresh.
        fullscreenHolder = null;
        customView = null;
        WebChromeClient.CustomViewCallback callback = customViewCallback;
        customViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST) {
            ValueCallback<Uri[]> callback = filePathCallback;
            // Cleared before delivery, so each chooser request is answered only once.
            filePathCallback = null;
            if (callback != null) {
                // The page gets the picked file, or null when the chooser was cancelled.
                callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // The web view is paused and resumed together with the fragment.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // The overlay lives on the window's decor view, which outlives the fragment's view, so it
        // is removed first.
        exitFullscreen();
        // The container outlives the view until onDestroy. Detaching it lets the next view add it
        // again without a "child already has a parent" error.
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // As in BaseWebViewActivity: scripts stop and a blank page is loaded before the view is
        // destroyed.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadUrl("about:blank");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "about:blank");
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        container = null;
        progressBar = null;
        super.onDestroy();
    }

    /** Black overlay that takes every touch while a fullscreen view is shown. */
    public static final class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // Consumes every touch, so nothing reaches the page underneath while fullscreen is
            // shown.
            return true;
        }
    }
}
