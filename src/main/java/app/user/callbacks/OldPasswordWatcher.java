/*
 * Watches the change-password page's current-password field. Each edit sets or clears the field's
 * error text and writes oldPasswordValid, so the flag always matches the latest text.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlavio.control.R;
import com.garlavio.user.pages.ChangePasswordActivity;

import app.donner.viewbinding.EditItemBinding;

/**
 * Validates the old-password field, 8 to 30 characters, and keeps oldPasswordValid in step with the
 * result.
 */
public final class OldPasswordWatcher implements TextWatcher {
   public final ChangePasswordActivity activity;

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public OldPasswordWatcher(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // a valid password has 8 to 30 characters
      if (text != null && text.length() >= 8) {
         if (text.length() <= 30) {
            ((EditItemBinding)this.activity.binding.currentPassword).root.setError(null);
            // Only skips a redundant write; the flag ends true either way.
            if (!this.activity.oldPasswordValid) {
               this.activity.oldPasswordValid = true;
            }
         } else {
            ((EditItemBinding)this.activity.binding.currentPassword).root.setError(R.string.password_too_long);
            this.activity.oldPasswordValid = false;
         }
      } else {
         ((EditItemBinding)this.activity.binding.currentPassword).root.setError(R.string.password_too_short);
         this.activity.oldPasswordValid = false;
      }

   }
}
