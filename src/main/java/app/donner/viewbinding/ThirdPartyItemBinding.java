/*
 * Binds a third-party account row from an already inflated root. bind finds the more icon, brand
 * text, circular icon, type layout and user name in that order, and builds the binding only when
 * all five exist. The first missing view ends the chain with a NullPointerException naming its
 * resource ID. The constructor stores the views in the order bind passes them.
 */
package app.donner.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.garlavio.base.view.CircleImageView;
import com.garlavio.control.R;

public final class ThirdPartyItemBinding {
    public final ConstraintLayout root;
    public final ImageView showMoreIcon;
    public final TextView thirdPartyBrand;
    public final CircleImageView thirdPartyIcon;
    /**
     * Kept as a plain View, so bind accepts any view type under that ID.
     */
    public final View thirdPartyTypeLayout;
    public final TextView thirdPartyUserName;

    public ThirdPartyItemBinding(ConstraintLayout root, ImageView showMoreIcon, TextView textView, CircleImageView circleImageView, View view, TextView textView2) {
        this.root = root;
        this.showMoreIcon = showMoreIcon;
        this.thirdPartyBrand = textView;
        this.thirdPartyIcon = circleImageView;
        this.thirdPartyTypeLayout = view;
        this.thirdPartyUserName = textView2;
    }

    public static ThirdPartyItemBinding bind(View rootView) {
        int id = R.id.show_more_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.third_party_brand;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.third_party_icon;
                CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                if (circleImageView != null) {
                    id = R.id.third_party_type_layout;
                    View findChildViewById = ViewBindings.findChildViewById(rootView, id);
                    if (findChildViewById != null) {
                        id = R.id.third_party_user_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout, so a row whose root is another
                            // view type throws ClassCastException even after every child was
                            // found.
                            return new ThirdPartyItemBinding((ConstraintLayout) rootView, imageView, textView, circleImageView, findChildViewById, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
