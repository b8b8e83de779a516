/*
 * Confirm handler for the EQ reset dialog. It closes the dialog and tells the device to restore
 * its defaults. It then sets every band bar on the activity to progress 3 and, 200 ms later, asks
 * the device for its config again.
 */
package app.devicesettings;

import android.os.Handler;

import app.donner.viewbinding.SeekBarBinding;

import com.garlavio.dhts300.pages.DhtS300EqSettingActivity;
import com.quarolio.nativelib.DhtUtils;

import java.util.Iterator;

import app.bluetooth.server.DeviceServer;
import dialogs.CommonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class EqResetListener implements CommonDialog.ConfirmListener {

    public final DhtS300EqSettingActivity activity;

    public EqResetListener(DhtS300EqSettingActivity dhtS300EqSettingActivity) {
        this.activity = dhtS300EqSettingActivity;
    }

    @Override
    public final void onConfirm(CommonDialog commonDialog) {
        // The dialog is closed first, so it goes away even when a later step throws.
        commonDialog.cancel();
        DeviceServer deviceServer = this.activity.deviceServer;
        if (deviceServer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
            throw null;
        }
        DhtUtils.resetDefault(deviceServer.handle);
        Iterator it = this.activity.eqItems.iterator();
        while (it.hasNext()) {
            ((SeekBarBinding) it.next()).seekBar.setProgress(3);
        }
        // With no handler, no config read is scheduled; the device reset and the bar updates have
        // still happened.
        Handler handler = this.activity.handler;
        if (handler != null) {
            // The delayed task uses the deviceServer read when the dialog was confirmed.
            handler.postDelayed(() -> DhtUtils.getConfig(deviceServer.handle), 200L);
        }
    }
}
