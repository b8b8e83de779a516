/*
 * Declares the injection call that ConnectLastDeviceInjector makes on the activity's component.
 */
package jaltavik.fragment;

public interface ConnectLastDeviceActivityInjector {
    void injectConnectLastDeviceActivity();
}
