package com.garlavio.data;

/**
 * The cloud's info of one product, looked up by its sku.
 */
public final class DeviceInfoResult extends BaseResult {
    private QuarolioDeviceInfo data;

    public final QuarolioDeviceInfo getData() {
        return this.data;
    }

    public final void setData(QuarolioDeviceInfo data) {
        this.data = data;
    }
}
