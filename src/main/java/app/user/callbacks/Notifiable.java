/*
 * Declares a single notifyChanged callback with no arguments and no result.
 */
package app.user.callbacks;

public interface Notifiable {

    void notifyChanged();
}
