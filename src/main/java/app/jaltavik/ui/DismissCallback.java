/*
 * Callback interface with one method, dismiss, that takes and returns nothing.
 */
package app.jaltavik.ui;

public interface DismissCallback {
  void dismiss();
}
