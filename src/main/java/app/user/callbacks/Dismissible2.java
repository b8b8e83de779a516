/*
 * Declares a single no-argument dismiss method for implementers to provide.
 */
package app.user.callbacks;

public interface Dismissible2 {
   void dismiss();
}
