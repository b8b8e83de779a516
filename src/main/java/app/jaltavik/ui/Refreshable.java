/*
 * Callback interface with one method, refresh, that takes and returns nothing.
 */
package app.jaltavik.ui;

public interface Refreshable {
    void refresh();
}
