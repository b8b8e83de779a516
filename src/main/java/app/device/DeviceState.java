package app.device;

import app.model.ConnectedDevice;

public abstract class DeviceState {

    /**
     * Default state subclass; the constructor ignores the device it is given and keeps no fields.
     */
    public static final class DefaultDeviceState extends DeviceState {
        public DefaultDeviceState(ConnectedDevice device) {}
    }
}
