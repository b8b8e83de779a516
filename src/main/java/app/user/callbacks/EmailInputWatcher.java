/*
 * Validates the email field of ChangeEmailPrepareActivity on every text change and records the
 * result in the activity's passwordFilled flag. The checks run in order: empty, longer than 50
 * characters, then Android's Patterns.EMAIL_ADDRESS. Each failure sets an error string on the
 * secondaryList row and clears the flag, while a match clears the error and sets the flag. Every
 * path that does not throw ends by calling updateButtonState, so the button follows the flag just
 * written.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ScreenBinding;

import com.garlavio.control.R;
import com.garlavio.user.pages.ChangeEmailPrepareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EmailInputWatcher implements TextWatcher {
    private final ChangeEmailPrepareActivity activity;

    /**
     * Only onTextChanged validates; this hook and afterTextChanged are empty.
     */
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or empty text gets email_empty and never reaches the pattern check.
        if (s == null || s.length() == 0) {
            ChangeEmailPrepareActivity changeEmailPrepareActivity = this.activity;
            ScreenBinding screenBinding = changeEmailPrepareActivity.binding;
            // A null binding throws UninitializedPropertyAccessException before the flag or the
            // button state changes.
            if (screenBinding != null) {
                ((EditItemBinding) screenBinding.secondaryList).root.setError(R.string.email_empty);
                this.activity.passwordFilled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (s.length() > 50) {
            ChangeEmailPrepareActivity changeEmailPrepareActivity2 = this.activity;
            ScreenBinding screenBinding2 = changeEmailPrepareActivity2.binding;
            if (screenBinding2 != null) {
                ((EditItemBinding) screenBinding2.secondaryList).root.setError(R.string.email_too_long);
                this.activity.passwordFilled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            boolean matches = Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches();
            if (matches) {
                ChangeEmailPrepareActivity changeEmailPrepareActivity3 = this.activity;
                ScreenBinding screenBinding3 = changeEmailPrepareActivity3.binding;
                if (screenBinding3 != null) {
                    ((EditItemBinding) screenBinding3.secondaryList).root.setError(null);
                    ChangeEmailPrepareActivity changeEmailPrepareActivity4 = this.activity;
                    if (!changeEmailPrepareActivity4.passwordFilled) {
                        changeEmailPrepareActivity4.passwordFilled = true;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                ChangeEmailPrepareActivity changeEmailPrepareActivity5 = this.activity;
                ScreenBinding screenBinding4 = changeEmailPrepareActivity5.binding;
                if (screenBinding4 != null) {
                    ((EditItemBinding) screenBinding4.secondaryList).root.setError(R.string.email_invalid);
                    this.activity.passwordFilled = false;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached after every branch that does not throw, including the error branches, so a
        // failing entry also updates the button.
        ChangeEmailPrepareActivity changeEmailPrepareActivity6 = this.activity;
        changeEmailPrepareActivity6.updateButtonState();
    }

    @Override public final void afterTextChanged(Editable s) {}

    public EmailInputWatcher(ChangeEmailPrepareActivity changeEmailPrepareActivity) {
        this.activity = changeEmailPrepareActivity;
    }
}
