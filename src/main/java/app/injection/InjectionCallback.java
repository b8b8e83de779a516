/*
 * Declares a single no-argument callback, inject(), that returns nothing.
 */
package app.injection;

public interface InjectionCallback {
    void inject();
}
