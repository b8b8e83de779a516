/*
 * Injects the equalizer edit screen once, on the first context-available callback. The injected
 * flag is set, then the generated component is cast to DismissCallback and its dismiss method
 * runs. Later callbacks return at once.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.jaltavik.pages.Hilt_EqualizerEditActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EqualizerEditActivityInjector implements OnContextAvailableListener {
    public final Hilt_EqualizerEditActivity activity;

    public EqualizerEditActivityInjector(Hilt_EqualizerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_EqualizerEditActivity hiltActivity = this.activity;
        if (hiltActivity.injected) {
            return;
        }
        // Set before dismiss runs, so a re-entrant callback cannot repeat the work.
        hiltActivity.injected = true;
        // A component that does not implement DismissCallback fails here with ClassCastException.
        DismissCallback component = (DismissCallback) hiltActivity.generatedComponent();
        EqualizerEditActivity equalizerActivity = (EqualizerEditActivity) hiltActivity;
        component.dismiss();
    }
}
