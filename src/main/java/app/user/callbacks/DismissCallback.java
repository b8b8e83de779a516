/*
 * Declares a single callback, onDismiss(), that takes no arguments and returns nothing.
 */
package app.user.callbacks;

public interface DismissCallback {
    void onDismiss();
}
