/*
 * Base for pages that show a web view: onCreate builds a container holding the web view and a
 * progress bar, then configures the web view's settings, clients and JavaScript bridge. Subclasses
 * supply hooks for load progress, page load, the title bar and URL blocking. Pause and resume are
 * forwarded to the web view, and onDestroy tears it down. The back key leaves fullscreen, goes
 * back in web history, or closes the page on a quick second press. The container and web view are
 * created lazily by their getters and shared through fields.
 */
package com.garlavio.base.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.logging.AppLog;

import app.startup.tasks.WebViewOrientation;

import app.webview.ActivityChromeClient;
import app.webview.ActivityWebViewClient;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;

import com.garlavio.base.viewmodel.WebViewViewModel;
import com.garlavio.control.R;
import com.garlavio.webview.DonnerWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import views.ViewFinder;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseWebViewActivity extends DonnerActivity {
    public final FrameLayout.LayoutParams layoutParams;
    public FrameLayout container;
    public DonnerWebView webView;
    /**
     * Time of the last back-key press in milliseconds; zero until the first press, so the first
     * press is never treated as a double press.
     */
    public long lastBackPressTime;
    /**
     * Non-null while a custom view is shown; exitFullscreen and the back key both test it.
     */
    public View customView;
    /**
     * The black holder placed on the window's decor view; exitFullscreen removes it and clears
     * this field.
     */
    public FullscreenHolder fullscreenHolder;
    /**
     * If set, it is told the custom view was hidden when exitFullscreen runs.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public ProgressBar progressBar;
    public TextView debugInfoView;

    public BaseWebViewActivity() {
        BaseWebViewActivity$FactoryProvider factoryProvider = new BaseWebViewActivity$FactoryProvider(this);
        new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WebViewViewModel.class),
                new BaseWebViewActivity$StoreProvider(this), factoryProvider,
                new BaseWebViewActivity$CreationExtrasProvider(null, this));
        layoutParams = new FrameLayout.LayoutParams(-1, -1);
    }

    public abstract void onLoadProgress(WebView webView, int progress);

    public abstract void onPageLoaded(WebView webView, String title);

    public abstract boolean isTitleBarShown();

    /** True while the page must load no URL at all (ActivityWebViewClient then swallows each). */
    public abstract boolean isUrlLoadingBlocked();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The getters create the container and the web view on their first call, so both exist
        // before they are joined below.
        getContainer();
        getWebView();
        FrameLayout container2 = getContainer();
        // The web view is added first, so the progress bar added after it draws on top of it in
        // the FrameLayout.
        container2.addView(getWebView(), new ViewGroup.LayoutParams(-1, -1));

        // 设置ProgessBar
        progressBar = new ProgressBar(this, null, R.style.Donner_ProgressBar_Linear);
        // getDrawable with a theme resolves the bar drawable against this page's theme.
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.webview_progress_bar_drawable, getTheme()));
        if (progressBar != null) {
            // With a max of 100, a progress value such as 45 fills 45 percent of the bar.
            progressBar.setMax(100);
        }
        if (progressBar != null) {
            // The bar's height is 3 dp converted to pixels for this screen's density.
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewFinder.dpToPx(3)));
        }
        getContainer().addView(progressBar);

        //设置WebView调试界面
        // 根据环境变量判断是否开启调试页面显示
        if (Intrinsics.areEqual("pro", "dev") ||
                Intrinsics.areEqual("pro", "sit") ||
                Intrinsics.areEqual("pro", "uat")) {
            debugInfoView = new TextView(this);
            debugInfoView.setTextColor(Color.parseColor("#aaaaaa"));
            debugInfoView.setTextSize(7f);
            if (debugInfoView != null) {
                debugInfoView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            }
            getContainer().addView(debugInfoView);
        }

        Ref.ObjectRef<WebView> viewProvider = new Ref.ObjectRef<>();
        // The web view is placed in a Ref.ObjectRef holder that is handed to the chrome client, so
        // both share the one reference.
        viewProvider.element = getWebView();
        ((WebView) viewProvider.element).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        ((DonnerWebView) viewProvider.element).getSettings().setSupportZoom(true);
        ((DonnerWebView) viewProvider.element).getSettings().setBuiltInZoomControls(true);
        ((DonnerWebView) viewProvider.element).getSettings().setDisplayZoomControls(false);
        ((DonnerWebView) viewProvider.element).getSettings().setBlockNetworkImage(false);
        ((DonnerWebView) viewProvider.element).getSettings().setJavaScriptEnabled(true);
        ((DonnerWebView) viewProvider.element).getSettings().setTextZoom(100);

        //追加UA标识
        ((DonnerWebView) viewProvider.element).getSettings().setUserAgentString(((DonnerWebView) viewProvider.element).getSettings().getUserAgentString() + " HarborTone/1.3.0");
        // Logs the final user agent, which now ends with the fixed token and version appended on
        // the line above.
        AppLog.INSTANCE.verbose(Intrinsics.stringPlus("it.settings.userAgentString ", ((DonnerWebView) viewProvider.element).getSettings().getUserAgentString()));
        ((DonnerWebView) viewProvider.element).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        ((DonnerWebView) viewProvider.element).getSettings().setMediaPlaybackRequiresUserGesture(false);
        //优先使用缓存
        ((DonnerWebView) viewProvider.element).getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        ((DonnerWebView) viewProvider.element).getSettings().setCacheMode(1);
        ((DonnerWebView) viewProvider.element).getSettings().setDomStorageEnabled(true);
        ((DonnerWebView) viewProvider.element).getSettings().setDatabaseEnabled(true);
        ((DonnerWebView) viewProvider.element).setWebChromeClient(new ActivityChromeClient(this, viewProvider));
        //设置js监听别的方法请看JsInterface中的方法
        ((DonnerWebView) viewProvider.element).setWebViewClient(new ActivityWebViewClient(this, webView));
        ((DonnerWebView) viewProvider.element).addJavascriptInterface(new JsInterface(this), "Donner");
    }

    /**
     * Returns the same FrameLayout on each call, creating it on the first.
     */
    public final FrameLayout getContainer() {
        if (container == null) {
            container = new FrameLayout(this);
        }
        FrameLayout container2 = container;
        Intrinsics.checkNotNull(container2);
        return container2;
    }

    /**
     * Same lazy pattern for the web view; after onDestroy has cleared the field, a call here would
     * build a fresh one.
     */
    public final DonnerWebView getWebView() {
        if (webView == null) {
            webView = new DonnerWebView(this);
        }
        DonnerWebView webView2 = webView;
        Intrinsics.checkNotNull(webView2);
        return webView2;
    }

    public final void setCustomView(View view) {
        customView = view;
    }

    @Override
    public final void onDestroy() {
        // Disables JavaScript and loads a blank page, once directly and once through the tracking
        // helper, before the web view loses its child views and is destroyed.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadUrl("about:blank");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "about:blank");
            webView.removeAllViews();
            webView.destroy();
            // Clearing the field makes onPause, onResume and the back key skip the destroyed view;
            // all of this runs before the base class's own cleanup.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause and onResume follow the page's lifecycle, and both are skipped once
            // onDestroy has cleared the field.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Does nothing unless a custom view is set; otherwise it removes the holder, clears the holder
     * and custom view, tells the callback the view was hidden, then calls WebViewOrientation and
     * resets the requested orientation.
     */
    public final void exitFullscreen() {
        if (customView == null) return;
        Window window = getWindow();
        View decorView = window.getDecorView();
        // If the decor view is not a FrameLayout, the holder is not removed, but the fields are
        // still cleared.
        FrameLayout frameLayout = decorView instanceof FrameLayout ? (FrameLayout) decorView : null;
        if (frameLayout != null) {
            frameLayout.removeView(fullscreenHolder);
        }
        fullscreenHolder = null;
        setCustomView(null);
        WebChromeClient.CustomViewCallback customViewCallback2 = customViewCallback;
        if (customViewCallback2 != null) {
            customViewCallback2.onCustomViewHidden();
        }
        WebViewOrientation.setFullscreen(this, true);
        setRequestedOrientation(-1);
    }

    /**
     * Full-window black layer; since onTouchEvent returns true for every event, touches that reach
     * it stop there instead of passing to views beneath.
     */
    public static final class FullscreenHolder extends FrameLayout {
        @Override
        public final boolean onTouchEvent(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, "evt");
            return true;
        }

        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Every key but 4, the back key, goes on to DonnerActivity; the back key is fully handled
        // here and always returns true, so the base OnBackPressListener is never asked about it on
        // these pages.
        if (i != 4) return super.onKeyDown(i, keyEvent);
        long currentTimeMillis = System.currentTimeMillis();
        // a second back press within 400 ms closes the page instead of going back in history
        boolean isDoublePress = currentTimeMillis - lastBackPressTime < 400;
        // Updated on every back press, even one that only leaves fullscreen. Presses at 1000 and
        // 1300 ms differ by 300, under 400, so the second one finishes the page; at 1000 and 1500
        // the second goes back in history if it can.
        lastBackPressTime = currentTimeMillis;
        // Order of choice: leave fullscreen first, then close the page on a double press or when
        // there is no web view or history, otherwise go back one entry.
        if (customView != null) {
            exitFullscreen();
        } else if (isDoublePress || webView == null || !webView.canGoBack()) {
            finish();
        } else {
            webView.goBack();
            return true;
        }

        return true;
    }

    /**
     * webview js 方法
     */
    public final class JsInterface {
        /**
         * Read on each call; an empty reference means the page object is gone.
         */
        public WeakReference<BaseWebViewActivity> activityRef;

        public JsInterface(BaseWebViewActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Called from page JavaScript, on a web view background thread rather than the UI thread;
         * it finishes the page only while the referenced activity is alive and not already
         * finishing.
         */
        @JavascriptInterface
        public final void backClick() {
            BaseWebViewActivity baseWebViewActivity = activityRef.get();
            if (baseWebViewActivity != null
                    && !baseWebViewActivity.isFinishing()) {
                finish();
            }
        }
    }
}
