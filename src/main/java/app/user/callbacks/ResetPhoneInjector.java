/*
 * Runs one-time injection for the phone reset-password input page once its context is available.
 * The first call sets the activity's injected flag and calls onConfirm on its generated component;
 * any later call does nothing.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_ResetPasswordInputPhoneActivity;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;

public final class ResetPhoneInjector implements OnContextAvailableListener {
   public final Hilt_ResetPasswordInputPhoneActivity activity;

   public ResetPhoneInjector(Hilt_ResetPasswordInputPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_ResetPasswordInputPhoneActivity activity = this.activity;
      if (!activity.injected) {
         activity.injected = true;
         PageConfirmListener injector = (PageConfirmListener)activity.generatedComponent();
         // This cast throws ClassCastException unless the activity really is a
         // ResetPasswordInputPhoneActivity.
         ResetPasswordInputPhoneActivity page = (ResetPasswordInputPhoneActivity)activity;
         injector.onConfirm();
      }

   }
}
