/*
 * Holds the root layout, picture and name views of one sold-device row, so callers reach them
 * through fields instead of looking each one up; the constructor only stores what it is given.
 */
package app.donner.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.garlavio.ui.views.YYConstraintLayout;

/**
 * Sold-device row (layout_sold_device_item): the device picture and its name.
 */
public final class SoldDeviceItemBinding {
    public final YYConstraintLayout root;
    public final ImageFilterView image;
    public final TextView name;

    public SoldDeviceItemBinding(YYConstraintLayout yYConstraintLayout, ImageFilterView imageFilterView, TextView textView) {
        this.root = yYConstraintLayout;
        this.image = imageFilterView;
        this.name = textView;
    }
}
