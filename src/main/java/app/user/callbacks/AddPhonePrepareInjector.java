/*
 * Runs the one-time injection step for the add-phone preparation page once its context is
 * available. The injected flag on the activity is set first, so later callbacks skip the work. The
 * generated component is then cast to PrepareCallback and its prepare method is called.
 */
package app.user.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.user.pages.AddPhonePrepareActivity;
import com.garlavio.user.pages.Hilt_AddPhonePrepareActivity;

public final class AddPhonePrepareInjector implements OnContextAvailableListener {
    
    public final Hilt_AddPhonePrepareActivity activity;

    public AddPhonePrepareInjector(Hilt_AddPhonePrepareActivity ktActivity) {
        this.activity = ktActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            PrepareCallback prepareCallback = (PrepareCallback) this.activity.generatedComponent();
            // checked cast of the injection target
            AddPhonePrepareActivity addPhonePrepareActivity = (AddPhonePrepareActivity) this.activity;
            prepareCallback.prepare();
        }
    }
}
