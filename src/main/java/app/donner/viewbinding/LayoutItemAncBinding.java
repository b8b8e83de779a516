/*
 * Inflates one noise-cancelling scene row and keeps its check mark, name and tip views, failing
 * fast if the layout lacks any of them.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;

/**
 * layout_item_anc: one noise-cancelling scene row of the earbuds page (name, check mark, tip).
 */
public final class LayoutItemAncBinding {
    public final LinearLayout root;
    public final ImageView checkView;
    public final TextView name;
    public final TextView tips;

    public LayoutItemAncBinding(LinearLayout root, ImageView checkView, TextView name, TextView tips) {
        this.root = root;
        this.checkView = checkView;
        this.name = name;
        this.tips = tips;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams here; whoever
     * adds the row to a container supplies them.
     */
    public static LayoutItemAncBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_item_anc, null, false);
        // Lookups run in the order check_view, name, tips, and id keeps the last one tried, so the
        // message names the first absent child.
        int id = R.id.check_view;
        ImageView checkView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (checkView != null) {
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, id);
            if (name != null) {
                id = R.id.tips;
                TextView tips = (TextView) ViewBindings.findChildViewById(view, id);
                if (tips != null) {
                    // The root is cast to LinearLayout; a layout with another root type fails
                    // here.
                    return new LayoutItemAncBinding((LinearLayout) view, checkView, name, tips);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
