/*
 * Watches the confirm-password field of the change-password page and reports each edit's outcome
 * in two places: the field's error text and the activity's confirmValid flag. Only edits to this
 * field run the check. The other watchers in this package never set confirmValid, so changing the
 * new password later leaves this flag as last computed.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlavio.control.R;
import com.garlavio.user.pages.ChangePasswordActivity;

import app.donner.viewbinding.EditItemBinding;

/**
 * Checks the confirmation field's length, then compares it with the field being confirmed, and
 * keeps confirmValid in step with the result.
 */
public final class ConfirmPasswordWatcher implements TextWatcher {
   public final ChangePasswordActivity activity;

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public ConfirmPasswordWatcher(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // Length is checked before equality, so a matching but short entry such as "abc" still gets
      // password_too_short. Null text also counts as too short.
      if (text != null && text.length() >= 8) {
         if (text.length() > 30) {
            ((EditItemBinding)this.activity.binding.confirmPassword).root.setError(R.string.password_too_long);
            this.activity.confirmValid = false;
         } else {
            String confirmation = text.toString();
            // the confirmation must match the password typed in the other field
            if (confirmation.equals(((EditItemBinding)this.activity.binding.newPassword).editText.getText().toString())) {
               ((EditItemBinding)this.activity.binding.confirmPassword).root.setError(null);
               // The guard only skips a redundant write; the flag ends true either way.
               if (!this.activity.confirmValid) {
                  this.activity.confirmValid = true;
               }
            } else {
               ((EditItemBinding)this.activity.binding.confirmPassword).root.setError(R.string.not_same_password);
               this.activity.confirmValid = false;
            }
         }
      } else {
         ((EditItemBinding)this.activity.binding.confirmPassword).root.setError(R.string.password_too_short);
         this.activity.confirmValid = false;
      }

   }
}
