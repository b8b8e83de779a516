package app.clicks;

import android.text.Editable;
import android.text.TextWatcher;

import kf.n_2;

/**
 * Refreshes the rename dialog's confirm button on every edit.
 */
public final class NameTextWatcher implements TextWatcher {
   public final EqualizerRenameDialog dialog;

   public NameTextWatcher(EqualizerRenameDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      if (text != null) {
         n_2.d0(text).length();
      }

      // Runs for null text too, so the button state always follows the latest edit.
      EqualizerRenameDialog.updateConfirmButton(this.dialog);
   }
}
