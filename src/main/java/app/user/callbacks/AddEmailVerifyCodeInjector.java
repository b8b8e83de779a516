package app.user.callbacks;

import com.garlavio.user.pages.AddEmailVerifyCodeActivity;
import com.garlavio.user.pages.Hilt_AddEmailVerifyCodeActivity;

import app.injection.InjectionCallback;

/**
 * Runs the generated member injection for the add email verify code screen at most once.
 */
public final class AddEmailVerifyCodeInjector implements InjectionCallback {

    public final Hilt_AddEmailVerifyCodeActivity activity;

    public AddEmailVerifyCodeInjector(Hilt_AddEmailVerifyCodeActivity hilt_AddEmailVerifyCodeActivity) {
        this.activity = hilt_AddEmailVerifyCodeActivity;
    }

    @Override
    public final void inject() {
        Hilt_AddEmailVerifyCodeActivity hilt_AddEmailVerifyCodeActivity = this.activity;
        // Marking injected first means a re-entrant or repeated call returns without injecting
        // twice.
        if (!hilt_AddEmailVerifyCodeActivity.injected) {
            hilt_AddEmailVerifyCodeActivity.injected = true;
            AddEmailVerifyCodeActivity_GeneratedInjector injector = (AddEmailVerifyCodeActivity_GeneratedInjector) hilt_AddEmailVerifyCodeActivity.generatedComponent();
            // The unused cast still checks that the instance is the expected activity subclass.
            AddEmailVerifyCodeActivity addEmailVerifyCodeActivity = (AddEmailVerifyCodeActivity) hilt_AddEmailVerifyCodeActivity;
            injector.refresh();
        }
    }
}
