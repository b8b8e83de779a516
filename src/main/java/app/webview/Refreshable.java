/*
 * Declares one method, refreshWebView, for objects that can refresh their web content.
 */
package app.webview;

public interface Refreshable {
    /**
     * 刷新方法
     */
    void refreshWebView();
}
