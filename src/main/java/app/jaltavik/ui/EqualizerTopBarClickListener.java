/*
 * Top bar click listener. Type 0 opens a dialog whose confirm starts the delete flow in
 * EqualizerDeleteConfirmListener, and any other type finishes the activity. Both paths record an
 * analytics click.
 */
package app.jaltavik.ui;

import android.view.View;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.control.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import dialogs.CommonDialog;

public final class EqualizerTopBarClickListener implements View.OnClickListener {
    public final int type;
    public final EqualizerEditActivity activity;

    public EqualizerTopBarClickListener(final EqualizerEditActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Ask for confirmation before deleting the equalizer
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setTitleRes(R.string.delete_equalizer);
                dialog.setMessageRes(R.string.delete_equalizer_tips);
                dialog.setCloseable(false);
                dialog.setNegativeButton(R.string.cancel, true);
                dialog.setCancelListener(new DialogCancelListener(dialog));
                // The confirm listener receives the same dialog so it can cancel it before the
                // delete starts.
                dialog.setConfirmListener(new EqualizerDeleteConfirmListener(dialog, activity));
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            default:
                // Finishes without setting a result here.
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }
}
