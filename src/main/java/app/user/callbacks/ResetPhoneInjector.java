package app.user.callbacks;

import com.garlavio.user.pages.Hilt_ResetPasswordInputPhoneActivity;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;

/**
 * Runs the one-time injection for the reset-password phone input page.
 */
public final class ResetPhoneInjector implements d.b_2 {
   public final Hilt_ResetPasswordInputPhoneActivity activity;

   public ResetPhoneInjector(Hilt_ResetPasswordInputPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      Hilt_ResetPasswordInputPhoneActivity activity = this.activity;
      // The injected flag makes a repeat call do nothing, so the injector runs at most once per
      // activity instance.
      if (!activity.injected) {
         activity.injected = true;
         // The component returned by e() has to implement PageConfirmListener, or this cast
         // throws.
         PageConfirmListener injector = (PageConfirmListener)activity.e();
         ResetPasswordInputPhoneActivity page = (ResetPasswordInputPhoneActivity)activity;
         injector.onConfirm();
      }

   }
}
