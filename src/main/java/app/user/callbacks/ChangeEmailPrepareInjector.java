/*
 * Runs the one-time injection step for the change-email preparation page when its context becomes
 * available. The injected flag is checked and set on the activity, so the body runs at most once
 * per instance. The generated component is then cast to PageCancelListener and its onCancel method
 * is called.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.ChangeEmailPrepareActivity;
import com.garlavio.user.pages.Hilt_ChangeEmailPrepareActivity;

public final class ChangeEmailPrepareInjector implements OnContextAvailableListener {
    public final Hilt_ChangeEmailPrepareActivity activity;

    public ChangeEmailPrepareInjector(Hilt_ChangeEmailPrepareActivity ktActivity) {
        this.activity = ktActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            PageCancelListener pageCancelListener = (PageCancelListener) this.activity.generatedComponent();
            // checked cast of the injection target
            ChangeEmailPrepareActivity changeEmailPrepareActivity = (ChangeEmailPrepareActivity) this.activity;
            pageCancelListener.onCancel();
        }
    }
}
