/*
 * Binds the views of a settings row. bind looks up four children by ID, throws a
 * NullPointerException naming the first one it cannot find, and passes them to the first
 * constructor with the row cast to YYConstraintLayout. The second constructor fills the same
 * fields from a different set of views, so the fields are typed broadly and what each one holds
 * depends on which constructor built the object.
 */
package app.donner.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.base.view.AvatarView;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYConstraintLayout;
import com.garlavio.views.DonnerTextView;

public final class SettingItemBinding {

    /**
     * Typed as View rather than TextView because the second constructor stores a LinearLayout
     * here.
     */
    public final View text;

    public final TextView secondText;
    public final View root;

    public final View icon;

    public final View iconStart;

    /**
     * Used by bind, which passes the setting_item_icon_start image as view.
     */
    public SettingItemBinding(ViewGroup viewGroup, AppCompatImageView appCompatImageView, View view, TextView textView, TextView textView2) {
        this.root = viewGroup;
        this.icon = appCompatImageView;
        this.iconStart = view;
        this.text = textView;
        this.secondText = textView2;
    }

    /**
     * Holds a different layout's views: the AvatarView becomes root and the first LinearLayout
     * becomes iconStart, so root is not a row container on this path.
     */
    public SettingItemBinding(LinearLayout linearLayout, AvatarView avatarView, LinearLayout linearLayout2, LinearLayout linearLayout3, DonnerTextView donnerTextView) {
        this.iconStart = linearLayout;
        this.root = avatarView;
        this.icon = linearLayout2;
        this.text = linearLayout3;
        this.secondText = donnerTextView;
    }

    public static SettingItemBinding bind(View view) {
        // i8 always holds the ID being looked up, so the exception below names the first child
        // that came back null.
        int i8 = R.id.setting_item_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i8);
        if (appCompatImageView != null) {
            i8 = R.id.setting_item_icon_start;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i8);
            if (appCompatImageView2 != null) {
                i8 = R.id.setting_item_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i8);
                if (textView != null) {
                    i8 = R.id.setting_item_text2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i8);
                    if (textView2 != null) {
                        // The cast throws ClassCastException if the bound view is not a
                        // YYConstraintLayout.
                        return new SettingItemBinding((YYConstraintLayout) view, appCompatImageView, appCompatImageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i8)));
    }
}
