package app.user.callbacks;

import com.garlavio.user.pages.Hilt_SignInActivity;
import com.garlavio.user.pages.SignInActivity;

/**
 * Runs the one-time injection for the sign-in activity.
 */
public final class SignInInjector implements d.b_2 {
   public final Hilt_SignInActivity activity;

   public SignInInjector(Hilt_SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      Hilt_SignInActivity activity = this.activity;
      // The flag makes sure the injector runs at most once for each activity instance.
      if (!activity.injected) {
         activity.injected = true;
         SignInInjectable injector = (SignInInjectable)activity.e();
         SignInActivity page = (SignInActivity)activity;
         injector.inject();
      }

   }
}
