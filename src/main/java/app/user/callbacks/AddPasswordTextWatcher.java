/*
 * Checks the length of the password field as the user types. It shows or clears an error on the
 * password item and stores the outcome in the activity's passwordValid flag. Text of 8 to 30
 * characters is accepted; null, shorter or longer text is rejected. Each branch reads the
 * activity's binding and throws if it is not yet set.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlavio.control.R;
import com.garlavio.user.pages.AddPasswordActivity;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.AddPasswordBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AddPasswordTextWatcher implements TextWatcher {
    public final AddPasswordActivity activity;

    public AddPasswordTextWatcher(AddPasswordActivity addPasswordActivity) {
        this.activity = addPasswordActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean filled;
        // The bounds are inclusive: 7 characters gives password_too_short, 8 and 30 pass, and 31
        // gives password_too_long.
        if (charSequence == null || charSequence.length() < 8) {
            AddPasswordBinding verifyTypeBinding = this.activity.binding;
            if (verifyTypeBinding != null) {
                ((EditItemBinding) verifyTypeBinding.passwordInput).root.setError(R.string.password_too_short);
                filled = false;
            } else {
                // The Kotlin helper always throws for an unset binding; the throw null that
                // follows only satisfies Java's flow analysis.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (charSequence.length() > 30) {
            AddPasswordBinding verifyTypeBinding2 = this.activity.binding;
            if (verifyTypeBinding2 != null) {
                ((EditItemBinding) verifyTypeBinding2.passwordInput).root.setError(R.string.password_too_long);
                filled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            AddPasswordBinding verifyTypeBinding3 = this.activity.binding;
            if (verifyTypeBinding3 != null) {
                ((EditItemBinding) verifyTypeBinding3.passwordInput).root.setError(null);
                // When the flag is already true, the write is skipped; the stored value would be
                // the same either way.
                if (this.activity.passwordValid) {
                    return;
                }
                filled = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        AddPasswordActivity addPasswordActivity = this.activity;
        // Only the too-short and too-long branches reach this line with false.
        addPasswordActivity.passwordValid = filled;
    }
}
