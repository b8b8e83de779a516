package com.garlavio.data;

import java.util.List;

/**
 * The cloud's product list: one QuarolioDeviceInfo (sku, name, images) per product, matched by sku
 * onto the devices a scan finds.
 */
public final class DeviceListResult extends BaseResult {
    private Data data;

    public static final class Data {
        private List<QuarolioDeviceInfo> list;

        /**
         * May be null as well as empty.
         */
        public final List<QuarolioDeviceInfo> getList() {
            return this.list;
        }

        public final void setList(List<QuarolioDeviceInfo> list) {
            this.list = list;
        }
    }

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }
}
