/*
 * Handles the two buttons of the connect guide screen, with the behaviour chosen by the action
 * code given at construction. Code 0 relaunches the guide activity at step 1 through the
 * activity's result launcher. Code 1 opens the system Bluetooth settings and sets the activity's
 * waitingForDevice flag. Any other code only reports the click to analytics.
 */
package app.jaltavik.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.garlavio.jaltavik.pages.JaltavikConnectGuideActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectGuideClickListener implements View.OnClickListener {
    /**
     * 0 selects relaunching the guide at step 1, 1 selects the Bluetooth settings; other values
     * fall through the switch.
     */
    public final int action;

    public final JaltavikConnectGuideActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ActivityResultLauncher resultLauncher = this.activity.resultLauncher;
                // A missing address becomes the empty string, so the forwarded extra is always a
                // non-null String.
                String bluetoothAddress = this.activity.getIntent().getStringExtra("device_address");
                if (bluetoothAddress == null) {
                    bluetoothAddress = "";
                }
                // Defaults to true when the extra is absent; the value is passed on unchanged to
                // the next step.
                boolean toScan = this.activity.getIntent().getBooleanExtra("to_scan", true);
                Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
                // The result comes back through the activity's launcher, not through
                // startActivity.
                resultLauncher.launch(new Intent(this.activity, JaltavikConnectGuideActivity.class).putExtra("step", 1).putExtra("to_scan", toScan).putExtra("device_address", bluetoothAddress));
                break;
            case 1:
                this.activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                this.activity.waitingForDevice = true;
                break;
        }

        // Runs after either branch and for unknown codes too.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ConnectGuideClickListener(int i, JaltavikConnectGuideActivity jaltavikActivity) {
        this.action = i;
        this.activity = jaltavikActivity;
    }
}
