/*
 * Validates the contact field on the reset-password screen as it is typed. It treats the text as a
 * phone number when the activity's verify type is 0 and as an email address otherwise. Each change
 * shows or clears an error on the dialog's input item, records the outcome through setInputValid
 * and finishes with updateSubmitButton on the activity. The checks run in order: empty, too long,
 * then format.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import com.garlavio.control.R;
import com.garlavio.user.pages.ResetPasswordInputActivity;

import app.donner.viewbinding.DialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordInputTextWatcher implements TextWatcher {
    /**
     * The activity that supplies the verify type and the binding, and that owns the input-valid
     * state.
     */
    public final ResetPasswordInputActivity activity;

    public ResetPasswordInputTextWatcher(ResetPasswordInputActivity resetPasswordInputActivity) {
        this.activity = resetPasswordInputActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ResetPasswordInputActivity resetPasswordInputActivity;
        // Null and empty text are handled the same way: the error message depends on the verify
        // type, and the input is marked invalid.
        if (charSequence == null || charSequence.length() == 0) {
            // getVerifyType() is read at each decision instead of being stored, so every check
            // follows the activity's current value.
            if (this.activity.getVerifyType() == 0) {
                DialogBinding dialogBinding = this.activity.binding;
                if (dialogBinding != null) {
                    dialogBinding.input.root.setError(R.string.phone_empty);
                } else {
                    // This Kotlin helper always throws, so the throw null after it only satisfies
                    // Java's flow analysis.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                DialogBinding dialogBinding2 = this.activity.binding;
                if (dialogBinding2 != null) {
                    dialogBinding2.input.root.setError(R.string.email_empty);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            resetPasswordInputActivity = this.activity;
            resetPasswordInputActivity.setInputValid(false);
        } else {
            // The length limit depends on the type: 11 characters for a phone and 50 for an email.
            // A 12-character phone or a 51-character email fails here without a format check.
            if (charSequence.length() > (this.activity.getVerifyType() == 0 ? 11 : 50)) {
                if (this.activity.getVerifyType() == 0) {
                    DialogBinding dialogBinding3 = this.activity.binding;
                    if (dialogBinding3 != null) {
                        dialogBinding3.input.root.setError(R.string.phone_too_long);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    DialogBinding dialogBinding4 = this.activity.binding;
                    if (dialogBinding4 != null) {
                        dialogBinding4.input.root.setError(R.string.email_too_long);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Both too-long cases mark the input invalid, whatever its state was before.
                resetPasswordInputActivity = this.activity;
                resetPasswordInputActivity.setInputValid(false);
            } else {
                if (this.activity.getVerifyType() == 0) {
                    String phone = charSequence.toString();
                    Intrinsics.checkNotNullParameter(phone, "phone");
                    // A phone passes only if it matches Patterns.PHONE and has at least 11
                    // characters; with the limit above, that means exactly 11, so "12345" gets
                    // phone_invalid.
                    if (!Patterns.PHONE.matcher(phone).matches() || charSequence.toString().length() < 11) {
                        DialogBinding dialogBinding5 = this.activity.binding;
                        if (dialogBinding5 != null) {
                            dialogBinding5.input.root.setError(R.string.phone_invalid);
                            this.activity.setInputValid(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        DialogBinding dialogBinding6 = this.activity.binding;
                        if (dialogBinding6 != null) {
                            dialogBinding6.input.root.setError(null);
                            ResetPasswordInputActivity resetPasswordInputActivity2 = this.activity;
                            // setInputValid(true) is called only when the state is currently
                            // false, so repeated valid edits do not set it again.
                            if (!resetPasswordInputActivity2.getInputValid()) {
                                resetPasswordInputActivity2.setInputValid(true);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    String email = charSequence.toString();
                    Intrinsics.checkNotNullParameter(email, "email");
                    // Emails are checked only against Patterns.EMAIL_ADDRESS, with no minimum
                    // length other than being non-empty.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        DialogBinding dialogBinding7 = this.activity.binding;
                        if (dialogBinding7 != null) {
                            dialogBinding7.input.root.setError(R.string.email_invalid);
                            // An invalid email marks the input invalid even if a previous text was
                            // valid.
                            this.activity.setInputValid(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        DialogBinding dialogBinding8 = this.activity.binding;
                        if (dialogBinding8 != null) {
                            dialogBinding8.input.root.setError(null);
                            ResetPasswordInputActivity resetPasswordInputActivity3 = this.activity;
                            if (!resetPasswordInputActivity3.getInputValid()) {
                                resetPasswordInputActivity3.setInputValid(true);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                resetPasswordInputActivity = this.activity;
            }
        }
        // Every path that gets past the binding checks reaches this call, so the submit button is
        // refreshed after each change.
        resetPasswordInputActivity.updateSubmitButton();
    }
}
