/*
 * Listens to one EQ band's seek bar on the EQ settings activity. On a user drag, it sends the
 * band's progress to DhtUtils.setEQ with the device handle, using the band index stored in the
 * band root's tag. It then relabels every band in the activity's shared eqItems list in dB. It
 * enables the reset button only when some band is off progress 3. Releasing the bar reports a
 * click to Sensors analytics and sends nothing to the device.
 */
package app.devicesettings;

import android.widget.SeekBar;
import android.widget.TextView;

import app.donner.viewbinding.SeekBarBinding;

import com.garlavio.dhts300.pages.DhtS300EqSettingActivity;
import com.quarolio.nativelib.DhtUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.Iterator;

import app.bluetooth.server.DeviceServer;
import app.donner.viewbinding.ActivityUniversalEqBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EqBandSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Binding of the band this listener serves; its root view's tag holds the band index passed to
     * setEQ.
     */
    public final SeekBarBinding band;

    public final DhtS300EqSettingActivity activity;

    public EqBandSeekListener(DhtS300EqSettingActivity dhtS300EqSettingActivity, SeekBarBinding seekBarBinding) {
        this.activity = dhtS300EqSettingActivity;
        this.band = seekBarBinding;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as a reset setting progress to 3, skip the device write but
        // still refresh the labels and the reset button.
        if (fromUser) {
            DeviceServer deviceServer = this.activity.deviceServer;
            if (deviceServer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                throw null;
            }
            long handle = deviceServer.handle;
            Object tag = this.band.root.getTag();
            Integer num = tag instanceof Integer ? (Integer) tag : null;
            // Without an Integer tag the band index is unknown. Nothing is sent, and the labels
            // and reset button are not refreshed either.
            if (num == null) {
                return;
            }
            DhtUtils.setEQ(handle, num.intValue(), progress);
        }
        DhtS300EqSettingActivity dhtS300EqSettingActivity = this.activity;
        // Every band is relabelled, not just this one, from each bar's current progress.
        Iterator it = dhtS300EqSettingActivity.eqItems.iterator();
        while (it.hasNext()) {
            SeekBarBinding seekBarBinding = (SeekBarBinding) it.next();
            TextView textView = seekBarBinding.valueView;
            // Progress maps to gain as progress * 2 - 6, in 2 dB steps. For example, 0 shows -6dB
            // and 5 shows 4dB.
            String format = String.format("%sdB", Arrays.copyOf(new Object[]{Integer.valueOf((seekBarBinding.seekBar.getProgress() * 2) - 6)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
        }
        ActivityUniversalEqBinding binding = dhtS300EqSettingActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView resetButton = (TextView) binding.resetView;
        // The reset button is enabled as soon as any band's progress is not 3 (0 dB, the value a reset sets).
        boolean changed = false;
        Iterator bandIterator = dhtS300EqSettingActivity.eqItems.iterator();
        while (bandIterator.hasNext()) {
            if (((SeekBarBinding) bandIterator.next()).seekBar.getProgress() != 3) {
                changed = true;
                break;
            }
        }
        resetButton.setEnabled(changed);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @SensorsDataInstrumented
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Reports the release to analytics only; the device was already updated during
        // onProgressChanged.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }
}
