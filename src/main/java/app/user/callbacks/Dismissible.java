/*
 * Declares a single dismiss operation with no arguments and no result.
 */
package app.user.callbacks;

public interface Dismissible {
    void dismiss();
}
