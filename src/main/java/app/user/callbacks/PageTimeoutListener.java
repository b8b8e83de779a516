/*
 * Single-method callback interface for reporting that a timeout occurred.
 */
package app.user.callbacks;

public interface PageTimeoutListener {
    void onTimeout();
}
