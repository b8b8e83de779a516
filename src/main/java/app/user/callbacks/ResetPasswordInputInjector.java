package app.user.callbacks;

import com.garlavio.user.pages.Hilt_ResetPasswordInputActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;

/**
 * Runs the one-time injection for the reset-password input activity.
 */
public final class ResetPasswordInputInjector implements d.b_2 {
   public final Hilt_ResetPasswordInputActivity activity;

   public ResetPasswordInputInjector(Hilt_ResetPasswordInputActivity activity) {
      this.activity = activity;
   }

   public void a() {
      // inject only once
      if (!this.activity.injected) {
         // Set first so later calls do nothing.
         this.activity.injected = true;
         Refreshable injector = (Refreshable)this.activity.generatedComponent();
         ResetPasswordInputActivity target = (ResetPasswordInputActivity)this.activity;
         injector.refresh();
      }

   }
}
