package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlavio.control.R;
import com.garlavio.user.pages.AddPasswordActivity;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.VerifyTypeBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Checks the confirm password field of AddPasswordActivity against length rules and against the
 * first password field.
 */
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
        // Uses the same 8 to 30 character bounds as the first field, with null treated as too
        // short.
        if (charSequence == null || charSequence.length() < 8) {
            VerifyTypeBinding verifyTypeBinding = this.activity.binding;
            if (verifyTypeBinding != null) {
                ((EditItemBinding) verifyTypeBinding.verifyTypeLayout).root.setError(R.string.password_too_short);
                filled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (charSequence.length() > 30) {
            VerifyTypeBinding verifyTypeBinding2 = this.activity.binding;
            if (verifyTypeBinding2 != null) {
                ((EditItemBinding) verifyTypeBinding2.verifyTypeLayout).root.setError(R.string.password_too_long);
                filled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Errors are shown on verifyTypeLayout, while the text being compared comes from
            // verifyTypeText.
            String text = charSequence.toString();
            VerifyTypeBinding verifyTypeBinding3 = this.activity.binding;
            if (verifyTypeBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (Intrinsics.areEqual(text, ((EditItemBinding) verifyTypeBinding3.verifyTypeText).editText.getText().toString())) {
                VerifyTypeBinding verifyTypeBinding4 = this.activity.binding;
                if (verifyTypeBinding4 != null) {
                    ((EditItemBinding) verifyTypeBinding4.verifyTypeLayout).root.setError(null);
                    // Returns early when the flag is already true, avoiding a redundant write.
                    if (this.activity.confirmValid) {
                        return;
                    }
                    filled = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                VerifyTypeBinding verifyTypeBinding5 = this.activity.binding;
                if (verifyTypeBinding5 != null) {
                    ((EditItemBinding) verifyTypeBinding5.verifyTypeLayout).root.setError(R.string.not_same_password);
                    filled = false;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached by every failing branch and by a first success, so the flag follows the latest
        // check.
        AddPasswordActivity addPasswordActivity = this.activity;
        addPasswordActivity.confirmValid = filled;
    }
}
