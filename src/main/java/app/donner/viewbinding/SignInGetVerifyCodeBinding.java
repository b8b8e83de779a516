package app.donner.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

/**
 * Two layouts share this class, one constructor each; the fields of the other layout stay null:
 * the sign-in-by-code form (fragment_sign_in_get_verify_code: the email or phone field, the
 * verify-type row and get-code) and the earbuds connect guide (activity_jaltavik_connect_guide:
 * the action button, the title bar and the pager of guide steps).
 */
public final class SignInGetVerifyCodeBinding {
    /**
     * root is typed ViewGroup, though both constructors take a ConstraintLayout.
     */
    public final ViewGroup root;
    // fragment_sign_in_get_verify_code
    public final YYButton getCodeButton;
    public final EditItemBinding inputEmail;
    public final VerifyTypeLayoutBinding verifyTypeLayout;
    // activity_jaltavik_connect_guide
    public final YYButton actionView;
    public final VerifyCodeBinding2 title;
    public final ViewPager2 viewPager;

    /** Sign-in-by-code form. */
    public SignInGetVerifyCodeBinding(ConstraintLayout constraintLayout, YYButton yYButton, EditItemBinding editItemBinding, VerifyTypeLayoutBinding verifyTypeBinding) {
        this.root = constraintLayout;
        this.getCodeButton = yYButton;
        this.inputEmail = editItemBinding;
        this.verifyTypeLayout = verifyTypeBinding;
        // The guide fields stay null on the form; only one page's fields are ever set.
        this.actionView = null;
        this.title = null;
        this.viewPager = null;
    }

    /** Earbuds connect guide. */
    public SignInGetVerifyCodeBinding(ConstraintLayout constraintLayout, YYButton yYButton, VerifyCodeBinding2 verifyCodeBinding2, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.actionView = yYButton;
        this.title = verifyCodeBinding2;
        this.viewPager = viewPager2;
        this.getCodeButton = null;
        this.inputEmail = null;
        this.verifyTypeLayout = null;
    }

    public final ViewGroup getRoot() {
        return this.root;
    }

    /**
     * Binds the sign-in-by-code form; the first missing child is named in the exception.
     */
    public static SignInGetVerifyCodeBinding bind(View view) {
        // Only the form is bound here, so the guide fields of the result are always null. id
        // tracks the current lookup for the exception.
        int id = R.id.get_code_button;
        YYButton getCodeButton = (YYButton) ViewBindings.findChildViewById(view, id);
        if (getCodeButton != null) {
            id = R.id.input_email;
            View inputEmailView = ViewBindings.findChildViewById(view, id);
            if (inputEmailView != null) {
                EditItemBinding inputEmail = EditItemBinding.bind(inputEmailView);
                id = R.id.verify_type_layout;
                View verifyTypeView = ViewBindings.findChildViewById(view, id);
                if (verifyTypeView != null) {
                    VerifyTypeLayoutBinding verifyTypeLayout = VerifyTypeLayoutBinding.bind(verifyTypeView);
                    // The root is cast to ConstraintLayout; any other root type throws
                    // ClassCastException.
                    return new SignInGetVerifyCodeBinding((ConstraintLayout) view, getCodeButton, inputEmail, verifyTypeLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
