/*
 * WebViewClient that takes over URLs of the "wvjbscheme" bridge scheme and hands every other URL
 * to the default handling. For the "__BRIDGE_LOADED__" marker it posts a DispatchRunnable on the
 * web view after 100 ms. For "__WVJB_QUEUE_MESSAGE__" it evaluates
 * WebViewJavascriptBridge._fetchQueue() and passes the script result, unquoted by
 * ScriptResultCallback, to a FetchQueueCallback. Both overloads act the same way.
 */
package webview.bridge;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.support.compat.DispatchRunnable;

import com.garlavio.webview.DonnerWebView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class BaseWebViewClient extends WebViewClient {
    public final DonnerWebView webView;

    public BaseWebViewClient(DonnerWebView donnerWebView) {
        Intrinsics.checkNotNullParameter(donnerWebView, "mDonnerWebView");
        this.webView = donnerWebView;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri url = request.getUrl();
        // The scheme comparison passes ignoreCase false; a null Uri or any other scheme goes to
        // the default handling.
        if (url == null || !StringsKt.equals("wvjbscheme", url.getScheme(), false)) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        String host = url.getHost();
        if (StringsKt.equals("__BRIDGE_LOADED__", host, false)) {
            DonnerWebView donnerWebView = this.webView;
            Objects.requireNonNull(donnerWebView);
            donnerWebView.postDelayed(new DispatchRunnable(donnerWebView, null, 10), 100);
        } else if (StringsKt.equals("__WVJB_QUEUE_MESSAGE__", host, false)) {
            DonnerWebView donnerWebView = this.webView;
            Objects.requireNonNull(donnerWebView);
            donnerWebView.evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", new ScriptResultCallback(new FetchQueueCallback(donnerWebView)));
        }
        // Returning true keeps the WebView from loading the bridge URL, including one whose host
        // matches neither marker.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // This overload tests the raw string by prefix and substring rather than by parsed scheme
        // and host.
        if (!StringsKt.startsWith(url, "wvjbscheme", false)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // indexOf > 0 is enough here: since the URL starts with wvjbscheme, a marker can never sit
        // at index 0.
        if (StringsKt.indexOf(url, "__BRIDGE_LOADED__", 0, false) > 0) {
            DonnerWebView donnerWebView = this.webView;
            Objects.requireNonNull(donnerWebView);
            donnerWebView.postDelayed(new DispatchRunnable(donnerWebView, null, 10), 100);
        } else if (StringsKt.indexOf(url, "__WVJB_QUEUE_MESSAGE__", 0, false) > 0) {
            DonnerWebView donnerWebView = this.webView;
            Objects.requireNonNull(donnerWebView);
            donnerWebView.evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", new ScriptResultCallback(new FetchQueueCallback(donnerWebView)));
        }
        return true;
    }
}
