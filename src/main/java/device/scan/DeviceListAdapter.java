/*
 * Lists scanned devices in a RecyclerView. Rows are inflated from one item layout, and each is
 * given the click callback so that a tap returns the RantionDevice bound to that row. Binding
 * reads the public devices list by position and sets the row's name from the Bluetooth device. It
 * then picks the picture: a colour drawable for earbuds, a fixed drawable for soundbars, and
 * otherwise an image loaded from the device info URL.
 */
package device.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.garlavio.control.R;
import com.garlavio.data.QuarolioDeviceInfo;

import model.EarbudColor;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.RantionDevice;

public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
    /**
     * Handed unchanged to every view holder created here, so all rows report taps through the same
     * function.
     */
    public final Function1<RantionDevice, Unit> onItemClick;
    /**
     * Backing list read by getItemCount and onBindViewHolder; callers fill or replace it from
     * outside the adapter.
     */
    public ArrayList<RantionDevice> devices;

    public DeviceListAdapter(Function1<? super RantionDevice, Unit> whenItemClicked) {
        Intrinsics.checkNotNullParameter(whenItemClicked, "whenItemClicked");
        this.onItemClick = (Function1<RantionDevice, Unit>) whenItemClicked;
        devices = new ArrayList<>();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_smart_guitar_scanned_device_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The false attach flag leaves adding the row view to the RecyclerView itself.
        return new DeviceViewHolder(view, onItemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        ArrayList<RantionDevice> devices = this.devices;
        // Any position outside zero to the last index gives null, and the row is left unbound;
        // with two devices, position 2 returns early.
        RantionDevice device = position >= 0 && position <= CollectionsKt.getLastIndex(devices)
                ? devices.get(position) : null;
        if (device == null) {
            return;
        }
        holder.device = device;
        holder.nameView.setText(device.bluetoothDevice.getName());

        if(device.isEarbuds()) {
            EarbudColor color = device.getColor();
            int imageRes;

            if(Intrinsics.areEqual(color, EarbudColor.Black.INSTANCE)) {
                imageRes = R.drawable.ic_earbuds_scan_black;
            } else if (Intrinsics.areEqual(color, EarbudColor.Blue.INSTANCE)) {
                imageRes = R.drawable.ic_earbuds_scan_blue;
            } else if (Intrinsics.areEqual(color, EarbudColor.Cyan.INSTANCE)) {
                imageRes = R.drawable.ic_earbuds_scan_cyan;
            } else if (Intrinsics.areEqual(color, EarbudColor.White.INSTANCE)) {
                imageRes = R.drawable.ic_earbuds_scan_white;
            } else {
                // Only the four listed colours have drawables, so any other EarbudColor makes
                // binding throw.
                throw new NoWhenBranchMatchedException();
            }

            holder.imageView.setImageResource(imageRes);
        } else if(device.isSoundbar()) {
            holder.imageView.setImageResource(R.drawable.ic_soundbar_white_small);
        } else {
            // If the device info or its image URL is null the method returns, and the image view
            // keeps whatever it showed before.
            QuarolioDeviceInfo info = device.deviceInfo;
            if (info == null) {
                return;
            }

            String imageUrl = info.getImageUrl();

            if (imageUrl == null) {
                return;
            }

            ImageView imageView = holder.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");

            Glide.with(imageView).load(imageUrl).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

}
