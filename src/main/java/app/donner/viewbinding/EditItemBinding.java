/*
 * Binds an EditItem row by looking up nine child IDs in a fixed order and throwing on the first
 * one absent; seven of the found views are kept, along with the root. DialogBinding passes each
 * row's root view here, so any row layout used with it must contain all nine IDs.
 */
package app.donner.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

import com.garlavio.base.view.EditItem;
import com.garlavio.control.R;

public final class EditItemBinding {
    public final ImageView leftIcon;
    public final TextView errorView;
    public final EditText editText;
    public final View phoneLine;
    public final Group phoneRegionGroup;
    public final EditItem root;
    public final TextView titleView;

    /**
     * Parameter order differs from field order: the first TextView is the error view and the last
     * is the title.
     */
    public EditItemBinding(EditItem editItem, TextView textView, ImageView imageView, View view, Group group, EditText editText, TextView textView2) {
        this.root = editItem;
        this.errorView = textView;
        this.leftIcon = imageView;
        this.phoneLine = view;
        this.phoneRegionGroup = group;
        this.editText = editText;
        this.titleView = textView2;
    }

    public static EditItemBinding bind(View rootView) {
        int id = R.id.clear;
        // clear is only checked for presence and not kept, and phone_region and v0 below are
        // handled the same way, yet the row must contain all three or bind throws.
        if (((ImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
            id = R.id.error;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.left_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.phone_line;
                    View findChildViewById = ViewBindings.findChildViewById(rootView, id);
                    if (findChildViewById != null) {
                        id = R.id.phone_region;
                        if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                            id = R.id.phone_region_group;
                            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (group != null) {
                                id = R.id.text;
                                EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (editText != null) {
                                    id = R.id.title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView2 != null) {
                                        id = R.id.v0;
                                        if (ViewBindings.findChildViewById(rootView, id) != null) {
                                            // The root is cast to EditItem, so a root of another
                                            // type throws ClassCastException even when every child
                                            // exists.
                                            return new EditItemBinding((EditItem) rootView, textView, imageView, findChildViewById, group, editText, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the lookup that failed, so the message names that view; for example,
        // if only the title is missing, it names title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
