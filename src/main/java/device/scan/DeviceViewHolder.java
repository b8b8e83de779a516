/*
 * Holds one scanned-device row: its name and image views, and the device last bound to it. The
 * holder listens for clicks on the whole row view and passes the bound device to the selection
 * callback. The analytics click report runs on every click.
 */
package device.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.RantionDevice;

public final class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by DeviceListAdapter.onBindViewHolder; until a row is bound it stays null, and a click
     * then only reaches the analytics call.
     */
    public RantionDevice device;
    public final TextView nameView;
    public final ImageView imageView;
    public final Function1<RantionDevice, Unit> onDeviceSelected;

    public DeviceViewHolder(View view, Function1<? super RantionDevice, Unit> onDeviceSelected) {
        super(view);
        Intrinsics.checkNotNullParameter(onDeviceSelected, "onDeviceSelected");
        this.onDeviceSelected = (Function1<RantionDevice, Unit>) onDeviceSelected;
        // Both views are looked up once here, so the item layout must contain these two ids.
        nameView = view.findViewById(com.garlavio.control.R.id.name);
        imageView = view.findViewById(com.garlavio.control.R.id.device_image_view);
        view.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        RantionDevice quarolioDevice = device;
        if (quarolioDevice != null) {
            onDeviceSelected.invoke(quarolioDevice);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
