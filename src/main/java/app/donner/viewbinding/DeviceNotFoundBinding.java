/*
 * One holder type serves three separate layouts. Each constructor fills its own layout's fields
 * and sets every other field to null, so a caller must know which constructor built the object
 * before reading a field. getRoot returns the top ViewGroup in all three cases. Several fields are
 * typed Object, so callers cast them back to the view type the matching constructor received.
 */
package app.donner.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavio.ui.views.YYButton;

/**
 * Three layouts share this class, one constructor each; the fields of the other layouts stay
 * null: the gesture-set row (layout_item_gesture_set), the equalizer rename dialog
 * (dialog_eq_name_edit) and the device-not-found page (fragment_device_not_found).
 */
public final class DeviceNotFoundBinding {
    /**
     * Typed ViewGroup so that the LinearLayout roots and the dialog's FrameLayout root fit one
     * field.
     */
    public final ViewGroup root;
    // layout_item_gesture_set
    public final Object checkView;
    public final View line;
    public final TextView name;
    public final TextView tips;
    // dialog_eq_name_edit
    public final Object nameEdit;
    public final Object negativeButton;
    public final Object positionButton;
    public final TextView text;
    // fragment_device_not_found
    public final Object actionText;
    public final Object deviceList;
    public final TextView scanAgain;
    public final TextView titleText;

    /** Gesture-set row: check_view, line, name, tips. */
    public DeviceNotFoundBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, View view, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.checkView = appCompatImageView;
        this.line = view;
        this.name = textView;
        this.tips = textView2;
        // Java requires every final field to be assigned in each constructor, which is why the
        // other layouts' fields are set to null explicitly.
        this.nameEdit = null;
        this.negativeButton = null;
        this.positionButton = null;
        this.text = null;
        this.actionText = null;
        this.deviceList = null;
        this.scanAgain = null;
        this.titleText = null;
    }

    /** Equalizer rename dialog: name_edit, negative_button, position_button, text. */
    public DeviceNotFoundBinding(FrameLayout frameLayout, EditText editText, YYButton yYButton, YYButton yYButton2, TextView textView) {
        this.root = frameLayout;
        this.nameEdit = editText;
        this.negativeButton = yYButton;
        this.positionButton = yYButton2;
        this.text = textView;
        this.checkView = null;
        this.line = null;
        this.name = null;
        this.tips = null;
        this.actionText = null;
        this.deviceList = null;
        this.scanAgain = null;
        this.titleText = null;
    }

    /** Device-not-found page: add_device, device_list, scan_again, scanning_text. */
    public DeviceNotFoundBinding(LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        // The first and third constructors both start with a LinearLayout; overload resolution
        // tells them apart by the second and third argument types, AppCompatImageView and View for
        // the gesture row versus TextView and RecyclerView here.
        this.root = linearLayout;
        this.actionText = textView;
        this.deviceList = recyclerView;
        this.scanAgain = textView2;
        this.titleText = textView3;
        this.checkView = null;
        this.line = null;
        this.name = null;
        this.tips = null;
        this.nameEdit = null;
        this.negativeButton = null;
        this.positionButton = null;
        this.text = null;
    }

    public final ViewGroup getRoot() {
        return this.root;
    }
}
