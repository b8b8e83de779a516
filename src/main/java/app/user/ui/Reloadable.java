/*
 * Declares one reload method with no arguments and no result, for implementers to supply.
 */
package app.user.ui;

public interface Reloadable {
  void reload();
}
