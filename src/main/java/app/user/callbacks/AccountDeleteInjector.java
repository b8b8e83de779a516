package app.user.callbacks;

import com.garlavio.user.pages.AccountDeleteActivity;
import com.garlavio.user.pages.Hilt_AccountDeleteActivity;

/**
 * Runs member injection for the account-delete activity at most once; the activity's injected flag
 * guards repeats.
 */
public final class AccountDeleteInjector implements d.b_2 {

    public final Hilt_AccountDeleteActivity activity;

    public AccountDeleteInjector(Hilt_AccountDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Hilt_AccountDeleteActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            AccountDeleteActivityGeneratedInjector injector =
                    (AccountDeleteActivityGeneratedInjector) activity.generatedComponent();
            AccountDeleteActivity accountDeleteActivity = (AccountDeleteActivity) activity;
            // The cast result is unused; only the injector call has an effect.
            injector.injectAccountDeleteActivity();
        }
    }
}
