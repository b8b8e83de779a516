/*
 * Runs one-time injection for the verification-code sign-in activity once its context is
 * available. It sets the injected flag and calls dismiss on the generated component; later calls
 * do nothing.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_SignInVerifyCodeActivity;
import com.garlavio.user.pages.SignInVerifyCodeActivity;

public final class SignInVerifyInjector implements OnContextAvailableListener {
   public final Hilt_SignInVerifyCodeActivity activity;

   public SignInVerifyInjector(Hilt_SignInVerifyCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_SignInVerifyCodeActivity activity = this.activity;
      if (!activity.injected) {
         activity.injected = true;
         Dismissible injector = (Dismissible)activity.generatedComponent();
         // This cast throws ClassCastException unless the activity really is a
         // SignInVerifyCodeActivity.
         SignInVerifyCodeActivity page = (SignInVerifyCodeActivity)activity;
         injector.dismiss();
      }

   }
}
