/*
 * Binds the equalizer editor screen. inflate builds the layout without a parent and looks up ten
 * children in order: back, delete_icon, edit_icon, eq_name_view, name_count, negative_button,
 * position_button, reset, seekbar_layout, title_text. It passes them with the root to the
 * constructor, which only stores them. There are no nested bindings here, since every field is a
 * direct view. The returned root is not attached, so the caller places it and can reach it later
 * through getRoot.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

/**
 * Equalizer editor (activity_equalizer_edit): the top bar (back, title, delete, reset), the
 * equalizer's name with its edit icon and length count, the band sliders and the cancel and save
 * buttons.
 */
public final class EqualizerEditBinding {
    public final LinearLayout root;
    /**
     * back is a plain ImageView while the delete and edit icons are AppCompatImageView; the casts
     * in inflate must match the element types the layout declares, or a ClassCastException
     * follows.
     */
    public final ImageView back;
    public final AppCompatImageView deleteIcon;
    public final AppCompatImageView editIcon;
    public final TextView eqNameView;
    public final TextView nameCount;
    /**
     * negativeButton and positionButton are both YYButton, taken from negative_button and
     * position_button; only the constructor's parameter order keeps them apart.
     */
    public final YYButton negativeButton;
    public final YYButton positionButton;
    public final TextView reset;
    public final LinearLayout seekbarLayout;
    public final TextView titleText;

    /**
     * Parameters follow field order, and the constructor stores references without checks, so
     * callers other than inflate must supply non-null views themselves.
     */
    public EqualizerEditBinding(LinearLayout linearLayout, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, YYButton yYButton, YYButton yYButton2, TextView textView3, LinearLayout linearLayout2, TextView textView4) {
        this.root = linearLayout;
        this.back = imageView;
        this.deleteIcon = appCompatImageView;
        this.editIcon = appCompatImageView2;
        this.eqNameView = textView;
        this.nameCount = textView2;
        this.negativeButton = yYButton;
        this.positionButton = yYButton2;
        this.reset = textView3;
        this.seekbarLayout = linearLayout2;
        this.titleText = textView4;
    }

    public final LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent; every listed child is required and the first one missing is named
     * in the exception.
     */
    public static EqualizerEditBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root receives no parent layout
        // parameters at inflation.
        View view = inflater.inflate(R.layout.activity_equalizer_edit, null, false);
        // id follows each lookup; if the first four children exist but name_count is absent, the
        // exception names name_count.
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = R.id.delete_icon;
            AppCompatImageView deleteIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (deleteIcon != null) {
                id = R.id.edit_icon;
                AppCompatImageView editIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (editIcon != null) {
                    id = R.id.eq_name_view;
                    TextView eqNameView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (eqNameView != null) {
                        id = R.id.name_count;
                        TextView nameCount = (TextView) ViewBindings.findChildViewById(view, id);
                        if (nameCount != null) {
                            id = R.id.negative_button;
                            YYButton negativeButton = (YYButton) ViewBindings.findChildViewById(view, id);
                            if (negativeButton != null) {
                                id = R.id.position_button;
                                YYButton positionButton = (YYButton) ViewBindings.findChildViewById(view, id);
                                if (positionButton != null) {
                                    id = R.id.reset;
                                    TextView reset = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (reset != null) {
                                        id = R.id.seekbar_layout;
                                        LinearLayout seekbarLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (seekbarLayout != null) {
                                            id = R.id.title_text;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                // This is the only path that returns, reached after
                                                // all ten lookups succeeded; the root is cast to
                                                // LinearLayout.
                                                return new EqualizerEditBinding((LinearLayout) view, back, deleteIcon, editIcon, eqNameView, nameCount, negativeButton, positionButton, reset, seekbarLayout, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null along the chain ends here; getResourceName converts the stored id to its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
