/*
 * Guides the user through connecting earbuds. onCreate binds a layout with a title, a one-page
 * ViewPager2 holding a guide fragment, and an action button whose label and click handler depend
 * on the step extra (1 shows the Bluetooth-settings label, anything else shows next). Scan states
 * arrive on a StatusListener, are reposted to the main handler, and the first earbuds found in a
 * scan result open ConnectingActivity and close the guide. onResume restarts the guide fragment's
 * Bluetooth flow when waitingForDevice is set, and onDeviceFound closes the guide when a connected
 * device matches the address the Launcher passed in.
 */
package com.garlavio.jaltavik.pages;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.jaltavik.ui.ConnectGuideClickListener;
import app.jaltavik.ui.ConnectGuideFragment;
import app.jaltavik.ui.ReplaceFragmentAction;
import app.jaltavik.ui.ViewClickListener;

import jaltavik.fragment.BluetoothPermissionFragment;
import jaltavik.fragment.StatusFragment;

import app.donner.viewbinding.VerifyCodeBinding2;

import app.jaltavik.ui.ResultCallback;

import com.garlavio.base.page.DonnerActivity;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

import contracts.ResultContract;

import model.RantionDevice;
import device.scan.DeviceScanState;

import kotlin.jvm.internal.Intrinsics;

import app.donner.viewbinding.SignInGetVerifyCodeBinding;

import app.ble.DeviceManager;
import app.ble.DeviceServer;

import app.quarolio.bluetooth.QuarolioServer;

import androidx.viewbinding.ViewBindings;

public final class JaltavikConnectGuideActivity extends Hilt_JaltavikConnectGuideActivity {

    public static final Launcher launcher = new Launcher();

    public SignInGetVerifyCodeBinding binding;
    public StatusFragment connectionCallbacks;
    /**
     * Read from the step extra in onCreate with 0 as default; it picks the button label and
     * listener and is passed to the guide fragment's arguments.
     */
    public int step;
    /**
     * When true at onResume, the guide's Bluetooth flow is restarted and this flag and guideShown
     * are cleared, so one setting triggers one restart.
     */
    public boolean waitingForDevice;
    public boolean guideShown;
    /**
     * Holds the fragment the pager adapter created most recently; it stays null until the pager
     * builds its page, and onResume then skips the restart.
     */
    public BluetoothPermissionFragment guideFragment;
    public final StatusFragment.StatusListener connectionListener = new StatusFragment.StatusListener() {
        @Override
        public final void onStatusChanged(DeviceScanState state) {
            DonnerActivity activity = JaltavikConnectGuideActivity.this;
            // mainHandler may be null, in which case the state is dropped; otherwise onScanState
            // runs on the handler's thread rather than the listener's caller.
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onScanState(state);
                    }
                });
            }
        }
    };

    /**
     * Registered during field initialisation because an activity-result launcher must be
     * registered before the activity reaches the started state.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ResultContract(), new ResultCallback(this, 1)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.bg_common);
        // Views are bound by hand: each required child is looked up in turn, missingId tracks the
        // one being checked, and any absent view falls through to the exception at the end.
        View root = getLayoutInflater().inflate(R.layout.activity_jaltavik_connect_guide, null, false);
        int missingId = R.id.action_view;
        YYButton actionView = (YYButton) ViewBindings.findChildViewById(root, R.id.action_view);
        if (actionView != null) {
            missingId = R.id.title;
            View titleView = ViewBindings.findChildViewById(root, R.id.title);
            if (titleView != null) {
                VerifyCodeBinding2 title = VerifyCodeBinding2.bind(titleView);
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.view_pager);
                if (viewPager != null) {
                    ConstraintLayout layout = (ConstraintLayout) root;
                    binding = new SignInGetVerifyCodeBinding(layout, actionView, title, viewPager);
                    setContentView(layout);
                    step = getIntent().getIntExtra("step", 0);
                    ((ImageView) ((VerifyCodeBinding2) binding.title).tips)
                            .setOnClickListener(new ViewClickListener(this, 0));
                    ((ViewPager2) binding.viewPager).setAdapter(new FragmentStateAdapter(this) {

                        // Called for the pager's single page; it records the new fragment in
                        // guideFragment so onResume can reach it, and passes the current step in
                        // its arguments.
                        @Override
                        public final Fragment createFragment(int pos) {
                            ConnectGuideFragment fragment = new ConnectGuideFragment();
                            guideFragment = fragment;
                            Bundle bundle = new Bundle();
                            bundle.putInt("step", step);
                            fragment.setArguments(bundle);
                            return fragment;
                        }

                        @Override
                        public final int getItemCount() {
                            return 1;
                        }
                    });

                    // Local copy of the step: step 1 gives the Bluetooth-settings text and any
                    // other value, such as the Launcher's 0, gives next; the same value goes to
                    // the click listener.
                    final int step = this.step;
                    ((YYButton) binding.actionView)
                            .setText(getString(step == 1 ? R.string.bluetooth_settings : R.string.next));
                    ((YYButton) binding.actionView).setOnClickListener(new ConnectGuideClickListener(step, this));
                    ((ViewPager2) binding.viewPager).setCurrentItem(0, false);
                    return;
                }
                missingId = R.id.view_pager;
            }
        }
        // Reached only when a lookup failed; missingId then names the first absent view, e.g. a
        // missing view_pager reports R.id.view_pager.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The scan that follows pairing in the system settings: the first earbuds it finds are opened
     * on the connecting page, as a tap on the scan page does, and the guide closes.
     */
    public final void onScanState(DeviceScanState state) {
        // Only scan-result states matter; every other scan state is ignored.
        if (!(state instanceof DeviceScanState.ScanResultsState)) {
            return;
        }
        // The first earbuds in the map's iteration order win; other devices are skipped, and if no
        // result is earbuds the guide stays open.
        for (RantionDevice device : ((DeviceScanState.ScanResultsState) state).scanResults.values()) {
            if (device.isEarbuds()) {
                // A QuarolioServer is registered only when the device has no server yet, so an
                // existing one is reused.
                if (DeviceManager.getServer(device) == null) {
                    DeviceManager.putServer(device, new QuarolioServer());
                }
                // Extras use the keys ConnectingActivity reads; the address comes from the
                // device's bluetoothDevice, which must be non-null here or getAddress throws.
                startActivity(new Intent(this, ConnectingActivity.class).putExtra("quarolio_device", device)
                        .putExtra("address", device.bluetoothDevice.getAddress()).putExtra("connected_device_info", device.deviceInfo));
                finish();
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the restart so a later resume does not start the flow again.
        if (waitingForDevice) {
            waitingForDevice = false;
            guideShown = false;
            BluetoothPermissionFragment guide = guideFragment;
            if (guide != null) {
                guide.startBluetoothFlow(new ReplaceFragmentAction(this));
            }
        }
    }

    @Override
    public final void onDeviceFound(RantionDevice device) {
        DeviceServer server = DeviceManager.getServer(device);
        // Only a server whose connected value is exactly TRUE counts; a missing server or a false
        // or null value leaves the guide open.
        if (server != null && Intrinsics.areEqual(server.connected.getValue(), Boolean.TRUE)) {
            String address = null;
            if (device != null) {
                BluetoothDevice bluetoothDevice = device.bluetoothDevice;
                if (bluetoothDevice != null) {
                    address = bluetoothDevice.getAddress();
                }
            }
            // Closes only when the found device matches the address this guide was opened
            // for; a null address matches only a missing extra.
            if (Intrinsics.areEqual(address, getIntent().getStringExtra("device_address"))) {
                finish();
            }
        }
    }

    public static final class Launcher {

        /**
         * Always opens the guide at step 0 with to_scan false, storing the address that
         * onDeviceFound later compares against.
         */
        public static void start(Context context, String address) {
            context.startActivity(new Intent(context, JaltavikConnectGuideActivity.class)
                    .putExtra("step", 0)
                    .putExtra("to_scan", false)
                    .putExtra("device_address", address)
            );
        }
    }
}
