package webview.bridge;

import android.webkit.ValueCallback;

import com.garlavio.webview.DonnerWebView;

import org.json.JSONException;
import org.json.JSONTokener;

import kotlin.text.StringsKt;

/**
 * Passes evaluateJavascript results to a ResultCallback. A null callback drops the result.
 */
public final class ScriptResultCallback implements ValueCallback<String> {
    public final DonnerWebView.ResultCallback callback;

    public ScriptResultCallback(DonnerWebView.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String value) {
        DonnerWebView.ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            // Unwrap a quoted script result: it is a JSON string, whose escapes are undone
            if (value != null && StringsKt.startsWith(value, "\"", false) && StringsKt.endsWith(value, "\"", false)) {
                // So "a\"b" becomes a"b, while a quote or line break escaped in the data keeps its escape.
                try {
                    value = (String) new JSONTokener(value).nextValue();
                } catch (JSONException e) {
                    // not a JSON string: it is passed on as it came
                }
            }
            // Null or unquoted values are passed on unchanged.
            resultCallback.onResult(value);
        }
    }
}
