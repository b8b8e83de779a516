/*
 * Turns seek bar moves for one equalizer band into gain values. The progress is scaled to a signed
 * gain, stored on the shared CustomBalancer through the setter for bandFrequency, and handed to
 * the activity's applyBalancer. Releasing the bar only records an analytics click.
 */
package app.jaltavik.ui;

import android.widget.SeekBar;

import com.garlavio.jaltavik.pages.EqualizerEditActivity;
import com.quarolio.nativelib.CustomBalancer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class EqualizerBandSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int bandFrequency;
    public final CustomBalancer balancer;
    public final EqualizerEditActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0..100 maps to a gain of -6..6
        byte gain = (byte) ((progress / 100f) * 12 - 6);
        // The cast truncates toward zero: progress 50 gives 0, 25 gives -3, and 33 gives -2.04,
        // which is stored as -2.
        switch (bandFrequency) {
            case 100:
                balancer.setEar100(gain);
                break;
            case 200:
                balancer.setEar200(gain);
                break;
            case 400:
                balancer.setEar400(gain);
                break;
            case 800:
                balancer.setEar800(gain);
                break;
            case 1600:
                balancer.setEar1600(gain);
                break;
            case 3200:
                balancer.setEar3200(gain);
                break;
            case 6400:
                balancer.setEar6400(gain);
                break;
            case 12800:
                balancer.setEar12800(gain);
                break;
        }
        // Runs even when bandFrequency matches no case, and then the balancer is passed on
        // unchanged.
        activity.applyBalancer(balancer);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @SensorsDataInstrumented
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * bandFrequency must be one of the eight listed values for a move to change a band.
     */
    public EqualizerBandSeekListener(int bandFrequency, CustomBalancer balancer, EqualizerEditActivity activity) {
        this.bandFrequency=bandFrequency;
        this.balancer=balancer;
        this.activity=activity;
    }
}
