/*
 * Callback interface with one method, update, that takes and returns nothing.
 */
package app.jaltavik.ui;

public interface UpdateCallback {
  void update();
}
