/*
 * Checks the password length in ChangeEmailPrepareActivity on every text change and stores the
 * outcome in the activity's emailFilled flag. Lengths from 8 to 30 characters inclusive clear the
 * error on the actionButton row and set the flag. Shorter text, including null or empty, gets
 * password_too_short, and longer text gets password_too_long; both clear the flag.
 * updateButtonState is then called, so the button follows the new flag.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ScreenBinding;

import com.garlavio.control.R;
import com.garlavio.user.pages.ChangeEmailPrepareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordLengthWatcher implements TextWatcher {
    private final ChangeEmailPrepareActivity activity;

    /**
     * Only onTextChanged validates; this hook and afterTextChanged are empty.
     */
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, a 7-character entry fails here, while an 8-character one goes on to the
        // upper bound check.
        if (s == null || s.length() < 8) {
            ChangeEmailPrepareActivity changeEmailPrepareActivity = this.activity;
            ScreenBinding screenBinding = changeEmailPrepareActivity.binding;
            // A null binding throws UninitializedPropertyAccessException, so neither the flag nor
            // the button is updated.
            if (screenBinding != null) {
                ((EditItemBinding) screenBinding.actionButton).root.setError(R.string.password_too_short);
                this.activity.emailFilled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (s.length() > 30) {
            ChangeEmailPrepareActivity changeEmailPrepareActivity2 = this.activity;
            ScreenBinding screenBinding2 = changeEmailPrepareActivity2.binding;
            if (screenBinding2 != null) {
                ((EditItemBinding) screenBinding2.actionButton).root.setError(R.string.password_too_long);
                this.activity.emailFilled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ChangeEmailPrepareActivity changeEmailPrepareActivity3 = this.activity;
            ScreenBinding screenBinding3 = changeEmailPrepareActivity3.binding;
            if (screenBinding3 != null) {
                ((EditItemBinding) screenBinding3.actionButton).root.setError(null);
                this.activity.emailFilled = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Runs after all three outcomes, so an error also refreshes the button.
        ChangeEmailPrepareActivity changeEmailPrepareActivity4 = this.activity;
        changeEmailPrepareActivity4.updateButtonState();
    }

    @Override public final void afterTextChanged(Editable s) {}

    public PasswordLengthWatcher(ChangeEmailPrepareActivity changeEmailPrepareActivity) {
        this.activity = changeEmailPrepareActivity;
    }
}
