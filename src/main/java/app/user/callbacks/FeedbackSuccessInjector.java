package app.user.callbacks;

import com.garlavio.user.pages.FeedbackSuccessActivity;
import com.garlavio.user.pages.Hilt_FeedbackSuccessActivity;

/**
 * One-time injection guard for FeedbackSuccessActivity. Because the injected flag is set first,
 * check runs at most once per instance.
 */
public final class FeedbackSuccessInjector implements d.b_2 {
    private final Hilt_FeedbackSuccessActivity activity;

    @Override public final void a() {
        Hilt_FeedbackSuccessActivity hilt_FeedbackSuccessActivity = this.activity;
        if (!hilt_FeedbackSuccessActivity.injected) {
            hilt_FeedbackSuccessActivity.injected = true;
            PasswordCheckListener passwordCheckListener = ((PasswordCheckListener) hilt_FeedbackSuccessActivity.generatedComponent());
            FeedbackSuccessActivity poker = ((FeedbackSuccessActivity) hilt_FeedbackSuccessActivity);
            passwordCheckListener.check();
        }
    }

    public FeedbackSuccessInjector(Hilt_FeedbackSuccessActivity hilt_FeedbackSuccessActivity) {
        this.activity = hilt_FeedbackSuccessActivity;
    }
}
