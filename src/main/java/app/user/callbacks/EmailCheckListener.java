/*
 * Declares one callback, check, that takes no arguments and returns nothing.
 */
package app.user.callbacks;

public interface EmailCheckListener {
    void check();
}
