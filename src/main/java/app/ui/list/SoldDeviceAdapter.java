/*
 * Shows sold devices as rows of an image and a name, taken from a list the adapter owns.
 * setDevices replaces the whole contents and redraws every row. Each bind loads the image through
 * Glide, sets the name and attaches a click listener built from the adapter and the holder.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.RequestBuilder;
import com.garlavio.control.R;
import com.garlavio.data.SoldDevice;
import com.garlavio.ui.views.YYConstraintLayout;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;


import kotlin.Unit;

import com.bumptech.glide.Glide;

import app.donner.viewbinding.SoldDeviceItemBinding;

import ui.clicks.OptionClickListener;

public final class SoldDeviceAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setDevices copies the caller's elements in, so later changes to the
     * caller's list do not reach it.
     */
    public final List<SoldDevice> devices = new ArrayList<>();
    public final Function1<SoldDevice, Unit> onDeviceClick;

    public final void setDevices(final List<SoldDevice> list) {
        this.devices.clear();
        this.devices.addAll(list);

        // Redraws every row without item animations, since no finer change information is given.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.devices.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_sold_device_item, parent, false);
        // viewId tracks the lookup in progress, so the exception names the first missing child.
        int viewId = R.id.image;
        final ImageFilterView image = (ImageFilterView) ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            viewId = R.id.name;
            final TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                final SoldDeviceItemBinding binding = new SoldDeviceItemBinding((YYConstraintLayout) view, image, name);
                final SoldDeviceViewHolder holder = new SoldDeviceViewHolder(binding);
                return (RecyclerView.ViewHolder) holder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SoldDevice local = this.devices.get(position);
        final SoldDeviceViewHolder viewHolder = (SoldDeviceViewHolder) holder;
        final View itemView = viewHolder.itemView;
        // Glide.with(itemView) ties the load to the row's view, and the placeholder stays until
        // the image arrives.
        final RequestBuilder request = Glide.with(itemView)
                .load(local.getImageUrl())
                .placeholder(R.drawable.ic_banner_placeholder);
        request.into((ImageFilterView) viewHolder.binding.image);
        ((TextView) viewHolder.binding.name).setText(local.getDeviceName());
        // A new listener is made on every bind and replaces the one left from the row's previous
        // use.
        itemView.setOnClickListener(new OptionClickListener(this, viewHolder, 1));
    }

    public SoldDeviceAdapter(final Function1 listener) {
        super();
        this.onDeviceClick = listener;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static final class SoldDeviceViewHolder extends RecyclerView.ViewHolder {
        public final SoldDeviceItemBinding binding;

        public SoldDeviceViewHolder(SoldDeviceItemBinding binding) {
            super((YYConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
