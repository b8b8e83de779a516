package app.user.callbacks;

import com.garlavio.user.pages.AddEmailPrepareActivity;
import com.garlavio.user.pages.Hilt_AddEmailPrepareActivity;

import app.injection.InjectionCallback;

/**
 * Runs the generated member injection for the add email prepare screen once per activity instance.
 */
public final class AddEmailPrepareInjector implements InjectionCallback {

    public final Hilt_AddEmailPrepareActivity activity;

    public AddEmailPrepareInjector(Hilt_AddEmailPrepareActivity hilt_AddEmailPrepareActivity) {
        this.activity = hilt_AddEmailPrepareActivity;
    }

    @Override
    public final void inject() {
        Hilt_AddEmailPrepareActivity hilt_AddEmailPrepareActivity = this.activity;
        // The guard keeps a second call from injecting again.
        if (!hilt_AddEmailPrepareActivity.injected) {
            hilt_AddEmailPrepareActivity.injected = true;
            AddEmailPrepareActivity_GeneratedInjector injector = (AddEmailPrepareActivity_GeneratedInjector) hilt_AddEmailPrepareActivity.generatedComponent();
            // The cast is unused apart from enforcing the concrete activity type.
            AddEmailPrepareActivity addEmailPrepareActivity = (AddEmailPrepareActivity) hilt_AddEmailPrepareActivity;
            injector.check();
        }
    }
}
