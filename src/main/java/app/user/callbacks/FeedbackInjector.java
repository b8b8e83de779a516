/*
 * Runs once, on the first context callback of the Hilt_FeedbackActivity. It sets the activity's
 * injected flag, casts the generated component to Resettable and calls reset.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.FeedbackActivity;
import com.garlavio.user.pages.Hilt_FeedbackActivity;

public final class FeedbackInjector implements OnContextAvailableListener {
    private final Hilt_FeedbackActivity activity;

    @Override public final void onContextAvailable(Context context) {
        Hilt_FeedbackActivity hilt_FeedbackActivity = this.activity;
        // Setting injected first makes every later callback a no-op.
        if (!hilt_FeedbackActivity.injected) {
            hilt_FeedbackActivity.injected = true;
            // A component that is not a Resettable makes this cast throw ClassCastException.
            Resettable resettable = ((Resettable) hilt_FeedbackActivity.generatedComponent());
            FeedbackActivity poker = ((FeedbackActivity) hilt_FeedbackActivity);
            resettable.reset();
        }
    }

    public FeedbackInjector(Hilt_FeedbackActivity hilt_FeedbackActivity) {
        this.activity = hilt_FeedbackActivity;
    }
}
