/*
 * Listener-style interface with one method that takes no arguments and returns nothing.
 */
package app.webview;

// 监听器接口
public interface Callback {
    void onEvent();
}
