package jaltavik.fragment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.main.pages.Hilt_MainActivity;
import com.garlavio.main.pages.MainActivity;

/**
 * Injects the held activity the first time onContextAvailable runs. The flag on the activity makes later calls
 * no-ops.
 */
public final class MainActivityInjector implements OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    public MainActivityInjector(Hilt_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity hiltActivity = activity;
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // The component must implement Callback and the activity must be a MainActivity, or
            // the casts throw.
            Callback callback = (Callback) hiltActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) hiltActivity;
            callback.onAction();
        }
    }
}
