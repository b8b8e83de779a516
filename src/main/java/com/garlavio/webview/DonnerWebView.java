/*
 * A WebView with a message bridge to page script. dispatchMessage turns an outgoing BridgeMessage
 * into JSON, escapes it, and passes it to WebViewJavascriptBridge._handleMessageFromJava in the
 * page. parseMessage turns a JSON object back into a BridgeMessage. sendBackPress stores its
 * callback under a new id and queues its message while pendingMessages is non-null. Once that list
 * is null, sendBackPress dispatches the message at once. Both loadUrl overloads pass http and
 * https URLs through an optional transformer before loading them.
 */
package com.garlavio.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import webview.bridge.BaseWebViewClient;
import webview.bridge.BridgeMessage;
import webview.bridge.ScriptResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class DonnerWebView extends WebView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the number of callback ids handed out so far, which keeps each id unique within one
     * view.
     */
    public long callbackCounter;

    public String lastUrl;

    /**
     * When set, this rewrites http and https URLs in both loadUrl overloads; when null, those URLs
     * load unchanged.
     */
    public Function1<? super String, String> originalUrlTransformer;

    /**
     * Messages collect here while the list is non-null; if it is null, sendBackPress dispatches
     * immediately.
     */
    public ArrayList<BridgeMessage> pendingMessages = new ArrayList<>();
    /**
     * Maps each callback id to the ResponseCallback that sendBackPress stored under it.
     */
    public final HashMap responseCallbacks = new HashMap<>();
    /**
     * Maps each handler name to the BridgeHandler that registerHandler added.
     */
    public final HashMap messageHandlers = new HashMap<>();

    public DonnerWebView(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
        JsBridge jsBridge = new JsBridge();
        // The bridge depends on page script, so JavaScript is enabled before the interface is
        // added.
        getSettings().setJavaScriptEnabled(true);
        // Exposes JsBridge to page script under this name; the page can call only its
        // @JavascriptInterface methods.
        addJavascriptInterface(jsBridge, "WebViewJavascriptBridgeInterface");
        setWebViewClient(new BaseWebViewClient(this));
    }

    public final void dispatchMessage(BridgeMessage message) {
        // Only non-null fields are written, so an absent field is left out of the JSON instead of
        // being sent as null.
        JSONObject jsonObject = new JSONObject();
        String value;
        try {
            value = message.callbackId;
            if (value != null) {
                jsonObject.put("callbackId", value);
            }
            Object obj = message.data;
            if (obj != null) {
                jsonObject.put("data", obj);
            }
            value = message.handlerName;
            if (value != null) {
                jsonObject.put("handlerName", value);
            }
            value = message.responseId;
            if (value != null) {
                jsonObject.put("responseId", value);
            }
            obj = message.responseData;
            if (obj != null) {
                jsonObject.put("responseData", obj);
            }

        } catch (JSONException e) {
            // If a put fails, the remaining puts are skipped, but the fields written before it are
            // still sent.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        String s;
        // Backslashes are escaped first so that the backslashes added by later steps are not
        // doubled. For example, {"a":"x'y"} becomes {\"a\":\"x\'y\"}, which can sit inside the
        // single-quoted script string.
        s = StringsKt.replace(
                StringsKt.replace(
                        StringsKt.replace(
                                StringsKt.replace(
                                        StringsKt.replace(json, "\\", "\\\\", false), "\"", "\\\"", false)
                                , "'", "\\'", false)
                        , "\n", "\\n", false)
                , "\r", "\\r", false);
        // Form feeds are escaped last, and then the text is wrapped in single quotes as the
        // handler's argument.
        DonnerWebView.runJavascript$default(this, "WebViewJavascriptBridge._handleMessageFromJava('" + StringsKt.replace(s, "\f", "\\f", false) + "');", null, 2, null);
    }

    /**
     * Copies each of the five fields that the JSON object contains. A missing key leaves that
     * field at its default, and a failed read keeps the fields read before it.
     */
    public final BridgeMessage parseMessage(JSONObject jsonObject) {
        BridgeMessage message = new BridgeMessage();
        try {
            if(jsonObject.has("callbackId")) {
                message.callbackId = jsonObject.getString("callbackId");
            }

            if(jsonObject.has("data")) {
                message.data = jsonObject.get("data");
            }

            if(jsonObject.has("handlerName")) {
                message.handlerName = jsonObject.getString("handlerName");
            }

            if(jsonObject.has("responseId")) {
                message.responseId = jsonObject.getString("responseId");
            }

            if(jsonObject.has("responseData")) {
                message.responseData = jsonObject.get("responseData");
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        return message;
    }

    // The given result callback and flags are ignored; the script runs without a result handler
    public static void runJavascript$default(DonnerWebView donnerWebView, String value,
                                             ResultCallback resultCallback, int n, Object o) {
        donnerWebView.evaluateJavascript(value, new ScriptResultCallback(null));
    }

    /** Runs script in the page, without a result. */
    public final void runJavascript(String script) {
        runJavascript$default(this, script, null, 2, null);
    }

    public final void registerHandler(String handlerName, BridgeHandler handler) {
        // A null or empty name is ignored, and a repeated name replaces the earlier handler.
        if(!TextUtils.isEmpty((CharSequence)handlerName)) {
            this.messageHandlers.put(handlerName, handler);
        }
    }

    public final void sendBackPress(ResponseCallback callback) {
        if(!TextUtils.isEmpty((CharSequence)"onBackPress")) {
            BridgeMessage message = new BridgeMessage();
            // The id uses the counter plus one before the counter is stored, so the first call
            // gives java_cb_1 and the next gives java_cb_2.
            String callbackId = Intrinsics.stringPlus("java_cb_", (this.callbackCounter + 1));
            callbackCounter = (callbackCounter + 1);
            // The callback is stored before the message is queued or sent, so it can already be
            // found under this id.
            responseCallbacks.put(callbackId, callback);
            message.callbackId = callbackId;

            message.handlerName = "onBackPress";
            if(this.pendingMessages != null) {
                this.pendingMessages.add(message);
            }
            else {
                this.dispatchMessage(message);
            }
        }
    }

    public final void setOriginalUrlTransformer(Function1<? super String, String> urlTransformer) {
        this.originalUrlTransformer = urlTransformer;
    }

    @Override
    public final void loadUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if(StringsKt.startsWith(url, "http://", false) ||
                StringsKt.startsWith(url, "https://", false)) {
            Function1<? super String, String> transformer = this.originalUrlTransformer;
            if(transformer != null) {
                url = ((String)transformer.invoke(url));
            }
        }

        super.loadUrl(url);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(additionalHttpHeaders, "additionalHttpHeaders");
        // Follows the same rule as the one-argument overload; the headers are passed on unchanged.
        if(StringsKt.startsWith(url, "http://", false) ||
                StringsKt.startsWith(url, "https://", false)) {
            Function1<? super String, String> transformer = this.originalUrlTransformer;
            if(transformer != null) {
                url = ((String)transformer.invoke(url));
            }
        }

        super.loadUrl(url, additionalHttpHeaders);
    }

    /** Asked to act when the user taps retry on the web view's error view. */
    public interface RetryListener {
        void handle();
    }

    /**
     * The type of callback that sendBackPress stores under a generated id in responseCallbacks.
     */
    public interface ResponseCallback {
        void onResponse(Object response);
    }

    /**
     * A callback for a script result, found and removed by its key in JsBridge.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    /**
     * A handler registered under a name through registerHandler.
     */
    public interface BridgeHandler {
        /** data is the call's payload; the handler answers the page through callback. */
        void handle(Object data, ResponseCallback callback);
    }

    /**
     * The object exposed to page script; it holds result callbacks keyed by string.
     */
    public final class JsBridge {
        /**
         * Maps keys to ResultCallback objects; each entry is removed when its result arrives, so a
         * key fires at most once.
         */
        public HashMap callbacks;

        public JsBridge() {
            Intrinsics.checkNotNullParameter(DonnerWebView.this, "this$0");
            this.callbacks = new HashMap();
        }

        @JavascriptInterface
        public final void onResultForScript(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            ResultCallback callback = (ResultCallback)this.callbacks.remove(key);
            if(callback != null) {
                callback.onResult(value);
            }
        }
    }
}
