/*
 * Runs one-time injection for the sign-in activity once its context is available. It sets the
 * injected flag and calls inject on the generated component; later calls do nothing.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_SignInActivity;
import com.garlavio.user.pages.SignInActivity;

public final class SignInInjector implements OnContextAvailableListener {
   public final Hilt_SignInActivity activity;

   public SignInInjector(Hilt_SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_SignInActivity activity = this.activity;
      if (!activity.injected) {
         activity.injected = true;
         SignInInjectable injector = (SignInInjectable)activity.generatedComponent();
         // This cast throws ClassCastException unless the activity really is a SignInActivity.
         SignInActivity page = (SignInActivity)activity;
         injector.inject();
      }

   }
}
