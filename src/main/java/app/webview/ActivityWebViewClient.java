/*
 * Routes navigations in a WebView hosted by a BaseWebViewActivity and reports page completion back
 * to that activity. Both shouldOverrideUrlLoading overloads percent-decode the URL and hand it to
 * handleUrl. handleUrl consumes the load when the activity blocks loading, when the scheme is
 * donnercontrol, or when AppGlobals.interceptUrl claims it. Anything else falls through to
 * BaseWebViewClient. onPageFinished hides the activity's progress bar and calls its onPageLoaded
 * hook.
 */
package app.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.globals.AppGlobals;
import app.logging.AppLog;
import com.garlavio.base.page.BaseWebViewActivity;
import com.garlavio.webview.DonnerWebView;

import java.net.URLDecoder;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import webview.bridge.BaseWebViewClient;

public final class ActivityWebViewClient extends BaseWebViewClient {

    /**
     * Host activity; it supplies the loading-block flag, the progress bar and the onPageLoaded
     * callback.
     */
    public final BaseWebViewActivity activity;

    public ActivityWebViewClient(BaseWebViewActivity activity, DonnerWebView webView) {
        super(webView);
        this.activity = activity;
    }

    /**
     * Returns true to consume the navigation. The block check runs first, so while loading is
     * blocked every URL is swallowed, control URIs included. The control scheme is matched on the
     * Uri, not on the decoded string.
     */
    public boolean handleUrl(String url, Uri uri) {
        AppLog.facade.verbose(Intrinsics.stringPlus("shouldOverrideUrlLoading:", url));
        if (activity.isUrlLoadingBlocked()) {
            return true;
        }
        if (Intrinsics.areEqual(uri.getScheme(), "donnercontrol")) {
            AppGlobals.handleControlUri(activity, uri);
            return true;
        }
        if (AppGlobals.interceptUrl(activity, url, uri)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri uri = request.getUrl();
        String url = uri.toString();
        if (!TextUtils.isEmpty(url)) {
            try {
                String decode = URLDecoder.decode(url, "UTF-8");
                Intrinsics.checkNotNullExpressionValue(decode, "try {\n            URLDec\u2026\n            \"\"\n        }");
                url = decode;
            } catch (Exception e) {
                url = "";
            }
        }
        if (this.handleUrl(url, uri)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String s) {
        String openUrl;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(s, "url");
        // Empty URLs skip handleUrl and go straight to the base class. Here the Uri is parsed from
        // the decoded text, so after a decoding failure neither the scheme test nor the
        // interception sees the original URL.
        if (!TextUtils.isEmpty(s)) {
            if (TextUtils.isEmpty(s)) {
                openUrl = "";
            } else {
                try {
                    openUrl = URLDecoder.decode(s, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(openUrl, "try {\n            URLDec\u2026\n            \"\"\n        }");
                } catch (Exception e) {
                    openUrl = "";
                }
            }
            Uri uri = Uri.parse(openUrl);
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            if (this.handleUrl(openUrl, uri)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, s);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        View view = this.activity.progressBar;
        if (view != null) {
            // 8 is View.GONE, so the hidden bar also gives up its layout space.
            view.setVisibility(8);
        }
        BaseWebViewActivity baseWebViewActivity = this.activity;
        // Passes the activity's own webView field rather than the callback's argument.
        baseWebViewActivity.onPageLoaded(baseWebViewActivity.webView, s);
    }

    @Override
    public void onReceivedError(WebView view,
                                int errorCode,
                                String description,
                                String failingUrl) {
        Intrinsics.checkNotNullParameter(description, "description");
        super.onReceivedError(view, errorCode, description, failingUrl);
        Objects.requireNonNull(activity);
    }
}
