package app.user.callbacks;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ScreenBinding;
import observers.ValueObserver;

/**
 * Observer that turns the focusability of the fragment's footer input on or off.
 */
public final class FocusableObserver extends ValueObserver {
   public final SignInFragment owner;

   public FocusableObserver(SignInFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onChanged(Object value) {
      Boolean focusable = (Boolean)value;
      ScreenBinding binding = this.owner.binding;
      if (binding != null) {
         ((EditItemBinding)binding.footer).editText.setFocusable(kotlin.jvm.internal.Intrinsics.areEqual(focusable, Boolean.TRUE));
         // Focusable in touch mode is only ever switched on here, and a false value never switches
         // it back off.
         if (kotlin.jvm.internal.Intrinsics.areEqual(focusable, Boolean.TRUE)) {
            ScreenBinding currentBinding = this.owner.binding;
            if (currentBinding != null) {
               ((EditItemBinding)currentBinding.footer).editText.setFocusableInTouchMode(true);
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
