/*
 * Runs once, on the first context callback of the Hilt_ChangeEmailVerifyCodeActivity. It sets the
 * activity's injected flag, casts its generated component to VerifyCodeSender and calls
 * sendVerifyCode.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.ChangeEmailVerifyCodeActivity;
import com.garlavio.user.pages.Hilt_ChangeEmailVerifyCodeActivity;

public final class ChangeEmailVerifyCodeInjector implements OnContextAvailableListener {
    private final Hilt_ChangeEmailVerifyCodeActivity activity;

    @Override public final void onContextAvailable(Context context) {
        Hilt_ChangeEmailVerifyCodeActivity hilt_ChangeEmailVerifyCodeActivity = this.activity;
        // The flag is set before the call, so any later context callback does nothing and the work
        // runs at most once.
        if (!hilt_ChangeEmailVerifyCodeActivity.injected) {
            hilt_ChangeEmailVerifyCodeActivity.injected = true;
            // Throws ClassCastException if the generated component does not implement
            // VerifyCodeSender.
            VerifyCodeSender verifyCodeSender = ((VerifyCodeSender) hilt_ChangeEmailVerifyCodeActivity.generatedComponent());
            ChangeEmailVerifyCodeActivity poker = ((ChangeEmailVerifyCodeActivity) hilt_ChangeEmailVerifyCodeActivity);
            verifyCodeSender.sendVerifyCode();
        }
    }

    public ChangeEmailVerifyCodeInjector(Hilt_ChangeEmailVerifyCodeActivity hilt_ChangeEmailVerifyCodeActivity) {
        this.activity = hilt_ChangeEmailVerifyCodeActivity;
    }
}
