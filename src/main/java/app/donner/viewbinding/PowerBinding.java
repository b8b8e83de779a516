/*
 * Binds a power row whose root is a YYLinearLayout holding two TextViews, one for the power type
 * and one for the value. bind looks both up, throws on the first missing one, and builds the
 * binding with the YYLinearLayout constructor.
 */
package app.donner.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYLinearLayout;

public final class PowerBinding {
    public final LinearLayout root;
    public final View powerValueView;
    public final TextView powerTypeView;

    /**
     * Takes an image view as the value view; bind does not use this constructor.
     */
    public PowerBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView) {
        this.root = linearLayout;
        this.powerValueView = appCompatImageView;
        this.powerTypeView = textView;
    }

    public static PowerBinding bind(View rootView) {
        int id = R.id.power_type;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.power_value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                return new PowerBinding((YYLinearLayout) rootView, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * This is the constructor bind uses: the first TextView becomes the type view and the second
     * the value view, so swapping the arguments swaps the two labels.
     */
    public PowerBinding(YYLinearLayout yYLinearLayout, TextView textView, TextView textView2) {
        this.root = yYLinearLayout;
        this.powerTypeView = textView;
        this.powerValueView = textView2;
    }
}
