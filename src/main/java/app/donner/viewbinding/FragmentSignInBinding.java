/*
 * Keeps the sign-in form's views together once found: three EditItemBinding rows for code, email
 * and password, the two text links and the sign-in button, all under one root.
 */
package app.donner.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.ui.views.YYButton;

/**
 * Sign-in form (fragment_sign_in): the email, password and code fields, forgot-password, sign in
 * and register.
 */
public final class FragmentSignInBinding {
    public final ConstraintLayout root;
    public final TextView forgetPassword;
    public final EditItemBinding inputCode;
    public final EditItemBinding inputEmail;
    public final EditItemBinding inputPassword;
    public final TextView register;
    public final YYButton signin;

    /**
     * The three EditItemBinding arguments go to inputCode, inputEmail and inputPassword by
     * position alone, as do the two TextView arguments to forgetPassword and register.
     */
    public FragmentSignInBinding(ConstraintLayout constraintLayout, TextView textView, EditItemBinding editItemBinding, EditItemBinding editItemBinding2, EditItemBinding editItemBinding3, TextView textView2, YYButton yYButton) {
        this.root = constraintLayout;
        this.forgetPassword = textView;
        this.inputCode = editItemBinding;
        this.inputEmail = editItemBinding2;
        this.inputPassword = editItemBinding3;
        this.register = textView2;
        this.signin = yYButton;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
