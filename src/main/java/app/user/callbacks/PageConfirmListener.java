/*
 * Single-method callback interface for reporting a confirm action.
 */
package app.user.callbacks;

public interface PageConfirmListener {
    void onConfirm();
}
