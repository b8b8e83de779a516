/*
 * Holds a verify-type row or other layouts in one shape, with kind saying which constructor filled
 * it. bind creates kind 2 from a row's root, the typed constructors create kinds 0 and 1, and the
 * general constructor takes any kind. changeTypeView and line are Views; the other slots are
 * Object because their types differ by kind. Only the kind 0 constructor sets emailEdit.
 */
package app.donner.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.ui.views.YYLinearLayout;

public final class VerifyTypeBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final View changeTypeView;
    public final View line;
    public final Object verifyTips;
    public final Object verifyTypeLayout;
    public final Object verifyTypeText;
    public final Object emailEdit;

    /**
     * Stores the arguments in parameter order under the caller's kind and leaves emailEdit null;
     * bind calls it with kind 2 and passes the verify_type_text TextView as the last argument.
     */
    public VerifyTypeBinding(ConstraintLayout constraintLayout, View view, View view2, TextView textView, ViewGroup viewGroup, Object obj, int kind) {
        this.kind = kind;
        this.root = constraintLayout;
        this.changeTypeView = view;
        this.line = view2;
        this.verifyTips = textView;
        this.verifyTypeLayout = viewGroup;
        this.verifyTypeText = obj;
        this.emailEdit = null;
    }

    /**
     * Kind 0, the delete-account page: changeTypeView is its delete button (the page goes on to the
     * confirmation with it) and line its cancel button (it closes the page), emailEdit the
     * email field, verifyTypeText the reason list and verifyTips the title bar binding.
     */
    public VerifyTypeBinding(ConstraintLayout constraintLayout, YYButton button, YYLinearLayout layout, EditText editText, RecyclerView list, TitleBinding titleBinding) {
        this.kind = 0;
        this.root = constraintLayout;
        this.changeTypeView = layout;
        this.line = button;
        this.emailEdit = editText;
        this.verifyTypeText = list;
        this.verifyTips = titleBinding;
        this.verifyTypeLayout = null;
    }

    /**
     * Kind 1: the YYButton becomes changeTypeView and the Space becomes line. The two
     * EditItemBinding rows fill verifyTips and verifyTypeLayout, and the VerifyCodeBinding2 fills
     * verifyTypeText.
     */
    public VerifyTypeBinding(ConstraintLayout constraintLayout, Space space, EditItemBinding firstItem, EditItemBinding secondItem, VerifyCodeBinding2 codeBinding, YYButton button) {
        this.kind = 1;
        this.root = constraintLayout;
        this.line = space;
        this.verifyTips = firstItem;
        this.verifyTypeLayout = secondItem;
        this.verifyTypeText = codeBinding;
        this.changeTypeView = button;
        this.emailEdit = null;
    }

    public static VerifyTypeBinding bind(View rootView) {
        // Five children are looked up in the order change_type_view, line, verify_tips,
        // verify_type, verify_type_text, and id is reassigned before each so the exception names
        // the first missing one.
        int id = R.id.change_type_view;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (appCompatImageView != null) {
            id = R.id.line;
            View findChildViewById = ViewBindings.findChildViewById(rootView, id);
            if (findChildViewById != null) {
                id = R.id.verify_tips;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.verify_type;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.verify_type_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            // The LinearLayout found under verify_type goes to verifyTypeLayout.
                            // The root is cast to ConstraintLayout, which throws
                            // ClassCastException for any other root type.
                            return new VerifyTypeBinding((ConstraintLayout) rootView, appCompatImageView, findChildViewById, textView, linearLayout, textView2, 2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
