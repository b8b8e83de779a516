/*
 * Runs the one-time injection step for the add-password page when its context becomes available.
 * The activity's injected flag is set before the work, so repeated callbacks do nothing. The
 * generated component is then cast to RefreshCallback and its onRefresh is called.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.AddPasswordActivity;
import com.garlavio.user.pages.Hilt_AddPasswordActivity;

public final class AddPasswordInjector implements OnContextAvailableListener {
    public final Hilt_AddPasswordActivity activity;

    public AddPasswordInjector(Hilt_AddPasswordActivity ktActivity) {
        this.activity = ktActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            RefreshCallback refreshCallback = (RefreshCallback) this.activity.generatedComponent();
            // checked cast of the injection target
            AddPasswordActivity addPasswordActivity = (AddPasswordActivity) this.activity;
            refreshCallback.onRefresh();
        }
    }
}
