/*
 * Handles two equalizer actions chosen by type. Type 0 opens a closeable reset confirmation whose
 * confirm goes to EqualizerResetConfirmListener. Any other type opens a rename dialog whose result
 * goes to NicknameResultHandler. Each branch records an analytics click after showing its dialog.
 */
package app.jaltavik.ui;

import android.view.View;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.garlavio.control.R;
import com.quarolio.nativelib.CustomBalancer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import dialogs.CommonDialog;
import app.clicks.EqualizerRenameDialog;

public final class EqualizerRenameClickListener implements View.OnClickListener {
    public final int type;
    public final EqualizerEditActivity activity;

    public EqualizerRenameClickListener(final EqualizerEditActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Ask for confirmation before resetting all bands
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setCloseable(true);
                dialog.setNegativeButton(R.string.no, false);
                dialog.setTitleRes(R.string.reset);
                dialog.setMessageRes(R.string.control_reset_tips);
                dialog.setConfirmListener(new EqualizerResetConfirmListener(activity));
                // The cancel listener gets this same dialog so it can cancel it.
                dialog.setCancelListener(new DialogCancelListener(dialog));
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            default: {
                CustomBalancer balancer = activity.getBalancer();
                String eqName;
                // A null balancer or a null name both prefill the rename dialog with an empty
                // string.
                if (balancer == null || (eqName = balancer.getEqName()) == null) {
                    eqName = "";
                }
                // The handler only updates the shown name; the balancer itself is not changed
                // here.
                NicknameResultHandler handler = new NicknameResultHandler(activity);
                new EqualizerRenameDialog(activity, eqName, handler).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
    }
}
