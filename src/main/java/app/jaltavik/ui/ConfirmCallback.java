/*
 * Callback interface with one method, onConfirm, that takes and returns nothing.
 */
package app.jaltavik.ui;

public interface ConfirmCallback {
  void onConfirm();
}
