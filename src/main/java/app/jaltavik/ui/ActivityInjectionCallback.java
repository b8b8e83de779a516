/*
 * Runs dependency injection for a Hilt-backed guide activity when its context first becomes
 * available, then signals completion through the activity's generated component. An injected flag
 * on the activity guards the work, so only the first callback does anything.
 */
package app.jaltavik.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garlavio.jaltavik.pages.JaltavikConnectGuideActivity;
import com.garlavio.jaltavik.pages.Hilt_JaltavikConnectGuideActivity;

/**
 * Injects the guide activity's dependencies once, the first time onContextAvailable runs.
 */
public final class ActivityInjectionCallback implements OnContextAvailableListener {
    public final Hilt_JaltavikConnectGuideActivity activity;

    public ActivityInjectionCallback(Hilt_JaltavikConnectGuideActivity hilt_JaltavikConnectGuideActivity) {
        this.activity = hilt_JaltavikConnectGuideActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_JaltavikConnectGuideActivity hilt_JaltavikConnectGuideActivity = this.activity;
        // The flag is set before the component is used, so any later or re-entrant callback sees
        // true and skips the work.
        if (!hilt_JaltavikConnectGuideActivity.injected) {
            hilt_JaltavikConnectGuideActivity.injected = true;
            // The generated component is cast to OnDoneListener. If the component does not
            // implement that interface, this throws ClassCastException.
            OnDoneListener onDoneListener = (OnDoneListener) hilt_JaltavikConnectGuideActivity.generatedComponent();
            JaltavikConnectGuideActivity guideActivity = (JaltavikConnectGuideActivity) hilt_JaltavikConnectGuideActivity;
            onDoneListener.onComplete();
        }
    }
}
