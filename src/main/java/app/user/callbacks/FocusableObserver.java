/*
 * Follows a Boolean value on the sign-in fragment's email field. TRUE makes the field focusable
 * both by key and by touch; any other value, null included, makes it not focusable.
 */
package app.user.callbacks;

import app.donner.viewbinding.EditItemBinding;
import androidx.lifecycle.Observer;

import app.donner.viewbinding.FragmentSignInBinding;

/**
 * Observer that turns the focusability of the fragment's email input on or off.
 */
public final class FocusableObserver implements Observer<Object> {
   public final SignInFragment owner;

   public FocusableObserver(SignInFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onChanged(Object value) {
      Boolean focusable = (Boolean)value;
      // The binding is read on every change. If it is not set, the uninitialised-property
      // exception is thrown rather than the update being skipped.
      FragmentSignInBinding binding = this.owner.binding;
      if (binding != null) {
         ((EditItemBinding)binding.inputEmail).editText.setFocusable(kotlin.jvm.internal.Intrinsics.areEqual(focusable, Boolean.TRUE));
         // Android's setFocusable(false) also clears focusable-in-touch-mode, so the FALSE case is
         // complete. setFocusable(true) leaves touch mode as it was, so only the TRUE case needs
         // the second call.
         if (kotlin.jvm.internal.Intrinsics.areEqual(focusable, Boolean.TRUE)) {
            FragmentSignInBinding currentBinding = this.owner.binding;
            if (currentBinding != null) {
               ((EditItemBinding)currentBinding.inputEmail).editText.setFocusableInTouchMode(true);
               return;
            }

            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }
}
