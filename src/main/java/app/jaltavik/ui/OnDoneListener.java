/*
 * Callback with one method, onComplete, which takes no arguments and returns nothing.
 */
package app.jaltavik.ui;

public interface OnDoneListener {
    void onComplete();
}
