/*
 * Runs one-time injection for the reset-password verification-code page once its context is
 * available. The first call sets the activity's injected flag and calls onTimeout on its generated
 * component; any later call does nothing.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_ResetPasswordVerifyCodeActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodeActivity;

public final class ResetVerifyCodeInjector implements OnContextAvailableListener {
   public final Hilt_ResetPasswordVerifyCodeActivity activity;

   public ResetVerifyCodeInjector(Hilt_ResetPasswordVerifyCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_ResetPasswordVerifyCodeActivity activity = this.activity;
      if (!activity.injected) {
         activity.injected = true;
         PageTimeoutListener injector = (PageTimeoutListener)activity.generatedComponent();
         // This cast throws ClassCastException unless the activity really is a
         // ResetPasswordVerifyCodeActivity.
         ResetPasswordVerifyCodeActivity page = (ResetPasswordVerifyCodeActivity)activity;
         injector.onTimeout();
      }

   }
}
