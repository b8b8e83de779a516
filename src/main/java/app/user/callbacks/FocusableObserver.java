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
         ((EditItemBinding)binding.footer).editText.setFocusable(vb.e_2.f(focusable, Boolean.TRUE));
         // Focusable in touch mode is only ever switched on here, and a false value never switches
         // it back off.
         if (vb.e_2.f(focusable, Boolean.TRUE)) {
            ScreenBinding currentBinding = this.owner.binding;
            if (currentBinding != null) {
               ((EditItemBinding)currentBinding.footer).editText.setFocusableInTouchMode(true);
               return;
            }

            vb.e_2.z("binding");
            throw null;
         }
      } else {
         vb.e_2.z("binding");
         throw null;
      }
   }
}
