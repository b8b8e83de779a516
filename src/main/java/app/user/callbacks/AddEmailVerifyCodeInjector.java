/*
 * Hooks an activity's context-available event to a one-time injection step. On the first call it
 * marks the activity injected and calls refresh() on the object from generatedComponent().
 */
package app.user.callbacks;

import com.garlavio.user.pages.AddEmailVerifyCodeActivity;
import com.garlavio.user.pages.Hilt_AddEmailVerifyCodeActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AddEmailVerifyCodeInjector implements OnContextAvailableListener {

    public final Hilt_AddEmailVerifyCodeActivity activity;

    public AddEmailVerifyCodeInjector(Hilt_AddEmailVerifyCodeActivity hilt_AddEmailVerifyCodeActivity) {
        this.activity = hilt_AddEmailVerifyCodeActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AddEmailVerifyCodeActivity hilt_AddEmailVerifyCodeActivity = this.activity;
        if (!hilt_AddEmailVerifyCodeActivity.injected) {
            hilt_AddEmailVerifyCodeActivity.injected = true;
            // This cast requires generatedComponent() to return a RefreshListener; otherwise a
            // ClassCastException is thrown after the injected flag has already been set.
            RefreshListener injector = (RefreshListener) hilt_AddEmailVerifyCodeActivity.generatedComponent();
            AddEmailVerifyCodeActivity addEmailVerifyCodeActivity = (AddEmailVerifyCodeActivity) hilt_AddEmailVerifyCodeActivity;
            injector.refresh();
        }
    }
}
