/*
 * Merges a fetched device-info result into the info the fragment already shows, then rebinds the
 * view. Only display fields are copied: detail URL, the three image URLs, SPU and color. Name,
 * type, address and SKU of the original object stay as they were.
 */
package jaltavik.fragment;

import android.text.TextUtils;

import com.garlavio.data.DeviceInfoResult;
import com.garlavio.data.QuarolioDeviceInfo;
import androidx.lifecycle.Observer;

public final class DeviceInfoObserver implements Observer {
    public final QuarolioDeviceInfo info;
    public final LastConnectedDeviceFragment fragment;

    public DeviceInfoObserver(QuarolioDeviceInfo quarolioDeviceInfo, LastConnectedDeviceFragment lastConnectedDeviceFragment) {
        this.info = quarolioDeviceInfo;
        this.fragment = lastConnectedDeviceFragment;
    }

    @Override
    public final void onChanged(Object o) {
        DeviceInfoResult deviceInfoResult = (DeviceInfoResult) o;
        QuarolioDeviceInfo data;
        // Null or failed results are ignored, so the fragment keeps whatever it bound from the
        // argument.
        if (deviceInfoResult != null && deviceInfoResult.isSucceed()) {
            QuarolioDeviceInfo data2 = deviceInfoResult.getData();
            // A successful result counts only when its data exists and has a non-empty SKU; e.g.
            // data with an empty SKU returns here and leaves the stored info untouched.
            if (TextUtils.isEmpty(data2 != null ? data2.getSku() : null) || (data = deviceInfoResult.getData()) == null) {
                return;
            }
            QuarolioDeviceInfo quarolioDeviceInfo = this.info;
            LastConnectedDeviceFragment lastConnectedDeviceFragment = this.fragment;
            // The stored info is changed in place and not replaced, so later rebinds and any other
            // holder of this instance see the merged values.
            quarolioDeviceInfo.setDeviceDetailUrl(data.getDeviceDetailUrl());
            quarolioDeviceInfo.setImageUrl(data.getImageUrl());
            quarolioDeviceInfo.setBackgroundImageUrl(data.getBackgroundImageUrl());
            quarolioDeviceInfo.setCoverImageUrl(data.getCoverImageUrl());
            quarolioDeviceInfo.setSpu(data.getSpu());
            quarolioDeviceInfo.setColor(data.getColor());
            lastConnectedDeviceFragment.bindDeviceInfo(quarolioDeviceInfo);
        }
    }
}
