/*
 * Validates the sign-up contact field on every edit, as a phone number or an e-mail address
 * depending on the fragment's verify type. Each outcome either sets an error or hides the error
 * view, and updates the fragment's passwordFilled flag. It then always refreshes the submit button
 * and shows the field title only while text is present.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.garlavio.control.R;

import app.donner.viewbinding.EditItemBinding;

public final class ContactInfoWatcher implements TextWatcher {
   public final SignUpFragment activity;

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public ContactInfoWatcher(SignUpFragment activity) {
      this.activity = activity;
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      boolean isEmpty;
      if (text != null && text.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (!isEmpty) {
         // The labelled block lets a failed format check break out past the success steps while
         // still reaching the button update below.
         check: {
            // verify type 0 means a phone number of at most 11 digits, otherwise an e-mail of at most 50 characters
            if (text.length() <= (this.activity.getVerifyType() == 0 ? 11 : 50)) {
               if (this.activity.getVerifyType() != 0) {
                  String email = text.toString();
                  if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                     ((EditItemBinding)this.activity.binding.inputEmail).root.setError(R.string.email_invalid);
                     this.activity.setPasswordFilled(false);
                     break check;
                  }
               }

               if (this.activity.getVerifyType() == 0) {
                  String phone = text.toString();
                  // Together with the length cap above, a phone number must be exactly 11
                  // characters and match Patterns.PHONE. For example, 10 characters gives
                  // phone_invalid and 12 gives phone_too_long.
                  if (!Patterns.PHONE.matcher(phone).matches() || text.toString().length() < 11) {
                     ((EditItemBinding)this.activity.binding.inputEmail).root.setError(R.string.phone_invalid);
                     this.activity.setPasswordFilled(false);
                     break check;
                  }
               }

               ((EditItemBinding)this.activity.binding.inputEmail).errorView.setVisibility(4);
               if (!this.activity.getPasswordFilled()) {
                  this.activity.setPasswordFilled(true);
               }
            } else {
               if (this.activity.getVerifyType() == 0) {
                  ((EditItemBinding)this.activity.binding.inputEmail).root.setError(R.string.phone_too_long);
               } else {
                  ((EditItemBinding)this.activity.binding.inputEmail).root.setError(R.string.email_too_long);
               }

               this.activity.setPasswordFilled(false);
            }
         }
      } else {
         if (this.activity.getVerifyType() == 0) {
            ((EditItemBinding)this.activity.binding.inputEmail).root.setError(R.string.phone_empty);
         } else {
            ((EditItemBinding)this.activity.binding.inputEmail).root.setError(R.string.email_empty);
         }

         this.activity.setPasswordFilled(false);
      }

      // Runs on every path, including empty and over-long input, so the button reflects the flag
      // just set.
      this.activity.updateSubmitButton();
      View titleView = ((EditItemBinding)this.activity.binding.inputEmail).titleView;
      int visibility;
      // 0 is View.VISIBLE; INVISIBLE hides the title but keeps its space in the layout.
      if (TextUtils.isEmpty((CharSequence)text)) {
         visibility = 4;
      } else {
         visibility = 0;
      }

      titleView.setVisibility(visibility);
   }
}
