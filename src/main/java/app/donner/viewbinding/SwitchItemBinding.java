/*
 * Inflates the settings switch-item layout and binds its label, more-info icon and switch,
 * throwing on the first of them that is missing.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;

public final class SwitchItemBinding {
    public final TextView itemText;
    public final AppCompatImageView moreInfoIcon;
    public final ConstraintLayout root;
    public final SwitchCompat switchView;

    public SwitchItemBinding(ConstraintLayout constraintLayout, TextView textView, AppCompatImageView appCompatImageView, SwitchCompat switchCompat) {
        this.root = constraintLayout;
        this.itemText = textView;
        this.moreInfoIcon = appCompatImageView;
        this.switchView = switchCompat;
    }

    public static SwitchItemBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so layout attributes on the root are not
        // resolved against a parent and nothing adds the view to a container here.
        View viewInflate = inflater.inflate(R.layout.layout_setting_switch_item, null, false);
        // The lookups run text, more-info icon, then switch, and id is updated before each one so
        // the error names the first missing view.
        int id = R.id.setting_item_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, id);
        if (textView != null) {
            id = R.id.setting_more_info;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, id);
            if (appCompatImageView != null) {
                id = R.id.setting_switch;
                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(viewInflate, id);
                if (switchCompat != null) {
                    // The cast requires the layout's root element to be a ConstraintLayout; any
                    // other root type throws ClassCastException.
                    return new SwitchItemBinding((ConstraintLayout) viewInflate, textView, appCompatImageView, switchCompat);
                }
            }
        }
        // getResourceName turns the failing ID into its full resource name through the inflated
        // view's resources, and that name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }
}
