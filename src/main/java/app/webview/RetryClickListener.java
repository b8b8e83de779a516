/*
 * A WebView retry action that sends the tap to the fragment's handleBackPress instead of reloading
 * the page.
 */
package app.webview;

import com.garlavio.base.page.BaseWebViewFragment;
import com.garlavio.webview.DonnerWebView;

public final class RetryClickListener implements DonnerWebView.RetryListener {
    public final BaseWebViewFragment fragment;

    public RetryClickListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle() {
        this.fragment.handleBackPress();
    }
}
