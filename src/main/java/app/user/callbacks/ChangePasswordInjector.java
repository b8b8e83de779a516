/*
 * Runs once, on the first context callback of the Hilt_ChangePasswordActivity. It flips the
 * activity's injected flag, casts the generated component to Dismissible2 and calls its dismiss
 * method.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.ChangePasswordActivity;
import com.garlavio.user.pages.Hilt_ChangePasswordActivity;

public final class ChangePasswordInjector implements OnContextAvailableListener {
    private final Hilt_ChangePasswordActivity activity;

    @Override public final void onContextAvailable(Context context) {
        Hilt_ChangePasswordActivity hilt_ChangePasswordActivity = this.activity;
        // Later context callbacks find injected already true and return without doing anything.
        if (!hilt_ChangePasswordActivity.injected) {
            hilt_ChangePasswordActivity.injected = true;
            // A component that is not a Dismissible2 makes this cast throw ClassCastException.
            Dismissible2 dismissible2 = ((Dismissible2) hilt_ChangePasswordActivity.generatedComponent());
            ChangePasswordActivity poker = ((ChangePasswordActivity) hilt_ChangePasswordActivity);
            dismissible2.dismiss();
        }
    }

    public ChangePasswordInjector(Hilt_ChangePasswordActivity hilt_ChangePasswordActivity) {
        this.activity = hilt_ChangePasswordActivity;
    }
}
