/*
 * Single-method contract for an object that can be refreshed.
 */
package app.user.callbacks;

public interface Refreshable2 {
   void refresh();
}
