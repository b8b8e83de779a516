/*
 * Runs dependency injection for the sign-up verification-code activity at most once, when its
 * context becomes available. The injected flag is set before the generated component is cast to
 * Retryable and its retry method is called.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.Hilt_SignUpVerifyCodeActivity;
import com.garlavio.user.pages.SignUpVerifyCodeActivity;

public final class SignUpVerifyCodeInjector implements OnContextAvailableListener {

    public final Hilt_SignUpVerifyCodeActivity activity;

    public SignUpVerifyCodeInjector(Hilt_SignUpVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SignUpVerifyCodeActivity activity = this.activity;
        // Because the flag is set first, repeated context callbacks for the same activity do
        // nothing.
        if (!activity.injected) {
            activity.injected = true;
            Retryable injector =
                    (Retryable) activity.generatedComponent();
            SignUpVerifyCodeActivity verifyCodeActivity = (SignUpVerifyCodeActivity) activity;
            injector.retry();
        }
    }
}
