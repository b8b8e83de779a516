/*
 * Context-available listener that does one-time setup for the reset-password input activity. On
 * the first call it sets injected, casts the generated component to Refreshable and calls refresh
 * on it.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_ResetPasswordInputActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;

public final class ResetPasswordInputInjector implements OnContextAvailableListener {
   public final Hilt_ResetPasswordInputActivity activity;

   public ResetPasswordInputInjector(Hilt_ResetPasswordInputActivity activity) {
      this.activity = activity;
   }

   public void onContextAvailable(Context context) {
      // inject only once
      if (!this.activity.injected) {
         // Setting the flag before the call makes any later context event a no-op.
         this.activity.injected = true;
         Refreshable injector = (Refreshable)this.activity.generatedComponent();
         ResetPasswordInputActivity target = (ResetPasswordInputActivity)this.activity;
         injector.refresh();
      }

   }
}
