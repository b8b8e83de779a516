/*
 * Declares one onRetry() callback, called when a failed action is retried.
 */
package app.jaltavik.ui;

public interface RetryListener {
    void onRetry();
}
