/*
 * Validates the sign-up password on each edit and records the outcome through the fragment's
 * setAccountFilled. After every edit it refreshes the submit button and shows the field title only
 * while text is present.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.garlavio.control.R;

import app.donner.viewbinding.EditItemBinding;

public final class PasswordWatcher implements TextWatcher {
   public final SignUpFragment activity;

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public PasswordWatcher(SignUpFragment activity) {
      this.activity = activity;
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // a valid password has 8 to 30 characters
      if (text != null && text.length() >= 8) {
         if (text.length() <= 30) {
            ((EditItemBinding)this.activity.binding.inputPassword).errorView.setVisibility(4);
            if (!this.activity.getAccountFilled()) {
               this.activity.setAccountFilled(true);
            }
         } else {
            ((EditItemBinding)this.activity.binding.inputPassword).root.setError(R.string.password_too_long);
            this.activity.setAccountFilled(false);
         }
      } else {
         ((EditItemBinding)this.activity.binding.inputPassword).root.setError(R.string.password_too_short);
         this.activity.setAccountFilled(false);
      }

      // Runs on every path so the button tracks the flag just written.
      this.activity.updateSubmitButton();
      View titleView = ((EditItemBinding)this.activity.binding.inputPassword).titleView;
      boolean isEmpty;
      if (TextUtils.isEmpty((CharSequence)text)) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      int visibility;
      if (isEmpty) {
         visibility = 4;
      } else {
         visibility = 0;
      }

      titleView.setVisibility(visibility);
   }
}
