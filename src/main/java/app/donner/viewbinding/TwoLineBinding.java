/*
 * Holds the views of one of three five-view layouts, with variant recording which constructor ran:
 * a FrameLayout with two texts and two buttons, a ConstraintLayout with two images, a text and a
 * RelativeLayout, or a ConstraintLayout with two lines, an ImageFilterView and a Space. Only the
 * third is built by bind, which finds line1, line2, v1 and v2 and throws a NullPointerException
 * naming the first one missing. The fields are typed broadly because each variant puts different
 * widget types into them.
 */
package app.donner.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

public final class TwoLineBinding {
    // Which of the layouts this binding holds.
    public final int variant;
    /**
     * Despite its name, this is a TextView in every variant: the first text of variant 0, the
     * third constructor argument of variant 1 and line1 of variant 2.
     */
    public final TextView icon;
    /**
     * A TextView in variants 0 and 2 and an AppCompatImageView in variant 1.
     */
    public final View icon_start;
    public final ViewGroup root;
    public final View primaryView;
    public final View secondaryView;

    public TwoLineBinding(FrameLayout frameLayout, TextView textView, YYButton yYButton, YYButton yYButton2, TextView textView2) {
        this.variant = 0;
        this.root = frameLayout;
        this.icon = textView;
        this.primaryView = yYButton;
        this.secondaryView = yYButton2;
        this.icon_start = textView2;
    }

    /**
     * The root as its layout has it: a FrameLayout for variant 0, a ConstraintLayout for the others.
     */
    public final ViewGroup getRoot() {
        // The cast in case 1 does not change the declared ViewGroup return type; every variant
        // returns the stored root unchanged.
        switch (this.variant) {
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return this.root;
        }
    }

    public TwoLineBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextView textView, AppCompatImageView appCompatImageView2, RelativeLayout relativeLayout) {
        this.variant = 1;
        this.root = constraintLayout;
        this.icon_start = appCompatImageView;
        this.icon = textView;
        this.primaryView = appCompatImageView2;
        this.secondaryView = relativeLayout;
    }

    public TwoLineBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageFilterView imageFilterView, Space space) {
        this.variant = 2;
        this.root = constraintLayout;
        this.icon = textView;
        this.icon_start = textView2;
        this.primaryView = imageFilterView;
        this.secondaryView = space;
    }

    public static TwoLineBinding bind(View view) {
        // i8 tracks the ID under lookup so that the final exception names the first missing child;
        // the root is cast to ConstraintLayout only after all four are found.
        int i8 = R.id.line1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i8);
        if (textView != null) {
            i8 = R.id.line2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i8);
            if (textView2 != null) {
                i8 = R.id.v1;
                ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, i8);
                if (imageFilterView != null) {
                    i8 = R.id.v2;
                    Space space = (Space) ViewBindings.findChildViewById(view, i8);
                    if (space != null) {
                        // Uses the variant 2 constructor, so every object returned by bind reports
                        // variant 2.
                        return new TwoLineBinding((ConstraintLayout) view, textView, textView2, imageFilterView, space);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i8)));
    }
}
