package webview.bridge;

import android.webkit.ValueCallback;

import com.garlavio.webview.DonnerWebView;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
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
            // Unwrap a quoted script result and drop its backslash escapes
            if (value != null && StringsKt.startsWith(value, "\"", false) && StringsKt.endsWith(value, "\"", false)) {
                // Strips the outer quotes. Then every backslash is removed, so "a\"b" becomes a"b.
                String substring = value.substring(1, value.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                Pattern compile = Pattern.compile("\\\\");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                value = compile.matcher(substring).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(value, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            }
            // Null or unquoted values are passed on unchanged.
            resultCallback.onResult(value);
        }
    }
}
