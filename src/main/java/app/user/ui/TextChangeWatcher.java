package app.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * Hands the field's text to onChange after every edit (the feedback page's email check).
 */
public final class TextChangeWatcher implements TextWatcher {
   public final Function1 onChange;

   public TextChangeWatcher(Function1 onChange) {
      this.onChange = onChange;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Runs during the edit with the whole new text, before afterTextChanged; onChange gets a
      // CharSequence, not a String.
      onChange.invoke(s);
   }

   @Override
   public final void afterTextChanged(Editable s) {
   }
}
