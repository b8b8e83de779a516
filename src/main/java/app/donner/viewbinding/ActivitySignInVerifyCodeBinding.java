/*
 * Plain holder for the verify-code page: the constructor stores each view or nested binding as a
 * final field and getRoot returns the top ConstraintLayout. Nothing is looked up or inflated here,
 * so whoever constructs it must already have found every view.
 */
package app.donner.viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;

/**
 * Sign-in verify-code page (activity_sign_in_verify_code): the prompt, the code input, resend, the
 * tips line, the title bar and the two rows around the input.
 */
public final class ActivitySignInVerifyCodeBinding {
    public final ConstraintLayout root;
    public final TextView enterCode;
    public final VerifyCodeEditText inputCode;
    public final TextView resend;
    public final TextView tips;
    /**
     * The title bar is held as its own TitleBinding, so its inner views are reached through this
     * field.
     */
    public final TitleBinding title;
    public final LinearLayout v2;
    public final LinearLayout v3;

    public ActivitySignInVerifyCodeBinding(ConstraintLayout constraintLayout, TextView textView, VerifyCodeEditText verifyCodeEditText, TextView textView2, TextView textView3, TitleBinding titleBinding, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = constraintLayout;
        this.enterCode = textView;
        this.inputCode = verifyCodeEditText;
        this.resend = textView2;
        this.tips = textView3;
        this.title = titleBinding;
        this.v2 = linearLayout;
        this.v3 = linearLayout2;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
