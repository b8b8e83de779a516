package app.injection;

/**
 * The application-wide module of the Hilt component: AppComponent holds one instance and builds
 * the network service that this module provides (AppComponent.SwitchingProvider case 1).
 */
public final class AppContextHolder {
}
