/*
 * Volume bar listener for the device settings fragment. It finds the fragment device's server
 * through DeviceManager and talks to the device with DhtUtils. A drag change that passes the
 * throttle does several things in order. It first unmutes the device if the fragment's cached
 * config says muted. It then sets the fragment's volumeDragging flag, sends the volume and stores
 * it in the config. Release clears the flag, stores and sends the bar's final position, schedules
 * the fragment's refresh 400 ms later, and reports the release to analytics. The throttle
 * timestamp is a caller-supplied Ref.LongRef.
 */
package app.devicesettings;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.SeekBar;


import app.donner.viewbinding.DeviceSettingsBinding;
import app.logging.AppLog;

import kotlin.jvm.internal.Ref;

import com.garlavio.control.R;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.DhtUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ble.DeviceManager;
import app.ble.DeviceServer;
import model.RantionDevice;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends volume to the device while the user drags, rate-limited by a shared timestamp, and
 * sends the final value on release.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * elapsedRealtimeNanos value of the last volume sent during a drag. Only onProgressChanged
     * writes it, and it starts at whatever the caller set.
     */
    public final Ref.LongRef throttle;

    /**
     * Fragment whose config, binding, quarolioDevice, handler and volumeDragging flag this
     * listener reads and updates.
     */
    public final DeviceSettingsFragment page;

    public VolumeSeekListener(Ref.LongRef throttleState, DeviceSettingsFragment deviceSettingsFragment) {
        this.throttle = throttleState;
        this.page = deviceSettingsFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Long handle;
        if (fromUser) {
            // Skips updates that follow the previous one by 50 ms or less
            if (SystemClock.elapsedRealtimeNanos() - this.throttle.element > 50_000_000L) {
                DeviceSettingsFragment deviceSettingsFragment = this.page;
                DhtS300ConfigT dhtS300ConfigT = deviceSettingsFragment.config;
                boolean muted = false;
                // Counts as muted only when a config is cached and its muted byte is 1. With no
                // config, the unmute step is skipped.
                if (dhtS300ConfigT != null && dhtS300ConfigT.muted == 1) {
                    muted = true;
                }
                if (muted) {
                    RantionDevice quarolioDevice = this.page.quarolioDevice;
                    if (quarolioDevice == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("quarolioDevice");
                        throw null;
                    }
                    // With no server for the device, the unmute step is skipped, but the volume
                    // path below still runs.
                    DeviceServer server = DeviceManager.getServer(quarolioDevice);
                    if (server != null) {
                        DeviceSettingsFragment deviceSettingsFragment2 = this.page;
                        ((app.bluetooth.server.DeviceServer) server).volumeEnabled = false;
                        // Removing pending 10001 messages before posting a new one means only the
                        // latest one fires. Each unmute restarts the 400 ms delay.
                        server.handler.removeMessages(10001);
                        server.handler.sendEmptyMessageDelayed(10001, 400L);
                        // 0 clears mute, matching the config's muted = 0 set just below.
                        DhtUtils.setMuted(server.handle, 0);
                        DhtS300ConfigT dhtS300ConfigT2 = deviceSettingsFragment2.config;
                        if (dhtS300ConfigT2 != null) {
                            dhtS300ConfigT2.muted = 0;
                        }
                        DeviceSettingsBinding connectGuideBinding = deviceSettingsFragment2.binding;
                        if (connectGuideBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The icon follows the config's muted byte: ic_sound_mute only when it is
                        // 1, otherwise ic_sound, including when there is no config.
                        connectGuideBinding.muteButton.setImageResource((dhtS300ConfigT2 != null && dhtS300ConfigT2.muted == 1) ? R.drawable.ic_sound_mute : R.drawable.ic_sound);
                    }
                }
                // Set on each change that passes the throttle, and cleared only in
                // onStopTrackingTouch.
                this.page.volumeDragging = true;
                AppLog.debug("onProgressChanged: setVolume");
                RantionDevice quarolioDevice2 = this.page.quarolioDevice;
                if (quarolioDevice2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quarolioDevice");
                    throw null;
                }
                DeviceServer volumeServer = DeviceManager.getServer(quarolioDevice2);
                if (volumeServer == null) {
                    handle = null;
                } else {
                    handle = Long.valueOf(volumeServer.handle);
                }
                // With no server, nothing is sent and the throttle timestamp is not updated, so
                // the next change is tried right away.
                if (handle == null) {
                    return;
                }
                DhtUtils.setVolume(handle.longValue(), progress);
                DhtS300ConfigT dhtS300ConfigT3 = this.page.config;
                if (dhtS300ConfigT3 != null) {
                    dhtS300ConfigT3.volume = (byte) progress;
                }
                // The timestamp is taken after the send, so the 50 ms gap counts from when
                // setVolume returned.
                this.throttle.element = SystemClock.elapsedRealtimeNanos();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @SensorsDataInstrumented
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Logs the final progress, or null when seekBar is null.
        AppLog.debug(Intrinsics.stringPlus("onStopTrackingTouch: fromUser ", seekBar == null ? null : Integer.valueOf(seekBar.getProgress())));
        // Cleared before any early return, so the dragging state ends even when no server or seek
        // bar is available.
        this.page.volumeDragging = false;
        DhtS300ConfigT dhtS300ConfigT = this.page.config;
        // A null seekBar leaves the config volume as it was.
        if (dhtS300ConfigT != null && seekBar != null) {
            dhtS300ConfigT.volume = (byte) seekBar.getProgress();
        }
        RantionDevice quarolioDevice = this.page.quarolioDevice;
        if (quarolioDevice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("quarolioDevice");
            throw null;
        }
        DeviceServer server = DeviceManager.getServer(quarolioDevice);
        Long handle = null;
        if (server != null) {
            handle = Long.valueOf(server.handle);
        }
        // Without a server, the final position is not sent, but analytics still records the
        // release.
        if (handle == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            return;
        }
        long longValue = handle.longValue();
        Integer num = null;
        if (seekBar != null) {
            num = Integer.valueOf(seekBar.getProgress());
        }
        if (num == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            return;
        }
        // Always sends the final position, so a last change dropped by the throttle still reaches
        // the device.
        DhtUtils.setVolume(longValue, num.intValue());
        RantionDevice quarolioDevice2 = this.page.quarolioDevice;
        // quarolioDevice is read again here; if it is null, the call throws after the volume was
        // already sent.
        if (quarolioDevice2 != null) {
            DeviceManager.getServer(quarolioDevice2);
            DeviceSettingsFragment deviceSettingsFragment = this.page;
            Handler handler = deviceSettingsFragment.handler;
            if (handler != null) {
                // The refresh runs 400 ms later, and only if the fragment has a handler. The
                // method reference is bound to this fragment.
                handler.postDelayed(deviceSettingsFragment::refresh, 400L);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("quarolioDevice");
        throw null;
    }
}
