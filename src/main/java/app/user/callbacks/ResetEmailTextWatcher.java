/*
 * Validates the email field on the reset-password email page on each text change, setting the
 * field's error and the activity's inputValid flag.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.donner.viewbinding.EditItemBinding;
import com.garlavio.control.R;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;

public final class ResetEmailTextWatcher implements TextWatcher {
    public final ResetPasswordInputEmailActivity activity;

    public ResetEmailTextWatcher(ResetPasswordInputEmailActivity resetPasswordInputEmailActivity) {
        this.activity = resetPasswordInputEmailActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only lengths 1 to 50 go on to the format check. Empty or null text shows the empty
        // error, and 51 or more characters shows the too-long error.
        if (charSequence == null || charSequence.length() == 0) {
            ((EditItemBinding) this.activity.binding.emailInput).root.setError(R.string.email_empty);
            this.activity.inputValid = false;
        } else if (charSequence.length() > 50) {
            ((EditItemBinding) this.activity.binding.emailInput).root.setError(R.string.email_too_long);
            this.activity.inputValid = false;
        } else {
            String obj = charSequence.toString();
            ResetPasswordInputEmailActivity resetPasswordInputEmailActivity = this.activity;
            // The format check uses Android's Patterns.EMAIL_ADDRESS, so a plain word with no @
            // fails and shows the invalid error. The early return then skips clearing that error.
            if (!Patterns.EMAIL_ADDRESS.matcher(obj).matches()) {
                ((EditItemBinding) this.activity.binding.emailInput).root.setError(R.string.email_invalid);
                this.activity.inputValid = false;
                return;
            }
            ((EditItemBinding) this.activity.binding.emailInput).root.setError(null);
            if (!resetPasswordInputEmailActivity.inputValid) {
                resetPasswordInputEmailActivity.inputValid = true;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
