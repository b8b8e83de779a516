/*
 * Validates the phone field of ResetPasswordInputPhoneActivity on each text change and writes the
 * result to the activity's inputValid flag. Empty text, text over 11 characters and text rejected
 * by Patterns.PHONE each set an error on the secondaryList row, then fall through to the line that
 * clears inputValid. Only a match clears the error, sets the flag and returns early.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ScreenBinding;

import com.garlavio.control.R;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneInputWatcher implements TextWatcher {
    private final ResetPasswordInputPhoneActivity activity;

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity = this.activity;
            ScreenBinding screenBinding = resetPasswordInputPhoneActivity.binding;
            // A null binding throws UninitializedPropertyAccessException before inputValid is
            // touched.
            if (screenBinding != null) {
                ((EditItemBinding) screenBinding.secondaryList).root.setError(R.string.phone_empty);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (s.length() > 11) {
            ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity2 = this.activity;
            ScreenBinding screenBinding2 = resetPasswordInputPhoneActivity2.binding;
            if (screenBinding2 != null) {
                ((EditItemBinding) screenBinding2.secondaryList).root.setError(R.string.phone_too_long);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Patterns.PHONE also accepts separators such as spaces, dashes, dots, parentheses and
            // a leading +, and those count toward the 11-character limit above. It needs at least
            // three characters, so a two-digit entry gets phone_invalid.
            boolean matches = Patterns.PHONE.matcher(s.toString()).matches();
            if (matches) {
                ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity3 = this.activity;
                ScreenBinding screenBinding3 = resetPasswordInputPhoneActivity3.binding;
                if (screenBinding3 != null) {
                    ((EditItemBinding) screenBinding3.secondaryList).root.setError(null);
                    ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity4 = this.activity;
                    if (!resetPasswordInputPhoneActivity4.inputValid) {
                        resetPasswordInputPhoneActivity4.inputValid = true;
                        // Returning here skips the reset at the end of the method, which is the
                        // only way inputValid is left true.
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity5 = this.activity;
            ScreenBinding screenBinding4 = resetPasswordInputPhoneActivity5.binding;
            if (screenBinding4 != null) {
                ((EditItemBinding) screenBinding4.secondaryList).root.setError(R.string.phone_invalid);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached by every failing branch, so inputValid is false after any error.
        this.activity.inputValid = false;
    }

    @Override public final void afterTextChanged(Editable s) {}

    public PhoneInputWatcher(ResetPasswordInputPhoneActivity resetPasswordInputPhoneActivity) {
        this.activity = resetPasswordInputPhoneActivity;
    }
}
