/*
 * Listener-style interface with one no-argument action method that returns nothing.
 */
package app.webview;

// 监听器接口
public interface Listener {
    void onAction();
}
