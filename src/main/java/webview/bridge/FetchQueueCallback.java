package webview.bridge;

import android.text.TextUtils;

import com.garlavio.webview.DonnerWebView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Takes the page's message queue (the result of WebViewJavascriptBridge._fetchQueue(), a JSON
 * array of messages) and hands each message on: a reply (responseId) goes to the response
 * callback waiting under that id, a call (handlerName) to the handler registered under that name,
 * whose answer goes back to the page as a reply to the call's callbackId.
 */
public final class FetchQueueCallback implements DonnerWebView.ResultCallback {
    public final DonnerWebView webView;

    public FetchQueueCallback(DonnerWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onResult(String result) {
        // A null or empty result means there are no messages.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        JSONArray messages;
        try {
            messages = new JSONArray(result);
        } catch (JSONException e) {
            // Text that doesn't parse drops the whole batch; none of its messages is handled.
            e.printStackTrace();
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            BridgeMessage message = webView.parseMessage(messages.optJSONObject(i));
            // A message with a responseId is treated as a reply even if it also names a handler.
            if (!TextUtils.isEmpty(message.responseId)) {
                // remove, not get: each callback takes one reply, and a second reply with the same
                // id finds nothing.
                DonnerWebView.ResponseCallback callback = (DonnerWebView.ResponseCallback) webView.responseCallbacks.remove(message.responseId);
                if (callback != null) {
                    callback.onResponse(message.responseData);
                }
            } else if (!TextUtils.isEmpty(message.handlerName)) {
                DonnerWebView.BridgeHandler handler = (DonnerWebView.BridgeHandler) webView.messageHandlers.get(message.handlerName);
                // With no handler under that name the call gets no reply.
                if (handler != null) {
                    final String callbackId = message.callbackId;
                    handler.handle(message.data, new DonnerWebView.ResponseCallback() {
                        @Override
                        public void onResponse(Object response) {
                            // A call without a callbackId expects no answer, so the handler's
                            // response is dropped.
                            if (!TextUtils.isEmpty(callbackId)) {
                                BridgeMessage reply = new BridgeMessage();
                                reply.responseId = callbackId;
                                reply.responseData = response;
                                webView.dispatchMessage(reply);
                            }
                        }
                    });
                }
            }
        }
    }
}
