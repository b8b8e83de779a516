package app.donner.viewbinding;

import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.ui.views.YYButton;

/**
 * Two layouts share this class, one constructor each; the fields of the other layout stay null:
 * the new-password page (activity_reset_password_final) and the change-email verify-code page
 * (activity_change_email_verify_code). Both have the title bar in title.
 */
public final class ResetPasswordBinding {
    public final ConstraintLayout root;
    /**
     * title is typed and set by both constructors. The other fields are null when the other page
     * is bound, and several are Object, so callers cast.
     */
    public final VerifyCodeBinding2 title;
    // activity_reset_password_final
    public final Space base;
    public final Object cancel;
    public final Object confirmPassword;
    public final Object newPassword;
    public final Object updatePassword;
    // activity_change_email_verify_code
    public final Object inputCode;
    public final TextView resend;
    public final Object tips;
    public final LinearLayout v2;
    public final LinearLayout v3;

    /** New-password page: base, cancel, confirm_password, new_password, title, update_password. */
    public ResetPasswordBinding(ConstraintLayout constraintLayout, Space space, YYButton yYButton, EditItemBinding editItemBinding, EditItemBinding editItemBinding2, VerifyCodeBinding2 verifyCodeBinding2, YYButton yYButton2) {
        this.root = constraintLayout;
        this.base = space;
        this.cancel = yYButton;
        this.confirmPassword = editItemBinding;
        this.newPassword = editItemBinding2;
        this.title = verifyCodeBinding2;
        this.updatePassword = yYButton2;
        // Each constructor must assign every final field, so the other page's fields are set to
        // null here.
        this.inputCode = null;
        this.resend = null;
        this.tips = null;
        this.v2 = null;
        this.v3 = null;
    }

    /** Change-email verify-code page: input_code, resend, tips, title, v2, v3. */
    public ResetPasswordBinding(ConstraintLayout constraintLayout, VerifyCodeEditText verifyCodeEditText, TextView textView, TextView textView2, VerifyCodeBinding2 verifyCodeBinding2, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = constraintLayout;
        this.inputCode = verifyCodeEditText;
        this.resend = textView;
        this.tips = textView2;
        this.title = verifyCodeBinding2;
        this.v2 = linearLayout;
        this.v3 = linearLayout2;
        this.base = null;
        this.cancel = null;
        this.confirmPassword = null;
        this.newPassword = null;
        this.updatePassword = null;
    }
}
