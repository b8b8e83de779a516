/*
 * Declares one no-argument action, perform, run only for its side effects.
 */
package app.user.callbacks;

public interface ActionCallback {
   void perform();
}
