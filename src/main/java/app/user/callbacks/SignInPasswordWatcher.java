/*
 * Checks the sign-in password field on every text change, accepting a length from 8 to 30
 * inclusive. It sets the field's error, stores the result in the fragment's passwordValid flag and
 * then refreshes the sign-in button.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.donner.viewbinding.EditItemBinding;
import com.garlavio.control.R;

public final class SignInPasswordWatcher implements TextWatcher {

    public final SignInFragment fragment;

    public SignInPasswordWatcher(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null counts as too short. For example 7 characters give too-short, 8 to 30 clear the
        // error, and 31 give too-long.
        if (s != null && s.length() >= 8) {
            if (s.length() <= 30) {
                ((EditItemBinding) fragment.binding.inputPassword).root.setError(null);
                if (!fragment.passwordValid) fragment.passwordValid = true;
            } else {
                ((EditItemBinding) fragment.binding.inputPassword).root.setError(R.string.password_too_long);
                fragment.passwordValid = false;
            }
        } else {
            ((EditItemBinding) fragment.binding.inputPassword).root.setError(R.string.password_too_short);
            fragment.passwordValid = false;
        }
        // Runs after every branch, so the button reflects both current flags.
        fragment.updateSignInButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
