/*
 * WebViewClient for a BaseWebViewFragment that routes navigations, logs loading, and reports into
 * the fragment. Both shouldOverrideUrlLoading overloads percent-decode the URL and pass it to
 * handleUrl. handleUrl sends donnercontrol URIs to AppGlobals.handleControlUri and lets
 * AppGlobals.interceptUrl claim the rest; unclaimed loads fall back to BaseWebViewClient. Page
 * start, page finish and every intercepted request are logged at verbose level. Errors are
 * forwarded to the fragment's onPageError, and finishing hides the fragment's progress bar.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.globals.AppGlobals;
import app.logging.AppLog;
import com.garlavio.base.page.BaseWebViewFragment;
import com.garlavio.webview.DonnerWebView;

import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import webview.bridge.BaseWebViewClient;

public final class FragmentWebViewClient extends BaseWebViewClient {
    /**
     * Host fragment; it supplies the activity, the user agent, the progress bar and the error
     * callback.
     */
    public final BaseWebViewFragment fragment;

    public FragmentWebViewClient(DonnerWebView webView, BaseWebViewFragment fragment) {
        super(webView);
        this.fragment = fragment;
    }

    /**
     * requireActivity throws IllegalStateException if a navigation arrives while the fragment is
     * detached. The control scheme is read from the Uri, while interceptUrl gets both the decoded
     * string and the Uri.
     */
    public boolean handleUrl(String url, Uri uri) {
        AppLog.facade.verbose(Intrinsics.stringPlus("shouldOverrideUrlLoading:", url));
        Objects.requireNonNull(this.fragment);
        if (Intrinsics.areEqual(uri.getScheme(), "donnercontrol")) {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            AppGlobals.handleControlUri(activity, uri);
            return true;
        }
        FragmentActivity activity2 = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity()");
        return AppGlobals.interceptUrl(activity2, url, uri);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        Intrinsics.checkNotNullParameter(description, "description");
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Forwarded after the base class has handled the error.
        this.fragment.onPageError(view, errorCode, description, failingUrl);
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
        // An empty URL goes straight to the base class. Otherwise the Uri is parsed from the
        // decoded text, so after a decoding failure handleUrl sees neither the original string nor
        // its scheme.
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
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Map<String, String> requestHeaders;
        AppLog.LogFacade facade = AppLog.facade;
        StringBuilder sb = new StringBuilder("shouldInterceptRequest url:");
        // Either value may be null here. A null request is logged as "null", and the header loop
        // is skipped.
        sb.append(request == null ? null : request.getUrl());
        sb.append(" ------ header:");
        StringBuffer stringBuffer = new StringBuffer();
        if (request != null && (requestHeaders = request.getRequestHeaders()) != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                // Each header is written as key:value and ended with a tab.
                stringBuffer.append(entry.getKey() + ":" + ((Object) entry.getValue()) + "\t");
            }
        }
        sb.append(stringBuffer.toString());
        facade.verbose(sb.toString());
        if (!(request == null || request.getRequestHeaders() == null)) {
            // Adds the fragment's user agent to the request's header map under the key shown, then
            // lets the base class decide the response.
            request.getRequestHeaders().put("Use-Agent", fragment.getUserAgent());
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        AppLog.LogFacade facade = AppLog.facade;
        StringBuilder sb = new StringBuilder();
        sb.append("onPageFinished url:");
        sb.append((Object) s);
        sb.append("-----CookieManager:");
        // cookie values are session secrets, so only their presence is logged
        sb.append(CookieManager.getInstance().getCookie(s) == null ? "null" : "<redacted>");
        sb.append(" ---ua:");
        String str = null;
        WebSettings settings;
        // The user agent is logged as null when the view or its settings are unavailable.
        if (!(webView == null || (settings = webView.getSettings()) == null)) {
            str = settings.getUserAgentString();
        }
        sb.append((Object) str);
        facade.verbose(sb.toString());
        View view = fragment.progressBar;
        if (view != null) {
            // 8 is View.GONE, which hides the bar and frees its space.
            view.setVisibility(8);
        }
        DonnerWebView pageWebView = fragment.webView;
        Objects.requireNonNull(fragment);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        AppLog.LogFacade facade = AppLog.facade;
        StringBuilder builder = new StringBuilder().append("onPageStarted:");
        builder.append((Object) s);
        builder.append("---");
        WebSettings settings;
        // Records the URL and the active user agent before the base class handles the start.
        builder.append((Object) ((webView == null || (settings = webView.getSettings()) == null) ? null : settings.getUserAgentString()));
        facade.verbose(builder.toString());
        Objects.requireNonNull(fragment);
        super.onPageStarted(webView, s, bitmap);
    }
}
