/*
 * Validates the confirmation password as it is typed. It applies the same 8-to-30 character bounds
 * as the password field, then requires an exact match with the password field's current text.
 * Errors go to the confirmation item, and the outcome is stored in the activity's confirmValid
 * flag. If the binding is still unset, every path throws.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlavio.control.R;
import com.garlavio.user.pages.AddPasswordActivity;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.AddPasswordBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPasswordTextWatcher implements TextWatcher {
    public final AddPasswordActivity activity;

    public ConfirmPasswordTextWatcher(AddPasswordActivity addPasswordActivity) {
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
        // Null or 7-character text gives password_too_short and 31 characters gives
        // password_too_long; both set confirmValid to false.
        if (charSequence == null || charSequence.length() < 8) {
            AddPasswordBinding verifyTypeBinding = this.activity.binding;
            if (verifyTypeBinding != null) {
                ((EditItemBinding) verifyTypeBinding.confirmInput).root.setError(R.string.password_too_short);
                filled = false;
            } else {
                // This helper always throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (charSequence.length() > 30) {
            AddPasswordBinding verifyTypeBinding2 = this.activity.binding;
            if (verifyTypeBinding2 != null) {
                ((EditItemBinding) verifyTypeBinding2.confirmInput).root.setError(R.string.password_too_long);
                filled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Errors are shown on confirmInput, while the text being compared comes from
            // passwordInput.
            String text = charSequence.toString();
            AddPasswordBinding verifyTypeBinding3 = this.activity.binding;
            if (verifyTypeBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (Intrinsics.areEqual(text, ((EditItemBinding) verifyTypeBinding3.passwordInput).editText.getText().toString())) {
                AddPasswordBinding verifyTypeBinding4 = this.activity.binding;
                if (verifyTypeBinding4 != null) {
                    ((EditItemBinding) verifyTypeBinding4.confirmInput).root.setError(null);
                    // A flag that is already true is left as is, which avoids a redundant write.
                    if (this.activity.confirmValid) {
                        return;
                    }
                    filled = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                AddPasswordBinding verifyTypeBinding5 = this.activity.binding;
                if (verifyTypeBinding5 != null) {
                    ((EditItemBinding) verifyTypeBinding5.confirmInput).root.setError(R.string.not_same_password);
                    // A mismatch clears the flag even if an earlier text had matched.
                    filled = false;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // This line gets true only on a first match, and false after any length or mismatch
        // failure.
        AddPasswordActivity addPasswordActivity = this.activity;
        addPasswordActivity.confirmValid = filled;
    }
}
