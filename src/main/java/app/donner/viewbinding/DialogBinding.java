/*
 * Binds several form layouts to one holder type, with kind telling which constructor filled it:
 * kind 2 and a caller-chosen kind use only the generic slots, kind 3 is the sign-up form and kind
 * 4 is the reset-password account page. The two inflate methods inflate a layout and look up each
 * required child by ID in a fixed order. They bind the nested rows through EditItemBinding,
 * TitleBinding and VerifyTypeLayoutBinding, then pass everything to the matching constructor.
 * Kinds 3 and 4 also fill the generic slots, so code reading first to fifth finds the same views.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

public final class DialogBinding {
    public final int kind;
    public final ConstraintLayout root;
    /**
     * The generic slots first to fifth hold whatever the constructor was given, and their types
     * change with kind, so check kind before casting third, fourth or fifth.
     */
    public final YYButton first;
    public final EditItemBinding second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    // fragment_sign_up (kind 3)
    public final EditItemBinding inputName;
    public final EditItemBinding inputEmail;
    public final EditItemBinding inputPassword;
    public final YYButton confirmButton;
    // activity_reset_password_input (kind 4)
    public final TitleBinding title;
    public final EditItemBinding input;
    public final YYButton confirm;
    // both
    public final VerifyTypeLayoutBinding verifyTypeLayout;

    /**
     * Kind 2: the confirm button goes to first, the three edit items to second, third and fourth
     * in order, and the VerifyTypeBinding to fifth. Every named field is null.
     */
    public DialogBinding(
                final ConstraintLayout root,
                final EditItemBinding nickItem,
                final EditItemBinding goalItem,
                final EditItemBinding volumeItem,
                final YYButton confirmButton,
                final VerifyTypeBinding changePswdButton) {
        this.kind = 2;
        this.root = root;
        this.second = nickItem;
        this.third = goalItem;
        this.fourth = volumeItem;
        this.first = confirmButton;
        this.fifth = changePswdButton;
        this.inputName = null;
        this.inputEmail = null;
        this.inputPassword = null;
        this.confirmButton = null;
        this.title = null;
        this.input = null;
        this.confirm = null;
        this.verifyTypeLayout = null;
    }

    /**
     * Kind comes from bindingType, the arguments fill first to fifth in parameter order, and every
     * named field is left null, so callers must read the generic slots.
     */
    public DialogBinding(
                final ConstraintLayout root,
                final YYButton subButton,
                final EditItemBinding nickItem,
                final Object slot0,
                final VerifyCodeBinding2 goalItem,
                final Object layout,
                final int bindingType) {
        this.kind = bindingType;
        this.root = root;
        this.first = subButton;
        this.second = nickItem;
        this.third = slot0;
        this.fourth = goalItem;
        this.fifth = layout;
        this.inputName = null;
        this.inputEmail = null;
        this.inputPassword = null;
        this.confirmButton = null;
        this.title = null;
        this.input = null;
        this.confirm = null;
        this.verifyTypeLayout = null;
    }

    /** Sign-up form (fragment_sign_up): name, email or phone, the verify-type row, password. */
    public DialogBinding(ConstraintLayout root, EditItemBinding inputName, EditItemBinding inputEmail, VerifyTypeLayoutBinding verifyTypeLayout, EditItemBinding inputPassword, YYButton confirmButton) {
        // The generic slots get the confirm button, password, name, email and the verify-type row,
        // so first is the confirm button here just as in kind 2.
        this.kind = 3;
        this.root = root;
        this.first = confirmButton;
        this.second = inputPassword;
        this.third = inputName;
        this.fourth = inputEmail;
        this.fifth = verifyTypeLayout;
        this.inputName = inputName;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.confirmButton = confirmButton;
        this.title = null;
        this.input = null;
        this.confirm = null;
        this.verifyTypeLayout = verifyTypeLayout;
    }

    /** Reset-password account page (activity_reset_password_input): title, input, the verify-type row, confirm. */
    public DialogBinding(ConstraintLayout root, TitleBinding title, EditItemBinding input, VerifyTypeLayoutBinding verifyTypeLayout, YYButton confirm) {
        // Kind 4 has no fourth view, so fourth is null; first is confirm and second the input, the
        // same button-then-edit order as kind 3.
        this.kind = 4;
        this.root = root;
        this.first = confirm;
        this.second = input;
        this.third = title;
        this.fourth = null;
        this.fifth = verifyTypeLayout;
        this.inputName = null;
        this.inputEmail = null;
        this.inputPassword = null;
        this.confirmButton = null;
        this.title = title;
        this.input = input;
        this.confirm = confirm;
        this.verifyTypeLayout = verifyTypeLayout;
    }

    /** Inflates and binds fragment_sign_up. */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets a non-null parent supply the root's layout
        // params; the view is added only when asked. With attachToParent true and a null parent,
        // addView throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is reassigned before each lookup so that the exception names the first missing view;
        // the lookups run confirm, email, name, password, then the verify row.
        int id = R.id.confirm_button;
        YYButton confirmButton = (YYButton) ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = R.id.input_email;
            View inputEmail = ViewBindings.findChildViewById(view, id);
            if (inputEmail != null) {
                id = R.id.input_name;
                View inputName = ViewBindings.findChildViewById(view, id);
                if (inputName != null) {
                    id = R.id.input_password;
                    View inputPassword = ViewBindings.findChildViewById(view, id);
                    if (inputPassword != null) {
                        id = R.id.verify_type_layout;
                        View verifyTypeLayout = ViewBindings.findChildViewById(view, id);
                        if (verifyTypeLayout != null) {
                            // Only reached when all five children exist. The root cast requires a
                            // ConstraintLayout at the top of the layout, and each nested bind can
                            // still throw for its own missing children.
                            return new DialogBinding((ConstraintLayout) view, EditItemBinding.bind(inputName), EditItemBinding.bind(inputEmail), VerifyTypeLayoutBinding.bind(verifyTypeLayout), EditItemBinding.bind(inputPassword), confirmButton);
                        }
                    }
                }
            }
        }
        // Example: if input_name is absent, id still holds R.id.input_name, so the message ends
        // with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Inflates and binds activity_reset_password_input. */
    public static DialogBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so layout attributes on the root are not resolved against a
        // parent, and nothing attaches the view here.
        View view = inflater.inflate(R.layout.activity_reset_password_input, null, false);
        // Children are checked in the order confirm, input, title, verify row; the first null one
        // ends the chain and its ID is reported below.
        int id = R.id.confirm;
        YYButton confirm = (YYButton) ViewBindings.findChildViewById(view, id);
        if (confirm != null) {
            id = R.id.input;
            View input = ViewBindings.findChildViewById(view, id);
            if (input != null) {
                id = R.id.title;
                View title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.verify_type_layout;
                    View verifyTypeLayout = ViewBindings.findChildViewById(view, id);
                    if (verifyTypeLayout != null) {
                        return new DialogBinding((ConstraintLayout) view, TitleBinding.bind(title), EditItemBinding.bind(input), VerifyTypeLayoutBinding.bind(verifyTypeLayout), confirm);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    
    /**
     * Every case returns the same root field, so the switch never changes the result.
     */
    public final ConstraintLayout getRoot() {
      switch (this.kind) {
        case 1: return root;
        case 0: return root;
        default: return root;
      }
    }
}
