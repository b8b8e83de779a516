/*
 * Kotlin one-argument callback that takes a new display name, shows it in the account page's name
 * row and then saves the profile. A null or empty name leaves both the view and the saved profile
 * untouched.
 */
package app.user.callbacks;

import android.text.TextUtils;
import android.widget.TextView;

import com.garlavio.user.pages.AccountActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AccountNameHandler extends Lambda implements Function1 {
   public final AccountActivity activity;

   public AccountNameHandler(AccountActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final Object invoke(Object value) {
      String name = (String)value;
      if (!TextUtils.isEmpty((CharSequence)name)) {
         ((TextView)this.activity.binding.nameLayout.icon_start).setText((CharSequence)name);
         this.activity.saveProfile();
      }

      // Function1 must return a value, and Unit.INSTANCE is Kotlin's no-result value.
      return Unit.INSTANCE;
   }
}
