/*
 * Runs a one-time component call for a Hilt activity once its context becomes available.
 */
package app.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.garlavio.base.page.Hilt_WebViewActivity2;
import com.garlavio.base.page.WebViewActivity2;

public final class WebViewActivity2Injector implements OnContextAvailableListener {
    public final Hilt_WebViewActivity2 activity;

    public WebViewActivity2Injector(Hilt_WebViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The activity's injected flag guards this, so repeated context events call onEvent at
        // most once.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // The generated component must implement Callback, or this cast throws.
            Callback callback = (Callback) this.activity.generatedComponent();
            WebViewActivity2 webViewActivity = (WebViewActivity2) this.activity;
            callback.onEvent();
        }
    }
}
