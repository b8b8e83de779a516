package app.user.callbacks;

import com.garlavio.user.pages.Hilt_SignInVerifyCodeActivity;
import com.garlavio.user.pages.SignInVerifyCodeActivity;

/**
 * Runs the one-time injection for the sign-in verify-code activity.
 */
public final class SignInVerifyInjector implements d.b_2 {
   public final Hilt_SignInVerifyCodeActivity activity;

   public SignInVerifyInjector(Hilt_SignInVerifyCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      Hilt_SignInVerifyCodeActivity activity = this.activity;
      // The flag makes sure the injector runs only on the first call.
      if (!activity.injected) {
         activity.injected = true;
         // The component returned by e() has to implement Dismissible, or this cast throws.
         Dismissible injector = (Dismissible)activity.e();
         SignInVerifyCodeActivity page = (SignInVerifyCodeActivity)activity;
         injector.dismiss();
      }

   }
}
