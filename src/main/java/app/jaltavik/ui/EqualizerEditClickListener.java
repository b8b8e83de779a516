/*
 * Click handler for the equalizer edit screen whose behaviour depends on the mode given at
 * construction. Mode 0 closes the screen; any other mode forwards the click to the edit icon. In
 * both branches the click is reported to analytics only after the action succeeds.
 */
package app.jaltavik.ui;

import android.view.View;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.donner.viewbinding.EqualizerEditBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listeners for {@link com.garlavio.jaltavik.pages.EqualizerEditActivity}
 */
public final class EqualizerEditClickListener implements View.OnClickListener {

    /**
     * 0 selects finishing the activity; every other value selects the edit icon path.
     */
    public final int mode;

    public final EqualizerEditActivity activity;

    public EqualizerEditClickListener(EqualizerEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                EqualizerEditActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closes the edit screen; the click is reported afterwards.
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
            default -> {
                EqualizerEditActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EqualizerEditBinding binding = activity.binding;
                // Reading the binding before it is set throws UninitializedPropertyAccessException
                // and skips the analytics report.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // Simulates a tap on the edit icon, so the icon's own listener runs exactly as
                    // for a direct tap.
                    binding.editIcon.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        }
    }
}
