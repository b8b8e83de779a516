/*
 * Declares one no-argument callback that implementers run when notified.
 */
package jaltavik.fragment;

public interface DeviceActionListener {
    void onDeviceAction();
}
