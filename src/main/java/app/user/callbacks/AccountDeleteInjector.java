/*
 * Runs dependency injection for the account-deletion activity at most once, when its context
 * becomes available. The activity's injected flag is set before its generated component is
 * fetched, cast to Closeable and closed, so later context callbacks skip the work.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.AccountDeleteActivity;
import com.garlavio.user.pages.Hilt_AccountDeleteActivity;

public final class AccountDeleteInjector implements OnContextAvailableListener {

    public final Hilt_AccountDeleteActivity activity;

    public AccountDeleteInjector(Hilt_AccountDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AccountDeleteActivity activity = this.activity;
        // Only the first callback for this activity instance passes this check, because the flag
        // is set on the next line.
        if (!activity.injected) {
            activity.injected = true;
            Closeable injector =
                    (Closeable) activity.generatedComponent();
            AccountDeleteActivity accountDeleteActivity = (AccountDeleteActivity) activity;
            injector.close();
        }
    }
}
