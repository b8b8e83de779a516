/*
 * Declares a single reload operation with no arguments and no result.
 */
package app.user.callbacks;

public interface Reloadable {

    void reload();
}
