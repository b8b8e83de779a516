package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlavio.control.R;
import com.garlavio.user.pages.ResetPasswordFinalActivity;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ResetPasswordBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Validates the new password on the reset screen and records in retypePasswordFilled whether it
 * matches the retyped password.
 */
public final class ResetPasswordFinalTextWatcher implements TextWatcher {
    public final ResetPasswordFinalActivity activity;

    public ResetPasswordFinalTextWatcher(ResetPasswordFinalActivity resetPasswordFinalActivity) {
        this.activity = resetPasswordFinalActivity;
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
        // Length rules are the same as when adding a password: 8 to 30 characters inclusive, with
        // null treated as too short.
        if (charSequence == null || charSequence.length() < 8) {
            ResetPasswordBinding resetPasswordBinding = this.activity.binding;
            if (resetPasswordBinding != null) {
                ((EditItemBinding) resetPasswordBinding.newPassword).root.setError(R.string.password_too_short);
                filled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (charSequence.length() > 30) {
            ResetPasswordBinding resetPasswordBinding2 = this.activity.binding;
            if (resetPasswordBinding2 != null) {
                ((EditItemBinding) resetPasswordBinding2.newPassword).root.setError(R.string.password_too_long);
                filled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Only a password of valid length is compared with the retype field; its error is
            // always shown on the new password item.
            String text = charSequence.toString();
            ResetPasswordBinding resetPasswordBinding3 = this.activity.binding;
            if (resetPasswordBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (Intrinsics.areEqual(text, ((EditItemBinding) resetPasswordBinding3.confirmPassword).editText.getText().toString())) {
                ResetPasswordBinding resetPasswordBinding4 = this.activity.binding;
                if (resetPasswordBinding4 != null) {
                    ((EditItemBinding) resetPasswordBinding4.newPassword).root.setError(null);
                    // Skips the write when the flag is already true.
                    if (this.activity.retypePasswordFilled) {
                        return;
                    }
                    filled = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // A mismatch clears the flag even though the length is valid.
                ResetPasswordBinding resetPasswordBinding5 = this.activity.binding;
                if (resetPasswordBinding5 != null) {
                    ((EditItemBinding) resetPasswordBinding5.newPassword).root.setError(R.string.not_same_password);
                    filled = false;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Only editing this field updates the flag; a later edit of the retype field alone does
        // not.
        ResetPasswordFinalActivity resetPasswordFinalActivity = this.activity;
        resetPasswordFinalActivity.retypePasswordFilled = filled;
    }
}
