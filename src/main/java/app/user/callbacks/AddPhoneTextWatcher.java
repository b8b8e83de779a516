/*
 * Validates the add-phone page's phone number field on each text change. It sets the field error
 * and the activity's phoneValid flag, then refreshes the submit state.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.donner.viewbinding.EditItemBinding;
import com.garlavio.control.R;
import com.garlavio.user.pages.AddPhonePrepareActivity;

public final class AddPhoneTextWatcher implements TextWatcher {
    public final AddPhonePrepareActivity activity;

    public AddPhoneTextWatcher(AddPhonePrepareActivity addPhonePrepareActivity) {
        this.activity = addPhonePrepareActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only exactly 11 characters can pass: 0 gives the empty error, 12 or more gives the
        // too-long error, and 1 to 10 gives the invalid error even when the pattern matches.
        if (charSequence == null || charSequence.length() == 0) {
            ((EditItemBinding) this.activity.binding.third).root.setError(R.string.phone_empty);
            this.activity.phoneValid = false;
        } else if (charSequence.length() > 11) {
            ((EditItemBinding) this.activity.binding.third).root.setError(R.string.phone_too_long);
            this.activity.phoneValid = false;
        } else {
            String obj = charSequence.toString();
            AddPhonePrepareActivity addPhonePrepareActivity = this.activity;
            // The text must also match Android's Patterns.PHONE. For example, an 11-character
            // string containing letters fails here and shows the invalid error.
            if (!Patterns.PHONE.matcher(obj).matches() || charSequence.toString().length() < 11) {
                ((EditItemBinding) this.activity.binding.third).root.setError(R.string.phone_invalid);
                this.activity.phoneValid = false;
            } else {
                ((EditItemBinding) this.activity.binding.third).root.setError(null);
                if (!addPhonePrepareActivity.phoneValid) {
                    addPhonePrepareActivity.phoneValid = true;
                }
            }
        }
        // Runs after every branch, so the submit button follows the phoneValid value just set.
        this.activity.updateSubmitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
