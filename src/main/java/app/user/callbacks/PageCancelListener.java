/*
 * Single-method callback interface for reporting a cancel action.
 */
package app.user.callbacks;

public interface PageCancelListener {
    void onCancel();
}
