/*
 * Checks the new-password field of the final reset-password screen on every text change. It
 * accepts a length from 8 to 30 inclusive, sets the field's error message and records the result
 * in the activity's newPasswordFilled flag. No other activity method is called here.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.donner.viewbinding.EditItemBinding;
import com.garlavio.control.R;
import com.garlavio.user.pages.ResetPasswordFinalActivity;

public final class ResetPasswordWatcher implements TextWatcher {

    public final ResetPasswordFinalActivity activity;

    public ResetPasswordWatcher(ResetPasswordFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null counts as too short. For example 5 characters give too-short, 12 are accepted and
        // clear the error, and 40 give too-long.
        if (s != null && s.length() >= 8) {
            if (s.length() <= 30) {
                ((EditItemBinding) activity.binding.newPassword).root.setError(null);
                // Either way the flag ends up true for any accepted length.
                if (!activity.newPasswordFilled) activity.newPasswordFilled = true;
            } else {
                ((EditItemBinding) activity.binding.newPassword).root.setError(R.string.password_too_long);
                activity.newPasswordFilled = false;
            }
        } else {
            ((EditItemBinding) activity.binding.newPassword).root.setError(R.string.password_too_short);
            activity.newPasswordFilled = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
