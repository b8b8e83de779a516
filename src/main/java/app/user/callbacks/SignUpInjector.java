package app.user.callbacks;

import com.garlavio.user.pages.Hilt_SignUpActivity;
import com.garlavio.user.pages.SignUpActivity;

/**
 * Runs member injection for the sign-up activity at most once.
 */
public final class SignUpInjector implements d.b_2 {

    public final Hilt_SignUpActivity activity;

    public SignUpInjector(Hilt_SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Hilt_SignUpActivity activity = this.activity;
        // The injected flag keeps a second call from injecting again.
        if (!activity.injected) {
            activity.injected = true;
            SignUpActivityGeneratedInjector injector = (SignUpActivityGeneratedInjector) activity.generatedComponent();
            SignUpActivity signUpActivity = (SignUpActivity) activity;
            // The cast result is unused; only the injector call has an effect.
            injector.injectSignUpActivity();
        }
    }
}
