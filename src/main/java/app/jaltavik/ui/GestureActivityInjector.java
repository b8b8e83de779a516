/*
 * Runs the gesture screen's one-time injection hook. The first context-available callback sets the
 * activity's injected flag, casts the generated component to ActionListener and calls onAction.
 * Repeated callbacks are ignored.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.GestureActivity;
import com.garlavio.jaltavik.pages.Hilt_GestureActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class GestureActivityInjector implements OnContextAvailableListener {
    public final Hilt_GestureActivity activity;

    public GestureActivityInjector(Hilt_GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_GestureActivity hiltActivity = this.activity;
        if (hiltActivity.injected) {
            return;
        }
        // Setting the flag first keeps a re-entrant callback from running onAction twice.
        hiltActivity.injected = true;
        // Throws ClassCastException if the component is not an ActionListener.
        ActionListener component = (ActionListener) hiltActivity.generatedComponent();
        GestureActivity gestureActivity = (GestureActivity) hiltActivity;
        component.onAction();
    }
}
