/*
 * Calls refreshConfirmButton on the rename dialog after every change to the watched text,
 * including null text, so the confirm button follows the input; the before and after hooks do
 * nothing.
 */
package app.clicks;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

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
         StringsKt.trim(text).length();
      }

      EqualizerRenameDialog.refreshConfirmButton(this.dialog);
   }
}
