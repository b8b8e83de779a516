/*
 * Runs once, on the first context callback of the Hilt_FeedbackSuccessActivity. It sets the
 * activity's injected flag, casts the generated component to PasswordCheckListener and calls its
 * check method.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.FeedbackSuccessActivity;
import com.garlavio.user.pages.Hilt_FeedbackSuccessActivity;

public final class FeedbackSuccessInjector implements OnContextAvailableListener {
    private final Hilt_FeedbackSuccessActivity activity;

    @Override public final void onContextAvailable(Context context) {
        Hilt_FeedbackSuccessActivity hilt_FeedbackSuccessActivity = this.activity;
        // Once injected is true, further context callbacks skip the block, so check runs at most
        // once per activity instance.
        if (!hilt_FeedbackSuccessActivity.injected) {
            hilt_FeedbackSuccessActivity.injected = true;
            // Throws ClassCastException if the generated component is not a PasswordCheckListener.
            PasswordCheckListener passwordCheckListener = ((PasswordCheckListener) hilt_FeedbackSuccessActivity.generatedComponent());
            FeedbackSuccessActivity poker = ((FeedbackSuccessActivity) hilt_FeedbackSuccessActivity);
            passwordCheckListener.check();
        }
    }

    public FeedbackSuccessInjector(Hilt_FeedbackSuccessActivity hilt_FeedbackSuccessActivity) {
        this.activity = hilt_FeedbackSuccessActivity;
    }
}
