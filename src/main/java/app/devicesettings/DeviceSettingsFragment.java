/*
 * Reads its device from the "device" argument and takes the server's cached config when one
 * exists. It wires the controls and registers listener with DeviceManager, then draws. onResume
 * calls refresh, and the device's answer returns through listener.onConfigReceived, which stores
 * it and redraws through updateViews. The listener is added in onViewCreated and removed in
 * onDestroyView, so configs reach the page only while its view exists. The volume slider is not
 * moved by reported values while volumeDragging is set.
 */
package app.devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlavio.control.R;
import com.garlavio.dhts300.pages.DhtS300SettingActivity;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;

import app.ble.DeviceManager;
import app.ble.DeviceServer;
import app.ble.ServerListener;
import app.donner.viewbinding.DeviceSettingsBinding;
import app.jaltavik.ui.ViewClickListener2;
import app.webview.BaseWebViewFragment2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import model.RantionDevice;

/**
 * The sound bar's page on the main screen (MainActivity shows it for a device of type 1): volume
 * slider, mute button and the way to the equalizer. It follows the device's config as the server
 * reports it.
 */
public final class DeviceSettingsFragment extends HiltFragment {
    /**
     * Null until onCreateView; updateViews checks it because a config can be reported before the
     * view is inflated.
     */
    public DeviceSettingsBinding binding;
    public RantionDevice quarolioDevice;
    /**
     * The last config known for quarolioDevice, either cached by the server at view creation or
     * delivered by onConfigReceived; while it is null, updateViews draws nothing.
     */
    public DhtS300ConfigT config;
    /**
     * True while the user drags the volume slider, so reported volumes do not move it meanwhile.
     */
    public boolean volumeDragging;
    /**
     * Set when the page opens with the app (argument "is_start").
     */
    public boolean start;

    /**
     * Only onConfigReceived acts; the empty callbacks mean connection changes, balancer, notify
     * and event reports do not touch this page.
     */
    public final ServerListener listener = new ServerListener() {
        @Override
        public void onDeviceFound(RantionDevice d) {
        }

        @Override
        public void onConnectionChanged(RantionDevice d, boolean success) {
        }

        @Override
        public void onDeviceReady(RantionDevice d) {
        }

        @Override
        public void onBalancerUpdated(RantionDevice d, long timestamp, int deviceIndex, JaltavikBalancerT value) {
        }

        @Override
        public void onNotify(RantionDevice d, long timestamp, int deviceIndex, JaltavikNotifyT value) {
        }

        @Override
        public void onConfigUpdated(RantionDevice d, long timestamp, int deviceIndex, JaltavikConfigT object) {
        }

        @Override
        public void onConfigReceived(RantionDevice d, DhtS300ConfigT object) {
            // Configs of other devices are ignored.
            if (Intrinsics.areEqual(d, quarolioDevice)) {
                config = object;
                // Redraws from the new config; the volume slider still stays put if the user is
                // dragging it.
                updateViews();
            }
        }

        @Override
        public void onEventCode(long timestamp, int eventCode, int eventParameter) {
        }

        @Override
        public void onDeviceLog(RantionDevice d, String s) {
        }

        @Override
        public void onMessage(String s) {
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DeviceSettingsBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        this.quarolioDevice = arguments.getParcelable("device");
        this.start = arguments.getBoolean("is_start");
        this.handler = new BaseWebViewFragment2.WeakFragmentHandler(this);
        DeviceServer server = DeviceManager.getServer(this.quarolioDevice);
        // Only the server type from app.bluetooth.server has a cached config to read; with any
        // other server, or none, config stays null until the first report arrives.
        if (server instanceof app.bluetooth.server.DeviceServer) {
            this.config = ((app.bluetooth.server.DeviceServer) server).config;
        }
        this.binding.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(new Ref.LongRef(), this));
        this.binding.muteButton.setOnClickListener(new ViewClickListener2(this, 4));
        this.binding.eqSetting.setOnClickListener(new app.clicks.ViewClickListener(this, 8));
        this.binding.setting.setOnClickListener(v -> startActivity(new Intent(requireContext(), DhtS300SettingActivity.class)));
        // Registered after config is seeded, and paired with the removal in onDestroyView.
        DeviceManager.listeners.add(this.listener);
        updateViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume asks the device again, so the page shows current values after returning from
        // the setting page opened by the setting button.
        refresh();
    }

    @Override
    public final void onDestroyView() {
        // Without this, DeviceManager.listeners would keep referencing this fragment and keep
        // calling updateViews after the view is gone.
        DeviceManager.listeners.remove(this.listener);
        super.onDestroyView();
    }

    /**
     * Asks the device for its config; the answer arrives through the listener.
     */
    public final void refresh() {
        DeviceServer server = DeviceManager.getServer(this.quarolioDevice);
        // With no server for the device, nothing is requested and the shown config stays as it
        // was.
        if (server != null) {
            server.requestConfig();
        }
    }

    public final void updateViews() {
        DhtS300ConfigT config = this.config;
        // Config is null until a server cache or a report supplies one, and binding is null before
        // the view is inflated.
        if (config == null || this.binding == null) {
            return;
        }
        if (!this.volumeDragging) {
            // The reported volume is used directly as slider progress; it is skipped while
            // dragging so it does not pull the thumb away from the user's finger.
            this.binding.volumeSeekBar.setProgress(config.volume);
        }
        // Only muted == 1 shows the mute icon; any other value shows the sound icon.
        this.binding.muteButton.setImageResource(config.muted == 1 ? R.drawable.ic_sound_mute : R.drawable.ic_sound);
    }
}
