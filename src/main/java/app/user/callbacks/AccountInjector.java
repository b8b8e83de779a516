package app.user.callbacks;

import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.pages.Hilt_AccountActivity;

/**
 * Runs member injection for the account activity at most once.
 */
public final class AccountInjector implements d.b_2 {

    public final Hilt_AccountActivity activity;

    public AccountInjector(Hilt_AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Hilt_AccountActivity activity = this.activity;
        // The injected flag keeps a repeated call from injecting twice.
        if (!activity.injected) {
            activity.injected = true;
            AccountActivityGeneratedInjector injector = (AccountActivityGeneratedInjector) activity.generatedComponent();
            AccountActivity accountActivity = (AccountActivity) activity;
            injector.injectAccountActivity();
        }
    }
}
