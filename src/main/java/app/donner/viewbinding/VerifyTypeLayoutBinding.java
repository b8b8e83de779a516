/*
 * Collects the verify-type row's root and five child views into one object. bind finds the
 * children by id in the order change_type_view, line, verify_tips, verify_type, verify_type_name,
 * verify_type_text, and goes on only while each lookup succeeds. The first absent view ends the
 * chain with a NullPointerException naming it. The constructor just stores its arguments, and
 * getRoot hands back the same root it was given.
 */
package app.donner.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;

/**
 * The verify-type row (verify_type_layout) of the sign-in-by-code, sign-up and reset-password
 * forms: the tips, the current type's name, the switch text and its arrow. VerifyTypeBinding's
 * kind 2 binds the same row into Object slots shared with another page; its callers keep it.
 */
public final class VerifyTypeLayoutBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView changeTypeView;
    public final View line;
    public final TextView verifyTips;
    public final TextView verifyTypeName;
    public final TextView verifyTypeText;

    public VerifyTypeLayoutBinding(ConstraintLayout root, AppCompatImageView changeTypeView, View line, TextView verifyTips, TextView verifyTypeName, TextView verifyTypeText) {
        this.root = root;
        this.changeTypeView = changeTypeView;
        this.line = line;
        this.verifyTips = verifyTips;
        this.verifyTypeName = verifyTypeName;
        this.verifyTypeText = verifyTypeText;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * rootView must be a ConstraintLayout holding all six ids. The root cast comes last, so a root
     * of the wrong type surfaces as ClassCastException only when every child exists.
     */
    public static VerifyTypeLayoutBinding bind(View rootView) {
        int id = R.id.change_type_view;
        AppCompatImageView changeTypeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (changeTypeView != null) {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line != null) {
                id = R.id.verify_tips;
                TextView verifyTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (verifyTips != null) {
                    // Even though nothing keeps it, a missing verify_type still makes bind throw,
                    // and a verify_type that is not a LinearLayout fails the cast. So this view
                    // cannot be dropped from the layout without changing this method.
                    id = R.id.verify_type;
                    // verify_type is checked for presence only, not stored.
                    if (((LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = R.id.verify_type_name;
                        TextView verifyTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (verifyTypeName != null) {
                            id = R.id.verify_type_text;
                            TextView verifyTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (verifyTypeText != null) {
                                return new VerifyTypeLayoutBinding((ConstraintLayout) rootView, changeTypeView, line, verifyTips, verifyTypeName, verifyTypeText);
                            }
                        }
                    }
                }
            }
        }
        // id still holds whichever lookup failed; for example, it is verify_type_name when the
        // first four views were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
