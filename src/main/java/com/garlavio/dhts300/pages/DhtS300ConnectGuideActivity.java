/*
 * Shows a connection guide for one device address and closes itself once that device reports
 * connected. Launcher.start is the entry point: it stores the address in the intent under
 * device_address, and onDeviceConnected reads it back to match the connected device. onCreate
 * builds the view binding by hand, then sets a fixed title label and a click handler on the action
 * button. Events for other devices, and for servers not reported as connected, leave the screen
 * open.
 */
package com.garlavio.dhts300.pages;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.donner.viewbinding.VerifyCodeBinding2;

import model.RantionDevice;

import app.jaltavik.ui.ViewClickListener;

import com.garlavio.base.page.DonnerActivity;
import com.garlavio.ui.views.YYButton;

import app.ble.DeviceManager;
import app.ble.DeviceServer;

import app.donner.viewbinding.ActivityGestureSetBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class DhtS300ConnectGuideActivity extends Hilt_DhtS300ConnectGuideActivity {
    public static final DhtS300ConnectGuideActivity.Launcher launcher = new DhtS300ConnectGuideActivity.Launcher();
    public ActivityGestureSetBinding binding;

    public static final class Launcher {
        /**
         * The address may be null; onDeviceConnected then matches only a connected device whose
         * address also resolves to null.
         */
        public final void start(Context context, String address) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, DhtS300ConnectGuideActivity.class).putExtra("device_address", address));
        }
    }

    @Override
    public final void onDeviceConnected(RantionDevice connDevice) {
        // A null server, or a connected value that is null or false, skips the address check, so
        // only a confirmed connection can close the screen.
        DeviceServer ds = DeviceManager.getServer(connDevice);
        if (ds != null && Intrinsics.areEqual(ds.connected.getValue(), Boolean.TRUE)) {
            // Stays null when the device or its Bluetooth device is missing; a null address then
            // matches only an intent that carries no address.
            String str = null;
            if (connDevice != null) {
                BluetoothDevice dev = connDevice.bluetoothDevice;
                if (dev != null) {
                    str = dev.getAddress();
                }
            }
            // close the guide once the device it was opened for is connected
            if (Intrinsics.areEqual(str, getIntent().getStringExtra("device_address"))) {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DonnerActivity.initStatusBar$default(this, 0, 1, null);
        View inflate = getLayoutInflater().inflate(com.garlavio.control.R.layout.activity_dht_s300_connect_guide, null, false);
        // missingId is moved to each view's id before that view is looked up, so when a lookup
        // returns null the exception at the end names that view.
        int missingId = com.garlavio.control.R.id.action_view;
        YYButton actionButton = (YYButton) ViewBindings.findChildViewById(inflate, com.garlavio.control.R.id.action_view);
        if (actionButton != null) {
            missingId = com.garlavio.control.R.id.title;
            View titleView = ViewBindings.findChildViewById(inflate, com.garlavio.control.R.id.title);
            if (titleView != null) {
                VerifyCodeBinding2 titleBinding = VerifyCodeBinding2.bind(titleView);
                missingId = com.garlavio.control.R.id.v0;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.garlavio.control.R.id.v0);
                if (appCompatImageView != null) {
                    missingId = com.garlavio.control.R.id.v1;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, com.garlavio.control.R.id.v1);
                    if (textView != null) {
                        // The binding is built only after all four views resolve, so a partial
                        // binding is never stored.
                        ActivityGestureSetBinding gestureSetBinding = new ActivityGestureSetBinding((ConstraintLayout) inflate, actionButton, titleBinding, appCompatImageView, textView, 1);
                        this.binding = gestureSetBinding;
                        setContentView(gestureSetBinding.getRoot());
                        // Each re-read of binding throws like a Kotlin lateinit property when it
                        // is unset; here it was assigned just above.
                        ActivityGestureSetBinding activityGestureSetBinding = this.binding;
                        if (activityGestureSetBinding != null) {
                            ((VerifyCodeBinding2) activityGestureSetBinding.title).resend.setText("Acme TV Soundbar 3.0");
                            ActivityGestureSetBinding activityGestureSetBinding2 = this.binding;
                            if (activityGestureSetBinding2 != null) {
                                ((YYButton) activityGestureSetBinding2.actionButton).setOnClickListener(new ViewClickListener(this, 4));
                                // This return is the only way out after a successful setup;
                                // falling through reaches the missing-view exception.
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id held in missingId into a
        // readable name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
