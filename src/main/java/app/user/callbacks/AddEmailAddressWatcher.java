/*
 * Checks the email field of the add-email screen on every text change. It shows an error on the
 * field bound as binding.first and records the result in the activity's emailFilled flag. In every
 * branch it then calls updateSubmitButton, so the button follows the new flag.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.donner.viewbinding.EditItemBinding;
import com.garlavio.control.R;
import com.garlavio.user.pages.AddEmailPrepareActivity;

public final class AddEmailAddressWatcher implements TextWatcher {

    public final AddEmailPrepareActivity activity;

    public AddEmailAddressWatcher(AddEmailPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or empty text shows the empty-email error and clears the flag, then returns early
        // after updating the button.
        if (s == null || s.length() == 0) {
            ((EditItemBinding) activity.binding.first).root.setError(R.string.email_empty);
            activity.emailFilled = false;
            activity.updateSubmitButton();
            return;
        }
        // Length is checked before the pattern, so a 51-character string gets the too-long error
        // without being matched; 50 characters or fewer go on to the format check.
        if (s.length() <= 50) {
            if (!Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                ((EditItemBinding) activity.binding.first).root.setError(R.string.email_invalid);
                activity.emailFilled = false;
            } else {
                ((EditItemBinding) activity.binding.first).root.setError(null);
                // Either way emailFilled ends up true once the text matches the email pattern.
                if (!activity.emailFilled) activity.emailFilled = true;
            }
        } else {
            ((EditItemBinding) activity.binding.first).root.setError(R.string.email_too_long);
            activity.emailFilled = false;
        }
        activity.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
