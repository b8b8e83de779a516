/*
 * Context-available listener that does one-time setup for the reset-password e-mail input
 * activity. On the first call it sets injected, casts the generated component to Notifiable and
 * calls notifyChanged on it.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_ResetPasswordInputEmailActivity;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;

public final class ResetPasswordInputEmailInjector implements OnContextAvailableListener {
   public final Hilt_ResetPasswordInputEmailActivity activity;

   public ResetPasswordInputEmailInjector(Hilt_ResetPasswordInputEmailActivity activity) {
      this.activity = activity;
   }

   public void onContextAvailable(Context context) {
      // inject only once
      if (!this.activity.injected) {
         // Setting the flag before the call makes any later context event a no-op.
         this.activity.injected = true;
         Notifiable injector = (Notifiable)this.activity.generatedComponent();
         ResetPasswordInputEmailActivity target = (ResetPasswordInputEmailActivity)this.activity;
         injector.notifyChanged();
      }

   }
}
