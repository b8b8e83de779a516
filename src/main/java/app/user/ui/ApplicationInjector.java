package app.user.ui;

/**
 * Injects the members of the application. The application component implements it.
 */
public interface ApplicationInjector {
    /**
     * Fills the application's injected members; call it before they are read.
     */
    void injectApplication();
}
