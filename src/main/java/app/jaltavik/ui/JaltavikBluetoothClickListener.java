/*
 * Handles two Bluetooth settings chosen by type. Type 0 edits the device name: with no config, or
 * a statusTWS other than 1, it shows UnusefulDialog. Otherwise it decodes the stored name without
 * its trailing zero bytes and opens BluetoothNameDialog, whose result goes to
 * BluetoothNameResultHandler. Any other type shows an auto-off information dialog. Each path
 * records an analytics click.
 */
package app.jaltavik.ui;

import android.view.View;

import com.garlavio.jaltavik.pages.JaltavikSettingActivity;
import com.garlavio.control.R;
import com.quarolio.nativelib.JaltavikConfigT;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialogs.CommonDialog;
import app.device.name.BluetoothNameDialog;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import app.clicks.UnusefulDialog;

public final class JaltavikBluetoothClickListener implements View.OnClickListener {
    public final int type;
    public final JaltavikSettingActivity activity;

    public JaltavikBluetoothClickListener(final JaltavikSettingActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                JaltavikConfigT config = activity.deviceConfig;
                if (config == null || config.statusTWS != 1) {
                    new UnusefulDialog(activity).show();
                } else {
                    byte[] bluetoothName = config.bluetoothName;
                    List<Byte> bytes = ArraysKt.toMutableList(bluetoothName);
                    ArrayList<Byte> trimmed = new ArrayList<>();
                    ArrayList<Byte> byteList = (ArrayList<Byte>) bytes;
                    // Drop the zero padding at the end of the stored name
                    boolean skipping = true;
                    // Walks from the end, dropping zero bytes until the first non-zero one; after
                    // that every byte is kept, interior zeros included. Example: the bytes of "Ab"
                    // followed by two zeros collect as b, A, which the reverse below restores to
                    // "Ab". An all-zero name gives an empty string.
                    for (int index = byteList.size() - 1; index >= 0; index--) {
                        if (byteList.get(index).byteValue() != 0 || !skipping) {
                            trimmed.add(byteList.get(index));
                            skipping = false;
                        }
                    }
                    Collections.reverse(trimmed);
                    // Dropping the trailing zeros undoes the single terminator
                    // BluetoothNameResultHandler appends when writing.
                    new BluetoothNameDialog(activity, 0, new String(CollectionsKt.toByteArray(trimmed), Charsets.UTF_8),
                            new BluetoothNameResultHandler(activity)).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            default: {
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setCloseable(true);
                dialog.setTitleRes(R.string.auto_off);
                dialog.setMessageRes(R.string.auto_off_tips);
                dialog.setConfirmListener(new CloseConfirmListener());
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
    }
}
