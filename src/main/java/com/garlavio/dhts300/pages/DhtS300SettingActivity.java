/*
 * Runs the settings screen for the device in DeviceManager.currentDevice and closes itself unless
 * a connected DeviceServer exists for that device. onCreate fills the header, builds two tone
 * switch rows keyed in switchItems, and asks the device for its config and serial number. The
 * config comes back later through onConfigChanged, which stores it, shows the firmware version,
 * sets each switch from its key and then attaches a ToneSwitchListener. onConnectionChanged closes
 * the screen when this device disconnects, and setSecondaryItemText writes into the first setting
 * row.
 */
package com.garlavio.dhts300.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.actions.ClickHandlers;
import app.bluetooth.server.DeviceServer;
import app.clicks.ViewClickListener;
import app.clicks.ViewClickRouter;
import app.ble.DeviceManager;
import app.devicesettings.ToneSwitchListener;
import app.logging.AppLog;
import app.donner.viewbinding.DhtS300SettingBinding;
import app.donner.viewbinding.SwitchItemBinding;
import app.jaltavik.ui.ViewClickListener2;
import model.RantionDevice;
import views.ViewFinder;

import com.bumptech.glide.Glide;
import com.garlavio.control.R;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.DhtUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DhtS300SettingActivity extends Hilt_DhtS300SettingActivity {
    public static final int DEFAULT_INDEX = 0;

    public RantionDevice device;
    public DeviceServer deviceServer;
    public DhtS300ConfigT config;
    public DhtS300SettingBinding binding;
    /**
     * Keys are the row positions 0 and 1, filled once in onCreate; if onCreate finishes early the
     * map stays empty and onConfigChanged updates no switches.
     */
    public final HashMap<Integer, SwitchItemBinding> switchItems = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.bg_common);

        binding = DhtS300SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.titleText.setText(getString(R.string.settings));

        // When either guard finishes the activity, device and deviceServer stay unset and no
        // request is sent, though the title text has already been set.
        RantionDevice device = DeviceManager.currentDevice;
        if (device == null) {
            finish();
            return;
        }
        this.device = device;

        app.ble.DeviceServer deviceServer = DeviceManager.getServer(device);
        // A null value from connected.getValue() counts as not connected; only the DeviceServer
        // subtype is accepted because its handle is used for the requests below.
        if (deviceServer == null || !Objects.equals(deviceServer.connected.getValue(), true) || !(deviceServer instanceof DeviceServer)) {
            finish();
            return;
        }
        this.deviceServer = (DeviceServer) deviceServer;

        binding.deviceNameView.setText(this.deviceServer.getDeviceName());
        binding.disconnectButton.setOnClickListener(new ViewClickListener(this, 9));
        binding.deviceNameView.setOnClickListener(new ViewClickListener2(this, 5));
        binding.editNameView.setOnClickListener(new ViewClickRouter(this, 5));
        // 设置设备图片

        Glide.with(binding.deviceImageView)
                .load(device.deviceInfo == null ? null : device.deviceInfo.getImageUrl())
                .into(binding.deviceImageView);

        // The guide row reuses a shared item layout, so its start icon is hidden and its end icon
        // and label are replaced.
        binding.guideLayout.iconStart.setVisibility(View.GONE);
        ((AppCompatImageView) binding.guideLayout.icon).setImageResource(R.drawable.ic_tool_enter);
        ((TextView) binding.guideLayout.text).setText(getString(R.string.quick_start_guide));
        binding.guideLayout.root.setOnClickListener(ClickHandlers.OPEN_GUIDE);

        // Clearing first makes the child order exactly divider, row, divider, row;
        // setSecondaryItemText relies on index 1 being the first row.
        binding.settingsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < 2; i++) {
            AppLog.verbose("------------" + i);
            //增加下划线
            SwitchItemBinding item = SwitchItemBinding.inflate(inflater);
            // Key 0 (DEFAULT_INDEX) is the power on/off prompt and key 1 the source-off prompt;
            // onConfigChanged maps the same keys to powerNotifyTone and sourceChangeTone.
            item.itemText.setText(getString(i == DEFAULT_INDEX ? R.string.power_on_off_audio_prompt : R.string.source_off_audio_prompt));
            View line = new View(this);
            // A 1dp divider goes above each row, including the first one.
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFinder.dpToPx(1)));
            line.setBackgroundResource(R.color.line);
            binding.settingsLayout.addView(line);
            View root = item.root;
            root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFinder.dpToPx(48)));
            binding.settingsLayout.addView(root);

            // The loop index becomes the map key that onConfigChanged switches on and hands to
            // ToneSwitchListener.
            switchItems.put(i, item);
        }
        // 获取数据
        DhtUtils.getConfig(this.deviceServer.handle);
        // Both requests are asynchronous; the switches get no listener and show no state until
        // onConfigChanged runs.
        DhtUtils.getSerialNum(this.deviceServer.handle);
    }

    @Override
    public final void onConnectionChanged(RantionDevice device, boolean connected) {
        // Only a disconnect of the device shown here closes the screen; this reads this.device,
        // which onCreate sets only after its first guard passes.
        String address = device == null || device.bluetoothDevice == null ? null : device.bluetoothDevice.getAddress();
        if (!connected && Objects.equals(address, this.device.bluetoothDevice.getAddress())) {
            finish();
        }
    }

    @Override
    public final void onConfigChanged(RantionDevice device, DhtS300ConfigT config) {
        // Config for any other device is ignored; the version shows as major.minor.minimum, so 1,
        // 2 and 3 give "1.2.3".
        if (Objects.equals(this.device, device)) {
            this.config = config;
            binding.deviceVersionView.setText(String.format(getString(R.string.firmware_version_number),
                    config.vMajor + "." + config.vMinor + "." + config.vMinimum));
            for (Map.Entry<Integer, SwitchItemBinding> entry : switchItems.entrySet()) {
                int i = entry.getKey();
                SwitchItemBinding item = entry.getValue();
                // Detaching the listener first stops the programmatic setChecked below from being
                // reported as a user change.
                item.switchView.setOnCheckedChangeListener(null);
                switch (i) {
                    case 0:
                        // A tone counts as on only when its field equals 1; any other value leaves
                        // the switch unchecked.
                        item.switchView.setChecked(this.config.powerNotifyTone == 1);
                        break;
                    case 1:
                        item.switchView.setChecked(this.config.sourceChangeTone == 1);
                        break;
                }
                // A new listener is attached on every config update and carries the row key so it
                // knows which tone it controls.
                item.switchView.setOnCheckedChangeListener(new ToneSwitchListener(i, this));
            }
        }
    }

    public final void setSecondaryItemText(String text) {
        // With null text, or fewer than two children, nothing happens.
        if (text != null && binding.settingsLayout.getChildCount() >= 2) {
            ViewGroup settingsLayout = binding.settingsLayout;
            // 下标 0 为分割线，下标 1 为第一个设置项
            View child = settingsLayout.getChildAt(1);
            if (child == null) {
                throw new IndexOutOfBoundsException("Index: " + 1 + ", Size: " + settingsLayout.getChildCount());
            }
            // If the row layout has no view with this id, the text is dropped.
            TextView viewById = child.findViewById(R.id.setting_item_text2);
            if (viewById != null) viewById.setText(text);
        }
    }
}
