/*
 * Performs one-time injection for the gesture settings screen. When the context first becomes
 * available, the injected flag is set, the generated component is cast to Refreshable2 and refresh
 * is called. Later callbacks find the flag set and return.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.GestureSetActivity;
import com.garlavio.jaltavik.pages.Hilt_GestureSetActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class GestureSetActivityInjector implements OnContextAvailableListener {
    public final Hilt_GestureSetActivity activity;

    public GestureSetActivityInjector(Hilt_GestureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_GestureSetActivity hiltActivity = this.activity;
        if (hiltActivity.injected) {
            return;
        }
        // Flag first, component second, so nested callbacks stop at the check above.
        hiltActivity.injected = true;
        // Throws ClassCastException if the component is not a Refreshable2.
        Refreshable2 component = (Refreshable2) hiltActivity.generatedComponent();
        GestureSetActivity gestureSetActivity = (GestureSetActivity) hiltActivity;
        component.refresh();
    }
}
