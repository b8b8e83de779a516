/*
 * Observer tied to a SignUpFragment that reads the fragment's binding on each change and sets the
 * focus flags of the inputEmail edit text.
 */
package app.user.callbacks;

import androidx.lifecycle.Observer;
import app.donner.viewbinding.DialogBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes the sign-up account field focusable only while the observed value is TRUE.
 */
public final class EditFocusObserver implements Observer<Object> {
    private final SignUpFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A null value is not equal to TRUE, so it is handled the same as FALSE.
        Boolean bool = (Boolean) obj;
        DialogBinding dialogBinding = this.fragment.binding;
        // A null binding throws UninitializedPropertyAccessException, and the binding is read
        // again before the touch-mode call.
        if (dialogBinding != null) {
            // For a non-TRUE value only the focusable flag is set, to false; touch-mode
            // focusability is switched on only in the TRUE branch below.
            dialogBinding.inputEmail.editText.setFocusable(Intrinsics.areEqual(bool, Boolean.TRUE));
            if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                DialogBinding dialogBinding2 = this.fragment.binding;
                if (dialogBinding2 != null) {
                    dialogBinding2.inputEmail.editText.setFocusableInTouchMode(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public EditFocusObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }
}
