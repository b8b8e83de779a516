package com.garlavio.data;

/**
 * The cloud's information on one device model, asked by SKU.
 */
public final class DeviceInfoResult extends BaseResult {
    /**
     * DeviceViewModel.loadDeviceInfo publishes the whole result, failures included.
     */
    private QuarolioDeviceInfo data;

    public final QuarolioDeviceInfo getData() {
        return this.data;
    }
}
