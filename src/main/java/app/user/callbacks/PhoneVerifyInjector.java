/*
 * Runs one-time injection for the phone reset-password verification-code page once its context is
 * available. The first call sets the activity's injected flag and calls perform on its generated
 * component; any later call does nothing.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_ResetPasswordVerifyCodePhoneActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodePhoneActivity;

public final class PhoneVerifyInjector implements OnContextAvailableListener {
   public final Hilt_ResetPasswordVerifyCodePhoneActivity activity;

   public PhoneVerifyInjector(Hilt_ResetPasswordVerifyCodePhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_ResetPasswordVerifyCodePhoneActivity activity = this.activity;
      if (!activity.injected) {
         activity.injected = true;
         ActionCallback injector = (ActionCallback)activity.generatedComponent();
         // This cast throws ClassCastException unless the activity really is a
         // ResetPasswordVerifyCodePhoneActivity.
         ResetPasswordVerifyCodePhoneActivity page = (ResetPasswordVerifyCodePhoneActivity)activity;
         injector.perform();
      }

   }
}
