/*
 * Checks the password field of the add-email screen on every text change, accepting a length from
 * 8 to 30 inclusive. It sets the error on binding.second, stores the result in the activity's
 * passwordHidden flag and then refreshes the submit button.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.donner.viewbinding.EditItemBinding;
import com.garlavio.control.R;
import com.garlavio.user.pages.AddEmailPrepareActivity;

public final class AddEmailPasswordWatcher implements TextWatcher {

    public final AddEmailPrepareActivity activity;

    public AddEmailPasswordWatcher(AddEmailPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null counts as too short. For example 7 characters give the too-short error, 8 or 30 are
        // accepted with the error cleared, and 31 give the too-long error.
        if (s != null && s.length() >= 8) {
            if (s.length() <= 30) {
                ((EditItemBinding) activity.binding.second).root.setError(null);
                if (!activity.passwordHidden) activity.passwordHidden = true;
            } else {
                ((EditItemBinding) activity.binding.second).root.setError(R.string.password_too_long);
                activity.passwordHidden = false;
            }
        } else {
            ((EditItemBinding) activity.binding.second).root.setError(R.string.password_too_short);
            activity.passwordHidden = false;
        }
        // Runs after every branch, so the button reflects the flag just written.
        activity.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
