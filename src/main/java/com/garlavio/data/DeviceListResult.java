package com.garlavio.data;

import java.util.List;

/**
 * The cloud's information on every device model the app knows.
 */
public final class DeviceListResult extends BaseResult {
    private Data data;

    public static final class Data {
        /**
         * The models that LoadScanDevicesBlock matches scanned devices against.
         */
        private List<QuarolioDeviceInfo> list;

        public final List<QuarolioDeviceInfo> getList() {
            return this.list;
        }
    }

    public final Data getData() {
        return this.data;
    }
}
