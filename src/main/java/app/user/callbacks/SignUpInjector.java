/*
 * Runs dependency injection for the sign-up activity at most once, when its context becomes
 * available. The injected flag is set first; then the generated component is cast to
 * PageResetListener and its onReset is called.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_SignUpActivity;
import com.garlavio.user.pages.SignUpActivity;

public final class SignUpInjector implements OnContextAvailableListener {

    public final Hilt_SignUpActivity activity;

    public SignUpInjector(Hilt_SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SignUpActivity activity = this.activity;
        // Later context callbacks find the flag true and skip the body.
        if (!activity.injected) {
            activity.injected = true;
            PageResetListener injector = (PageResetListener) activity.generatedComponent();
            SignUpActivity signUpActivity = (SignUpActivity) activity;
            injector.onReset();
        }
    }
}
