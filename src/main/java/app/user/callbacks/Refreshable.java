/*
 * Declares a single refresh operation with no arguments and no result.
 */
package app.user.callbacks;

public interface Refreshable {
    void refresh();
}
