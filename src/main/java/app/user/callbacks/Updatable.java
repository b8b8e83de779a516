/*
 * Single-method contract for an object that can be updated.
 */
package app.user.callbacks;

public interface Updatable {
   void update();
}
