/*
 * Performs one-time dependency injection for the equalizer screen when its context becomes
 * available. On the first call it sets the activity's injected flag, casts the generated component
 * to EqualizerActivityComponent and calls initialize on it.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.jaltavik.pages.Hilt_EqualizerActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EqualizerActivityInjector implements OnContextAvailableListener {
    public final Hilt_EqualizerActivity activity;

    public EqualizerActivityInjector(Hilt_EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_EqualizerActivity hiltActivity = this.activity;
        // The flag makes this idempotent; a repeated onContextAvailable call does nothing.
        if (hiltActivity.injected) {
            return;
        }
        // The flag is set before the component is used, so a nested callback during initialize
        // also returns early.
        hiltActivity.injected = true;
        // Throws ClassCastException if the generated component does not implement
        // EqualizerActivityComponent.
        EqualizerActivityComponent component = (EqualizerActivityComponent) hiltActivity.generatedComponent();
        EqualizerActivity equalizerActivity = (EqualizerActivity) hiltActivity;
        component.initialize();
    }
}
