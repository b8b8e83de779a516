/*
 * Runs a one-time injection step for an activity once its context becomes available. The listener
 * holds the activity. On the first callback it sets the activity's injected flag and calls
 * update() on the object that the activity's generatedComponent() returns.
 */
package app.user.callbacks;

import com.garlavio.user.pages.AccountDeleteConfirmActivity;
import com.garlavio.user.pages.Hilt_AccountDeleteConfirmActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AccountDeleteConfirmInjector implements OnContextAvailableListener {

    public final Hilt_AccountDeleteConfirmActivity activity;

    public AccountDeleteConfirmInjector(Hilt_AccountDeleteConfirmActivity hilt_AccountDeleteConfirmActivity) {
        this.activity = hilt_AccountDeleteConfirmActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AccountDeleteConfirmActivity hilt_AccountDeleteConfirmActivity = this.activity;
        // The injected flag makes this run once per activity; any later context callback does
        // nothing.
        if (!hilt_AccountDeleteConfirmActivity.injected) {
            hilt_AccountDeleteConfirmActivity.injected = true;
            Updatable injector = (Updatable) hilt_AccountDeleteConfirmActivity.generatedComponent();
            AccountDeleteConfirmActivity accountDeleteConfirmActivity = (AccountDeleteConfirmActivity) hilt_AccountDeleteConfirmActivity;
            injector.update();
        }
    }
}
