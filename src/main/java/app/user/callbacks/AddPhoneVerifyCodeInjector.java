/*
 * Runs the one-time injection step for the add-phone verification-code page when its context is
 * ready. The activity's injected flag is set before anything else, which keeps repeated callbacks
 * from redoing the work. The generated component is then cast to Submittable and its submit method
 * is called.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.AddPhoneVerifyCodeActivity;
import com.garlavio.user.pages.Hilt_AddPhoneVerifyCodeActivity;

public final class AddPhoneVerifyCodeInjector implements OnContextAvailableListener {
    
    public final Hilt_AddPhoneVerifyCodeActivity activity;

    public AddPhoneVerifyCodeInjector(Hilt_AddPhoneVerifyCodeActivity ktActivity) {
        this.activity = ktActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            Submittable submittable = (Submittable) this.activity.generatedComponent();
            // checked cast of the injection target
            AddPhoneVerifyCodeActivity addPhoneVerifyCodeActivity = (AddPhoneVerifyCodeActivity) this.activity;
            submittable.submit();
        }
    }
}
