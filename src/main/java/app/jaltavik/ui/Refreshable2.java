/*
 * Declares one refresh() callback for something that can reload its content.
 */
package app.jaltavik.ui;

public interface Refreshable2 {
    void refresh();
}
