/*
 * Watches the change-password page's new-password field and reports each edit's result both as
 * field error text and in newPasswordValid. It does not touch confirmValid, so a confirmation
 * checked earlier keeps its old result.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlavio.control.R;
import com.garlavio.user.pages.ChangePasswordActivity;

import app.donner.viewbinding.EditItemBinding;

/**
 * Validates the new-password field on every edit and keeps the activity's newPasswordValid flag in
 * step with the result.
 */
public final class NewPasswordWatcher implements TextWatcher {
   public final ChangePasswordActivity activity;

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public NewPasswordWatcher(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // a valid password has 8 to 30 characters
      if (text != null && text.length() >= 8) {
         if (text.length() <= 30) {
            ((EditItemBinding)this.activity.binding.newPassword).root.setError(null);
            // The guard only skips a redundant write; the flag ends true either way.
            if (!this.activity.newPasswordValid) {
               this.activity.newPasswordValid = true;
            }
         } else {
            ((EditItemBinding)this.activity.binding.newPassword).root.setError(R.string.password_too_long);
            this.activity.newPasswordValid = false;
         }
      } else {
         ((EditItemBinding)this.activity.binding.newPassword).root.setError(R.string.password_too_short);
         this.activity.newPasswordValid = false;
      }

   }
}
