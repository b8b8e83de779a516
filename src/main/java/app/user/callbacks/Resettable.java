/*
 * Single-method contract for an object that can be reset.
 */
package app.user.callbacks;

public interface Resettable {
   void reset();
}
