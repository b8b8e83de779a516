package app.user.callbacks;

import com.garlavio.user.pages.AddPhoneVerifyCodeActivity;
import com.garlavio.user.pages.Hilt_AddPhoneVerifyCodeActivity;

/**
 * Injects the add-phone verify-code activity once, guarded by the injected flag.
 */
public final class AddPhoneVerifyCodeInjector implements d.b_2 {
    
    public final Hilt_AddPhoneVerifyCodeActivity activity;

    public AddPhoneVerifyCodeInjector(Hilt_AddPhoneVerifyCodeActivity ktActivity) {
        this.activity = ktActivity;
    }

    @Override
    public final void a() {
        if (!this.activity.injected) {
            this.activity.injected = true;
            Submittable submittable = (Submittable) this.activity.generatedComponent();
            // checked cast of the injection target
            AddPhoneVerifyCodeActivity addPhoneVerifyCodeActivity = (AddPhoneVerifyCodeActivity) this.activity;
            submittable.submit();
        }
    }
}
