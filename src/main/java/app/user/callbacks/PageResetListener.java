/*
 * Single-method callback interface for reporting a reset action.
 */
package app.user.callbacks;

public interface PageResetListener {
    void onReset();
}
