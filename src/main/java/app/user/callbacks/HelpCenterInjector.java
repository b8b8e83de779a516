/*
 * Context-available listener that does one-time setup for the help-center activity. On the first
 * call it sets the injected flag, gets the generated component as an EmailCheckListener and calls
 * check on it.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.HelpCenterActivity;
import com.garlavio.user.pages.Hilt_HelpCenterActivity;

public final class HelpCenterInjector implements OnContextAvailableListener {
   public final Hilt_HelpCenterActivity activity;

   public HelpCenterInjector(Hilt_HelpCenterActivity activity) {
      this.activity = activity;
   }

   public void onContextAvailable(Context context) {
      // inject only once
      if (!this.activity.injected) {
         // The flag is set before the call, so any later context event does nothing.
         this.activity.injected = true;
         EmailCheckListener injector = (EmailCheckListener)this.activity.generatedComponent();
         HelpCenterActivity target = (HelpCenterActivity)this.activity;
         injector.check();
      }

   }
}
