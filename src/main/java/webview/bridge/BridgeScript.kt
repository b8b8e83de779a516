// Kind 10 of the first commit's androidx/activity/DispatchRunnable.kt (a library lambda group),
// moved here unchanged: the bridge script that BaseWebViewClient injects through
// app.support.compat.DispatchRunnable once the page asks for it.
package webview.bridge

import android.text.TextUtils
import com.garlavio.webview.DonnerWebView
import java.io.IOException
import java.util.Scanner

fun injectBridgeScript(target: Any) {
    // target must be a DonnerWebView; any other object throws ClassCastException.
    val webView = target as DonnerWebView
    try {
        // lastUrl caches the script text. The asset is read only while it is empty,
        // and an empty asset leaves it empty, so the read is retried on the next run.
        if (TextUtils.isEmpty(webView.lastUrl)) {
            val inputStream =
                webView.getResources().getAssets()
                    .open("WebViewJavascriptBridge.js")
            var str = ""
            try {
                // The "\\A" delimiter makes the whole stream one token, so next()
                // returns the full file.
                val scanner = Scanner(inputStream, "UTF-8").useDelimiter("\\A")
                if (scanner.hasNext()) {
                    str = scanner.next()
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            webView.lastUrl = str
        }
        // Runs on every call, also when the read produced an empty script.
        webView.runJavascript(webView.lastUrl)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // Queued messages go out only after the script has been run, in list order.
    val list = webView.pendingMessages
    if (list != null) {
        val it = list.iterator()
        while (it.hasNext()) {
            webView.dispatchMessage(it.next())
        }
        // The list is cleared after dispatching so the same messages are not sent
        // again on a later run.
        webView.pendingMessages = null
    }
}
