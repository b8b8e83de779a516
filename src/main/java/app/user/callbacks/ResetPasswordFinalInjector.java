/*
 * Context-available listener that does one-time setup for the final reset-password activity. On
 * the first call it sets injected, casts the generated component to DismissCallback and calls
 * onDismiss on it.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_ResetPasswordFinalActivity;
import com.garlavio.user.pages.ResetPasswordFinalActivity;

public final class ResetPasswordFinalInjector implements OnContextAvailableListener {
   public final Hilt_ResetPasswordFinalActivity activity;

   public ResetPasswordFinalInjector(Hilt_ResetPasswordFinalActivity activity) {
      this.activity = activity;
   }

   public void onContextAvailable(Context context) {
      // inject only once
      if (!this.activity.injected) {
         // Setting the flag before the call makes any later context event a no-op.
         this.activity.injected = true;
         DismissCallback injector = (DismissCallback)this.activity.generatedComponent();
         ResetPasswordFinalActivity target = (ResetPasswordFinalActivity)this.activity;
         injector.onDismiss();
      }

   }
}
