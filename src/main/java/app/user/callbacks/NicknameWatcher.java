/*
 * Validates the sign-up nickname on each edit, setting an error or hiding the error view, and
 * keeps the fragment's nameFilled flag in step. It then always refreshes the submit button and
 * shows the field title only while any text is present.
 */
package app.user.callbacks;

import android.text.Editable;
import kotlin.text.StringsKt;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.garlavio.base.view.EditItem;
import com.garlavio.control.R;

import java.util.Arrays;

import app.donner.viewbinding.EditItemBinding;

public final class NicknameWatcher implements TextWatcher {
   public final SignUpFragment activity;

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public NicknameWatcher(SignUpFragment activity) {
      this.activity = activity;
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      boolean isBlank;
      // Blankness is judged on the trimmed text, so "   " gets nickname_empty. The 40-character
      // limit below counts the untrimmed text, spaces included.
      if (text != null && StringsKt.trim((CharSequence) text).length() != 0) {
         isBlank = false;
      } else {
         isBlank = true;
      }

      if (!isBlank) {
         // a nickname may have at most 40 characters
         if (text.length() <= 40) {
            ((EditItemBinding)this.activity.binding.inputName).errorView.setVisibility(4);
            if (!this.activity.getNameFilled()) {
               this.activity.setNameFilled(true);
            }
         } else {
            EditItem item = ((EditItemBinding)this.activity.binding.inputName).root;
            String format = this.activity.getResources().getString(R.string.nickname_too_long);
            // Fills the string's format placeholder with the limit 40, so a 41-character name
            // shows that limit in its message.
            String message = String.format(format, Arrays.copyOf(new Object[]{40}, 1));
            item.setError(message);
            this.activity.setNameFilled(false);
         }
      } else {
         ((EditItemBinding)this.activity.binding.inputName).root.setError(R.string.nickname_empty);
         this.activity.setNameFilled(false);
      }

      this.activity.updateSubmitButton();
      View titleView = ((EditItemBinding)this.activity.binding.inputName).titleView;
      boolean isEmpty;
      // Unlike the blank check, whitespace-only text counts as non-empty here, so the title shows
      // while the empty-name error is set.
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
