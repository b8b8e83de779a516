/*
 * Entry point that the connect guide activity's generated component is cast to before injection.
 */
package app.devicesettings;

public interface ConnectGuideInjector {
    void injectConnectGuide();
}
