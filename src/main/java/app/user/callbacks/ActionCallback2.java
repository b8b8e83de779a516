/*
 * Declares a single no-argument action callback, perform(), with no result.
 */
package app.user.callbacks;

public interface ActionCallback2 {
    void perform();
}
