/*
 * Validates the sign-in contact field as the user types. It treats the text as a phone number when
 * the owner fragment's verify type is 0 and as an email address otherwise. Each change sets or
 * clears an error on the input item, updates the fragment's submit-enabled state and ends with
 * updateSubmitButton on the fragment. The checks run in order: empty, too long, then format. The
 * fragment's binding must be set before any text arrives, or each branch throws.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import com.garlavio.control.R;

import app.donner.viewbinding.SignInGetVerifyCodeBinding;
import app.donner.viewbinding.EditItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ContactInputTextWatcher implements TextWatcher {
    /**
     * The fragment whose binding, verify type and submit state this watcher reads and writes.
     */
    public final SignInVerifyCodeFragment owner;

    public ContactInputTextWatcher(SignInVerifyCodeFragment signInVerifyCodeFragment) {
        this.owner = signInVerifyCodeFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SignInVerifyCodeFragment signInVerifyCodeFragment;
        // Null and empty text are treated alike: the error message depends on the verify type, and
        // submission is disabled.
        if (charSequence == null || charSequence.length() == 0) {
            // getVerifyType() is read again at each decision instead of being cached, so every
            // check uses the fragment's current value.
            if (this.owner.getVerifyType() == 0) {
                SignInGetVerifyCodeBinding signInGetVerifyCodeBinding = this.owner.binding;
                if (signInGetVerifyCodeBinding != null) {
                    ((EditItemBinding) signInGetVerifyCodeBinding.inputEmail).root.setError(R.string.phone_empty);
                } else {
                    // The Kotlin helper always throws, so the throw null after it exists only for
                    // Java's flow analysis.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                SignInGetVerifyCodeBinding signInGetVerifyCodeBinding2 = this.owner.binding;
                if (signInGetVerifyCodeBinding2 != null) {
                    ((EditItemBinding) signInGetVerifyCodeBinding2.inputEmail).root.setError(R.string.email_empty);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            signInVerifyCodeFragment = this.owner;
            signInVerifyCodeFragment.setSubmitEnabled(false);
        } else {
            // The maximum length depends on the type: 11 characters for a phone and 50 for an
            // email. A 12-digit phone or a 51-character email is rejected here, before any format
            // check.
            if (charSequence.length() > (this.owner.getVerifyType() == 0 ? 11 : 50)) {
                if (this.owner.getVerifyType() == 0) {
                    SignInGetVerifyCodeBinding signInGetVerifyCodeBinding3 = this.owner.binding;
                    if (signInGetVerifyCodeBinding3 != null) {
                        ((EditItemBinding) signInGetVerifyCodeBinding3.inputEmail).root.setError(R.string.phone_too_long);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    SignInGetVerifyCodeBinding signInGetVerifyCodeBinding4 = this.owner.binding;
                    if (signInGetVerifyCodeBinding4 != null) {
                        ((EditItemBinding) signInGetVerifyCodeBinding4.inputEmail).root.setError(R.string.email_too_long);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Both too-long cases disable submission whatever its previous state was.
                signInVerifyCodeFragment = this.owner;
                signInVerifyCodeFragment.setSubmitEnabled(false);
            } else {
                if (this.owner.getVerifyType() == 0) {
                    String phone = charSequence.toString();
                    Intrinsics.checkNotNullParameter(phone, "phone");
                    // Longer text was already rejected, so a phone must be exactly 11 characters
                    // and also match Patterns.PHONE; "12345" fails the length test and gets
                    // phone_invalid.
                    if (!Patterns.PHONE.matcher(phone).matches() || charSequence.toString().length() < 11) {
                        SignInGetVerifyCodeBinding signInGetVerifyCodeBinding5 = this.owner.binding;
                        if (signInGetVerifyCodeBinding5 != null) {
                            ((EditItemBinding) signInGetVerifyCodeBinding5.inputEmail).root.setError(R.string.phone_invalid);
                            // An invalid phone disables submission even if an earlier, valid text
                            // had enabled it.
                            this.owner.setSubmitEnabled(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        SignInGetVerifyCodeBinding signInGetVerifyCodeBinding6 = this.owner.binding;
                        if (signInGetVerifyCodeBinding6 != null) {
                            ((EditItemBinding) signInGetVerifyCodeBinding6.inputEmail).root.setError(null);
                            SignInVerifyCodeFragment signInVerifyCodeFragment2 = this.owner;
                            // Submission is enabled only when it is not enabled already, so an
                            // enabled state is not set again.
                            if (!signInVerifyCodeFragment2.getSubmitEnabled()) {
                                signInVerifyCodeFragment2.setSubmitEnabled(true);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    String email = charSequence.toString();
                    Intrinsics.checkNotNullParameter(email, "email");
                    // Emails are checked only against Patterns.EMAIL_ADDRESS; there is no minimum
                    // length other than being non-empty.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        SignInGetVerifyCodeBinding signInGetVerifyCodeBinding7 = this.owner.binding;
                        if (signInGetVerifyCodeBinding7 != null) {
                            ((EditItemBinding) signInGetVerifyCodeBinding7.inputEmail).root.setError(R.string.email_invalid);
                            // Invalid emails disable submission in the same way as invalid phones.
                            this.owner.setSubmitEnabled(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        SignInGetVerifyCodeBinding signInGetVerifyCodeBinding8 = this.owner.binding;
                        if (signInGetVerifyCodeBinding8 != null) {
                            ((EditItemBinding) signInGetVerifyCodeBinding8.inputEmail).root.setError(null);
                            SignInVerifyCodeFragment signInVerifyCodeFragment3 = this.owner;
                            if (!signInVerifyCodeFragment3.getSubmitEnabled()) {
                                signInVerifyCodeFragment3.setSubmitEnabled(true);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                signInVerifyCodeFragment = this.owner;
            }
        }
        // Every branch that passes the binding checks ends here, so updateSubmitButton runs after
        // each change whatever the outcome.
        signInVerifyCodeFragment.updateSubmitButton();
    }
}
