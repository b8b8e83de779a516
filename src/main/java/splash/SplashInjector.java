/*
 * One-method hook through which the splash activity's generated component performs injection.
 */
package splash;

public interface SplashInjector {
    void inject();
}
