/*
 * Single-method injection contract; SignInInjector casts the sign-in activity's generated
 * component to it.
 */
package app.user.callbacks;

public interface SignInInjectable {
   void inject();
}
