/*
 * Declares one callback, refresh, that takes no arguments and returns nothing.
 */
package app.user.callbacks;

public interface RefreshListener {
    void refresh();
}
