/*
 * Shows settings for the current earbuds. onCreate binds the layout, closes at once when
 * DeviceManager has no current device or its server is not connected, and otherwise wires the
 * click listeners, picks the device picture from the earbud colour, builds three switch rows keyed
 * 0 to 2 in settingItems, and asks the native layer for the device config. onConfigChanged fills
 * the name, firmware version, name-edit icon and switch states from a config for this device, and
 * onConnectionChanged closes the page when a device with this page's address disconnects.
 */
package com.garlavio.jaltavik.pages;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import com.garlavio.jaltavik.viewmodel.JaltavikSettingViewModel;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYConstraintLayout;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikUtils;

import app.jaltavik.ui.JaltavikBluetoothClickListener;
import app.jaltavik.ui.JaltavikSettingClickListener;
import app.jaltavik.ui.JaltavikSwitchListener;
import app.jaltavik.ui.SettingsLinkClickListener;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

import java.util.HashMap;
import java.util.Map;

import app.ble.DeviceManager;
import app.ble.DeviceServer;

import kotlin.NoWhenBranchMatchedException;

import app.quarolio.bluetooth.QuarolioServer;

import app.donner.viewbinding.JaltavikSettingBinding;
import app.donner.viewbinding.SettingItemBinding;
import app.donner.viewbinding.SwitchItemBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.logging.AppLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;

import model.EarbudColor;

import model.RantionDevice;

public final class JaltavikSettingActivity extends Hilt_JaltavikSettingActivity {

    public JaltavikSettingBinding binding;
    /**
     * Switch rows keyed by position: 0 is game mode, 1 loud-sound reduction, 2 auto power-off;
     * onConfigChanged maps keys to config fields with the same numbering.
     */
    public final HashMap<Integer, SwitchItemBinding> settingItems;
    public RantionDevice device;
    /**
     * Set only when the current device's server is connected; its handle is used for the config
     * request.
     */
    public QuarolioServer deviceServer;
    /**
     * Latest config received for this page's device; it may be null when a null config arrived.
     */
    public JaltavikConfigT deviceConfig;

    public JaltavikSettingActivity() {
        // Each provider defers to this activity, so the store, default factory and default
        // creation extras are fetched only when the lazy delegate asks for them.
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        // The view model delegate is created but not stored.
        new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(JaltavikSettingViewModel.class),
                new ViewModelStoreProvider(this),
                factoryProducer,
                new CreationExtrasProvider(this)
        );
        settingItems = new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.bg_common);
        // Views are bound by hand as in the connect guide: missingId tracks the child being looked
        // up, and any absent view reaches the exception at the end naming it.
        View root = getLayoutInflater().inflate(R.layout.activity_jaltavik_setting, null, false);
        int missingId = R.id.center_line;
        ConstraintLayout centerLine = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.center_line);
        if (centerLine != null) {
            missingId = R.id.device_image_view;
            AppCompatImageView deviceImage = (AppCompatImageView) ViewBindings.findChildViewById(root,
                    R.id.device_image_view);
            if (deviceImage != null) {
                missingId = R.id.device_name_view;
                TextView deviceName = (TextView) ViewBindings.findChildViewById(root, R.id.device_name_view);
                if (deviceName != null) {
                    missingId = R.id.device_version_view;
                    TextView deviceVersion = (TextView) ViewBindings.findChildViewById(root, R.id.device_version_view);
                    if (deviceVersion != null) {
                        missingId = R.id.edit_name;
                        AppCompatImageView editName = (AppCompatImageView) ViewBindings.findChildViewById(root,
                                R.id.edit_name);
                        if (editName != null) {
                            missingId = R.id.guide_layout;
                            View guideView = ViewBindings.findChildViewById(root, R.id.guide_layout);
                            if (guideView != null) {
                                SettingItemBinding guideLayout = SettingItemBinding.bind(guideView);
                                missingId = R.id.settings_layout;
                                LinearLayout settingsLayout = (LinearLayout) ViewBindings.findChildViewById(root,
                                        R.id.settings_layout);
                                if (settingsLayout != null) {
                                    missingId = R.id.title;
                                    View titleView = ViewBindings.findChildViewById(root, R.id.title);
                                    if (titleView != null) {
                                        VerifyCodeBinding2 title = VerifyCodeBinding2.bind(titleView);
                                        binding = new JaltavikSettingBinding((ConstraintLayout) root, centerLine,
                                                deviceImage, deviceName, deviceVersion, editName, guideLayout,
                                                settingsLayout, title);
                                        setContentView(binding.getRoot());
                                        ((VerifyCodeBinding2) binding.title).resend
                                                .setText(getString(R.string.settings));
                                        // The page needs a current device; without one it closes
                                        // before wiring anything.
                                        RantionDevice current = DeviceManager.currentDevice;
                                        if (current == null) {
                                            finish();
                                            return;
                                        }
                                        device = current;
                                        // A missing server, or one whose connected value is not
                                        // exactly TRUE, skips all setup and reaches finish below.
                                        DeviceServer server = DeviceManager.getServer(current);
                                        if (server != null
                                                && Intrinsics.areEqual(server.connected.getValue(), Boolean.TRUE)) {
                                            // The cast assumes every server for this device is a
                                            // QuarolioServer.
                                            deviceServer = (QuarolioServer) server;
                                            ((TextView) binding.deviceName)
                                                    .setOnClickListener(new JaltavikSettingClickListener(this, 0));
                                            ((AppCompatImageView) binding.editName)
                                                    .setOnClickListener(new JaltavikBluetoothClickListener(this, 0));
                                            // The guide row gets an arrow icon, the quick-start
                                            // text and a shared link listener.
                                            final SettingItemBinding guid = (SettingItemBinding) binding.guideLayout;
                                            ((AppCompatImageView) guid.icon).setImageResource(R.drawable.ic_tool_enter);
                                            ((TextView) guid.text).setText(getString(R.string.quick_start_guide));
                                            ((YYConstraintLayout) guid.root)
                                                    .setOnClickListener(SettingsLinkClickListener.specLinkListener);
                                            // The current device is read again here; each of the
                                            // four known colours maps to its picture, and any
                                            // other colour throws NoWhenBranchMatchedException.
                                            RantionDevice currentDevice = DeviceManager.currentDevice;
                                            if (currentDevice != null) {
                                                EarbudColor color = currentDevice.getColor();
                                                AppCompatImageView imageView = (AppCompatImageView) binding.deviceImage;
                                                int imageRes;
                                                if (Intrinsics.areEqual(color, EarbudColor.Black.INSTANCE)) {
                                                    imageRes = R.drawable.ic_setting_jaltavik_black;
                                                } else if (Intrinsics.areEqual(color, EarbudColor.Blue.INSTANCE)) {
                                                    imageRes = R.drawable.ic_setting_jaltavik_blue;
                                                } else if (Intrinsics.areEqual(color, EarbudColor.Cyan.INSTANCE)) {
                                                    imageRes = R.drawable.ic_setting_jaltavik_cyan;
                                                } else {
                                                    if (!Intrinsics.areEqual(color, EarbudColor.White.INSTANCE)) {
                                                        throw new NoWhenBranchMatchedException();
                                                    }
                                                    imageRes = R.drawable.ic_setting_jaltavik_white;
                                                }
                                                imageView.setImageResource(imageRes);
                                            }

                                            final LinearLayout settings = (LinearLayout) binding.settingsLayout;
                                            // Cleared first so rows are not doubled if the
                                            // container already holds children.
                                            settings.removeAllViews();
                                            int i = 0;
                                            // Builds three rows: i 0 is game mode with no info
                                            // icon, i 1 loud-sound reduction with an info icon
                                            // using a setting listener, and i 2 auto power-off
                                            // whose icon uses the Bluetooth listener.
                                            while (i < 3) {
                                                AppLog.verbose(Intrinsics.stringPlus("------------", i));
                                                SwitchItemBinding inflate = SwitchItemBinding.inflate(
                                                        LayoutInflater.from(this));
                                                if (i != 0) {
                                                    inflate.moreInfoIcon.setVisibility(View.VISIBLE);
                                                    if (i == 1) {
                                                        inflate.moreInfoIcon.setOnClickListener(
                                                                new JaltavikSettingClickListener(this, 1));
                                                        inflate.itemText.setText(getString(R.string.reduce_loud_sound));

                                                    } else {
                                                        inflate.moreInfoIcon.setOnClickListener(
                                                                new JaltavikBluetoothClickListener(this, 1));
                                                        inflate.itemText.setText(getString(R.string.auto_off));
                                                    }
                                                } else {
                                                    inflate.itemText.setText(getString(R.string.game_mode));
                                                }
                                                // Each row is preceded by a full-width 1dp divider,
                                                // and the row itself is full width and 48dp high (-1
                                                // is MATCH_PARENT).
                                                final View divider = new View(this);
                                                divider.setLayoutParams(new LinearLayout.LayoutParams(-1,
                                                        ViewFinder.dpToPx(1)));
                                                divider.setBackgroundResource(R.color.line);
                                                settings.addView(divider);
                                                inflate.root.setLayoutParams(new LinearLayout.LayoutParams(-1,
                                                        ViewFinder.dpToPx(48)));
                                                settings.addView(inflate.root);
                                                // Keyed by i so onConfigChanged can pair each row
                                                // with its config field.
                                                settingItems.put(i, inflate);
                                                i++;
                                            }
                                            // Asks the native layer for the config by the server's
                                            // handle; the return value is not used here.
                                            JaltavikUtils.getConfig(deviceServer.handle);
                                            return;
                                        }
                                        // Reached when the current device's server is missing or
                                        // not connected.
                                        finish();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onConfigChanged(RantionDevice device, JaltavikConfigT jaltavikConfigT) {
        // Configs for any other device are ignored; the match uses RantionDevice's equals.
        if (Intrinsics.areEqual(device, this.device)) {
            // Stored even when null, but the views are only updated for a non-null config.
            deviceConfig = jaltavikConfigT;
            if (jaltavikConfigT != null) {
                ((TextView) binding.deviceName).setText(new String(
                        jaltavikConfigT.bluetoothName,
                        Charsets.UTF_8
                ));
                ((TextView) binding.deviceVersion).setText(String.format(
                        getString(R.string.firmware_version_number),
                        new Object[]{new String(jaltavikConfigT.version, Charsets.UTF_8)}));
                // The name-edit icon shows only when statusTWS is exactly 1; any other value hides
                // it.
                if (jaltavikConfigT.statusTWS == 1) {
                    ((AppCompatImageView) binding.editName).setVisibility(View.VISIBLE);
                } else {
                    ((AppCompatImageView) binding.editName).setVisibility(View.GONE);
                }

                for (final Map.Entry<Integer, SwitchItemBinding> entry : settingItems.entrySet()) {
                    final int itemType = entry.getKey();
                    final SwitchItemBinding value = entry.getValue();
                    // The listener is detached before setChecked and reattached after, so setting
                    // a switch from the config does not trigger JaltavikSwitchListener.
                    value.switchView.setOnCheckedChangeListener(null);
                    // Key 0 reads currentGame, key 1 currentHighSound and any other key
                    // currentAutoPowerOff; a switch is on only when its field equals 1, e.g.
                    // currentHighSound 1 checks the key-1 row.
                    value.switchView.setChecked(itemType != 0 ? itemType != 1 ?
                            jaltavikConfigT.currentAutoPowerOff == 1 :
                            jaltavikConfigT.currentHighSound == 1 :
                            jaltavikConfigT.currentGame == 1
                    );
                    value.switchView.setOnCheckedChangeListener(new JaltavikSwitchListener(itemType, this));
                }
            }
        }
    }

    @Override
    public final void onConnectionChanged(RantionDevice device, boolean connected) {
        // Connections are ignored; only a disconnection can close the page.
        if (!connected) {
            String address = null;
            if (device != null) {
                BluetoothDevice bluetoothDevice = device.bluetoothDevice;
                if (bluetoothDevice != null) {
                    address = bluetoothDevice.getAddress();
                }
            }
            String currentAddress = null;
            RantionDevice target = this.device;
            if (target != null) {
                BluetoothDevice targetBluetoothDevice = target.bluetoothDevice;
                if (targetBluetoothDevice != null) {
                    currentAddress = targetBluetoothDevice.getAddress();
                }
            }
            // Addresses are compared null-safely, so the page also closes when neither the event
            // device nor this page's device has a Bluetooth device.
            if (Intrinsics.areEqual(address, currentAddress)) {
                finish();
            }
        }
    }

    /**
     * Found devices need no action on this page.
     */
    @Override
    public final void onDeviceFound(RantionDevice device) {
    }
}
