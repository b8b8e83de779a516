package app.user.callbacks;

import com.garlavio.user.pages.Hilt_ResetPasswordFinalActivity;
import com.garlavio.user.pages.ResetPasswordFinalActivity;

/**
 * Runs the one-time injection for the final reset-password activity.
 */
public final class ResetPasswordFinalInjector implements d.b_2 {
   public final Hilt_ResetPasswordFinalActivity activity;

   public ResetPasswordFinalInjector(Hilt_ResetPasswordFinalActivity activity) {
      this.activity = activity;
   }

   public void a() {
      // inject only once
      if (!this.activity.injected) {
         // Set first so later calls do nothing.
         this.activity.injected = true;
         DismissCallback injector = (DismissCallback)this.activity.generatedComponent();
         ResetPasswordFinalActivity target = (ResetPasswordFinalActivity)this.activity;
         injector.onDismiss();
      }

   }
}
