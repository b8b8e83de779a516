/*
 * Observes a value and uses it to decide whether the fragment's contact edit text can take focus.
 * TRUE makes the field focusable, including in touch mode, and any other value makes it
 * unfocusable.
 */
package app.user.callbacks;

import app.donner.viewbinding.SignInGetVerifyCodeBinding;
import androidx.lifecycle.Observer;
import app.donner.viewbinding.EditItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneFocusObserver implements Observer<Object> {
    public final SignInVerifyCodeFragment host;

    public PhoneFocusObserver(SignInVerifyCodeFragment signInVerifyCodeFragment) {
        super();
        this.host = signInVerifyCodeFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The observed value must be a Boolean or null; any other type throws ClassCastException
        // here.
        Boolean verifyType = (Boolean) value;
        SignInGetVerifyCodeBinding signInGetVerifyCodeBinding = this.host.binding;
        if (signInGetVerifyCodeBinding != null) {
            ((EditItemBinding) signInGetVerifyCodeBinding.inputEmail).editText.setFocusable(Intrinsics.areEqual(verifyType, Boolean.TRUE));
            if (Intrinsics.areEqual(verifyType, Boolean.TRUE)) {
                SignInGetVerifyCodeBinding signInGetVerifyCodeBinding2 = this.host.binding;
                if (signInGetVerifyCodeBinding2 != null) {
                    ((EditItemBinding) signInGetVerifyCodeBinding2.inputEmail).editText.setFocusableInTouchMode(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
