/*
 * Runs a one-time injection step when an activity's context becomes available, calling check() on
 * the object that the activity's generatedComponent() returns.
 */
package app.user.callbacks;

import com.garlavio.user.pages.AddEmailPrepareActivity;
import com.garlavio.user.pages.Hilt_AddEmailPrepareActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AddEmailPrepareInjector implements OnContextAvailableListener {

    public final Hilt_AddEmailPrepareActivity activity;

    public AddEmailPrepareInjector(Hilt_AddEmailPrepareActivity hilt_AddEmailPrepareActivity) {
        this.activity = hilt_AddEmailPrepareActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AddEmailPrepareActivity hilt_AddEmailPrepareActivity = this.activity;
        if (!hilt_AddEmailPrepareActivity.injected) {
            // The flag is set before check() is called, so a repeated context callback skips the
            // step, even one that arrives while check() is running.
            hilt_AddEmailPrepareActivity.injected = true;
            ResultCheckListener injector = (ResultCheckListener) hilt_AddEmailPrepareActivity.generatedComponent();
            AddEmailPrepareActivity addEmailPrepareActivity = (AddEmailPrepareActivity) hilt_AddEmailPrepareActivity;
            injector.check();
        }
    }
}
