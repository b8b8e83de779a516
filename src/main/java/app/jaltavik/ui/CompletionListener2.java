/*
 * Declares a single no-argument, no-result callback method for implementers.
 */
package app.jaltavik.ui;

public interface CompletionListener2 {
    void onCompleted();
}
