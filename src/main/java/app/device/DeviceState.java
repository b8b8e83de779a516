package app.device;

import model.RantionDevice;

public abstract class DeviceState {

    /**
     * Set while a connection to the device is being made; the constructor ignores the device it is
     * given and keeps no fields.
     */
    public static final class Connecting extends DeviceState {
        public Connecting(RantionDevice device) {}
    }
}
