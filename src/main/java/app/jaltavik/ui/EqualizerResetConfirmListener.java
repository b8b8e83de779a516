/*
 * On confirmation, closes the dialog, sets all eight band gains of the activity's balancer to 0,
 * and rebinds the equalizer views so they show the reset values.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.quarolio.nativelib.CustomBalancer;

import dialogs.CommonDialog;

public final class EqualizerResetConfirmListener implements CommonDialog.ConfirmListener {
    public final EqualizerEditActivity activity;

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.cancel();
        // Expects getBalancer to be non-null here. A gain of 0 is what the band seek listener
        // produces at progress 50.
        CustomBalancer balancer = activity.getBalancer();
        balancer.setEar100((byte) 0);
        balancer.setEar200((byte) 0);
        balancer.setEar400((byte) 0);
        balancer.setEar800((byte) 0);
        balancer.setEar1600((byte) 0);
        balancer.setEar3200((byte) 0);
        balancer.setEar6400((byte) 0);
        balancer.setEar12800((byte) 0);
        activity.bindEqualizerViews();
    }

    public EqualizerResetConfirmListener(EqualizerEditActivity activity) {
        this.activity = activity;
    }
}
