/*
 * Runs dependency injection for the account activity at most once, when its context becomes
 * available. The injected flag is set first; then the activity's generated component is cast to
 * Refreshable2 and its refresh method is called.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.Hilt_AccountActivity;

public final class AccountInjector implements OnContextAvailableListener {

    public final Hilt_AccountActivity activity;

    public AccountInjector(Hilt_AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AccountActivity activity = this.activity;
        // Any later context callback sees the flag already true and does nothing.
        if (!activity.injected) {
            activity.injected = true;
            Refreshable2 injector = (Refreshable2) activity.generatedComponent();
            AccountActivity accountActivity = (AccountActivity) activity;
            injector.refresh();
        }
    }
}
