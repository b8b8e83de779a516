/*
 * Edits three equalizer levels (treble, bass and center) of the sound mode currently set on the
 * connected device. onCreate needs a current device whose server is connected and of the bluetooth
 * server type, or else it finishes. It then builds one seek bar row per band into eqItems, shows
 * any config the server already holds and calls DhtUtils.getConfig with the server's handle.
 * refreshEqBars copies the levels of the config's mode into the rows in eqItems order; it runs at
 * startup and whenever onConfigChanged receives a config for this device. A disconnect of the same
 * device closes the screen.
 */
package com.garlavio.dhts300.pages;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.donner.viewbinding.SeekBarBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import model.RantionDevice;

import com.garlavio.ui.views.YYCenterSeekBar;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.DhtUtils;

import app.ble.DeviceManager;
import app.ble.DeviceServer;
import app.clicks.ViewClickListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.devicesettings.EqBandSeekListener;

import app.donner.viewbinding.ActivityUniversalEqBinding;
import app.donner.viewbinding.TitleBinding;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

public final class DhtS300EqSettingActivity extends Hilt_DhtS300EqSettingActivity {
    /**
     * Used as the tag of the treble row, index 0.
     */
    public static final int DEFAULT_INDEX = 0;
    public ActivityUniversalEqBinding binding;
    /**
     * The config last shown; null until it is read from the server or delivered by
     * onConfigChanged, and refreshEqBars does nothing while it is null.
     */
    public DhtS300ConfigT config;
    /**
     * Set in onCreate from DeviceManager.currentDevice; both callbacks throw if they read it
     * before then.
     */
    public RantionDevice device;
    /**
     * Assigned only after the instanceof check in onCreate, which lets its config field be read as
     * a DhtS300ConfigT.
     */
    public app.bluetooth.server.DeviceServer deviceServer;
    /**
     * One binding per band row in display order (treble, bass, center); refreshEqBars picks each
     * band by position in this list.
     */
    public final ArrayList<SeekBarBinding> eqItems = new ArrayList<>();

    @Override
    public final void onConfigChanged(RantionDevice device, DhtS300ConfigT config) {
        // config must be non-null, while device may be any device; a config for a different device
        // is dropped by the equality check below.
        Intrinsics.checkNotNullParameter(config, "config");
        RantionDevice current = this.device;
        // Reading device before onCreate set it throws, like a Kotlin lateinit property.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("device");
            throw null;
        }
        if (Intrinsics.areEqual(current, device)) {
            this.config = config;
            refreshEqBars();
        }
    }

    @Override
    public final void onConnectionChanged(RantionDevice device, boolean connected) {
        // Connect events are ignored; only a disconnect can close the screen.
        if (!connected) {
            String address;
            BluetoothDevice dev;
            // A null device or Bluetooth device gives a null address, which matches only when the
            // current device's address is also null.
            if (device == null || (dev = device.bluetoothDevice) == null) {
                address = null;
            } else {
                address = dev.getAddress();
            }
            RantionDevice current = this.device;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("device");
                throw null;
            }
            // Only a disconnect of the device this screen edits finishes it; a disconnect of any
            // other device is ignored.
            if (Intrinsics.areEqual(address, current.bluetoothDevice.getAddress())) {
                finish();
            }
        }
    }

    public final void refreshEqBars() {
        // Without a config, the bars keep their current positions.
        if (this.config != null) {
            int index = 0;
            // index counts rows so that it lines up with the band order used when onCreate built
            // them.
            for (SeekBarBinding seekBarItem : this.eqItems) {
                DhtS300ConfigT cfg = this.config;
                // The fallback of 2 applies only if config turns null during the loop; otherwise
                // the chosen config byte replaces it.
                byte progress = 2;
                if (cfg != null) {
                    byte value;
                    // mode picks the preset, index picks the band: 0 treble, 1 bass, otherwise center
                    int mode = cfg.mode;
                    // Example: mode 2 with index 1 reaches bassFilm, while mode 0, 4 or any other
                    // value outside 1 to 3 falls through to the atmos fields.
                    if (mode != 1) {
                        if (mode != 2) {
                            if (mode != 3) {
                                if (index != 0) {
                                    if (index != 1) {
                                        value = cfg.centerAtmos;
                                    } else {
                                        value = cfg.bassAtmos;
                                    }
                                } else {
                                    value = cfg.trembleAtmos;
                                }
                            } else if (index != 0) {
                                if (index != 1) {
                                    value = cfg.centerGame;
                                } else {
                                    value = cfg.bassGame;
                                }
                            } else {
                                value = cfg.trembleGame;
                            }
                        } else if (index != 0) {
                            if (index != 1) {
                                value = cfg.centerFilm;
                            } else {
                                value = cfg.bassFilm;
                            }
                        } else {
                            value = cfg.trembleFilm;
                        }
                    } else if (index != 0) {
                        if (index != 1) {
                            value = cfg.centerMusic;
                        } else {
                            value = cfg.bassMusic;
                        }
                    } else {
                        value = cfg.trembleMusic;
                    }
                    progress = value;
                }
                // The config byte is passed straight in as progress, with no scaling or offset.
                seekBarItem.seekBar.setProgress(progress);
                // Advanced after every row, so a fourth row would read the center value again,
                // because any index other than 0 or 1 selects center.
                index++;
            }
        }
    }

    /**
     * Shows the sound mode whose levels the bars edit (1 music, 2 film, 3 game, any other atmos,
     * as refreshEqBars reads them) at the end of the title bar.
     */
    private void showModeTitle(ActivityUniversalEqBinding binding, byte mode) {
        // Uses the same mode numbering as refreshEqBars, so the label always names the preset
        // whose levels fill the bars.
        binding.title.menu.setText(getString(mode == 1 ? com.garlavio.control.R.string.mode_music
                : mode == 2 ? com.garlavio.control.R.string.mode_film
                : mode == 3 ? com.garlavio.control.R.string.mode_game : com.garlavio.control.R.string.mode_atmos));
        binding.title.menu.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBar(com.garlavio.control.R.color.bg_common);
        View inflate = getLayoutInflater().inflate(com.garlavio.control.R.layout.activity_dht_s300_eq_setting, (ViewGroup) null, false);
        // missingId is moved to each view's id before that view is looked up, so the exception at
        // the end names the first view the layout lacks.
        int missingId = com.garlavio.control.R.id.eq_list;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, com.garlavio.control.R.id.eq_list);
        if (linearLayout != null) {
            missingId = com.garlavio.control.R.id.reset;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, com.garlavio.control.R.id.reset);
            if (textView != null) {
                missingId = com.garlavio.control.R.id.title;
                View titleView = ViewBindings.findChildViewById(inflate, com.garlavio.control.R.id.title);
                if (titleView != null) {
                    TitleBinding titleBinding = TitleBinding.bind(titleView);
                    // Built only after eq_list, reset and title all resolve.
                    ActivityUniversalEqBinding universalEqBinding = new ActivityUniversalEqBinding((ConstraintLayout) inflate, linearLayout, textView, titleBinding);
                    this.binding = universalEqBinding;
                    setContentView(universalEqBinding.getRoot());
                    ActivityUniversalEqBinding activityUniversalEqBinding = this.binding;
                    if (activityUniversalEqBinding != null) {
                        // The title is set before the device check, so it is already in place even
                        // when the screen finishes right away.
                        activityUniversalEqBinding.title.titleText.setText(getString(com.garlavio.control.R.string.settings));
                        RantionDevice currentDevice = DeviceManager.currentDevice;
                        // With no current device there is nothing to edit, so the screen finishes
                        // before device or deviceServer is set.
                        if (currentDevice == null) {
                            finish();
                            return;
                        }
                        this.device = currentDevice;
                        DeviceServer ds = DeviceManager.getServer(currentDevice);
                        // A missing server, a server not reported as connected, or a server that
                        // is not the sound bar's server all end at finish() below.
                        if (ds != null && Intrinsics.areEqual(ds.connected.getValue(), Boolean.TRUE) && ds instanceof app.bluetooth.server.DeviceServer) {
                            // Reached only after the instanceof check passed, so this cast cannot
                            // fail.
                            this.deviceServer = (app.bluetooth.server.DeviceServer) ds;
                            ActivityUniversalEqBinding activityUniversalEqBinding2 = this.binding;
                            if (activityUniversalEqBinding2 != null) {
                                ((TextView) activityUniversalEqBinding2.resetView).setOnClickListener(new ViewClickListener(this, 7));
                                ActivityUniversalEqBinding activityUniversalEqBinding3 = this.binding;
                                if (activityUniversalEqBinding3 != null) {
                                    ((LinearLayout) activityUniversalEqBinding3.eqList).removeAllViews();
                                    // Clearing both the layout and the list keeps eqItems in step
                                    // with the rows in eq_list, and refreshEqBars depends on that.
                                    this.eqItems.clear();
                                    int index = 0;
                                    // Builds three rows: index 0 is treble, index 1 is bass and index 2 is center.
                                    while (index < 3) {
                                        ActivityUniversalEqBinding activityUniversalEqBinding4 = this.binding;
                                        if (activityUniversalEqBinding4 != null) {
                                            LinearLayout eqList = (LinearLayout) activityUniversalEqBinding4.eqList;
                                            View divider = new View(this);
                                            // Each row is preceded by a spacer that spans the
                                            // list's width (-1 is match parent) and is 16 dp tall.
                                            divider.setLayoutParams(new LinearLayout.LayoutParams(-1, ViewFinder.dpToPx(16)));
                                            eqList.addView(divider);
                                            View itemView = LayoutInflater.from(this).inflate(com.garlavio.control.R.layout.layout_item_dht_eq_item, (ViewGroup) null, false);
                                            // missingItemId follows the row lookups in the same
                                            // way, so a row layout that lacks a view throws with
                                            // that view's name.
                                            int missingItemId = com.garlavio.control.R.id.eq_name;
                                            TextView nameView = (TextView) ViewBindings.findChildViewById(itemView, com.garlavio.control.R.id.eq_name);
                                            if (nameView != null) {
                                                missingItemId = com.garlavio.control.R.id.eq_value;
                                                TextView valueView = (TextView) ViewBindings.findChildViewById(itemView, com.garlavio.control.R.id.eq_value);
                                                if (valueView != null) {
                                                    missingItemId = com.garlavio.control.R.id.seek_bar;
                                                    YYCenterSeekBar seekBar = (YYCenterSeekBar) ViewBindings.findChildViewById(itemView, com.garlavio.control.R.id.seek_bar);
                                                    if (seekBar != null) {
                                                        // vl and vr are only checked for presence; the row
                                                        // binding keeps the name, value and seek bar views.
                                                        missingItemId = com.garlavio.control.R.id.vl;
                                                        if (((TextView) ViewBindings.findChildViewById(itemView, com.garlavio.control.R.id.vl)) != null) {
                                                            missingItemId = com.garlavio.control.R.id.vr;
                                                            if (((TextView) ViewBindings.findChildViewById(itemView, com.garlavio.control.R.id.vr)) != null) {
                                                                SeekBarBinding seekBarBinding = new SeekBarBinding((ConstraintLayout) itemView, nameView, valueView, seekBar);
                                                                // Row 0 is labeled treble and tagged 0, row 1 bass
                                                                // and tagged 2, row 2 center and tagged 1, so the
                                                                // tag differs from the row index for bass and
                                                                // center.
                                                                nameView.setText(getString(index != 0 ? index != 1 ? com.garlavio.control.R.string.center_channel : com.garlavio.control.R.string.bass : com.garlavio.control.R.string.treble));
                                                                ((ConstraintLayout) itemView).setTag(Integer.valueOf(index != 0 ? index != 1 ? 1 : 2 : DEFAULT_INDEX));
                                                                // Each seek bar gets its own listener, which holds
                                                                // this activity and that row's binding.
                                                                seekBar.setOnSeekBarChangeListener(new EqBandSeekListener(this, seekBarBinding));
                                                                // Added to eqItems in the same order as to the
                                                                // layout, so a row's position in eqItems matches the
                                                                // band chosen by index in refreshEqBars.
                                                                this.eqItems.add(seekBarBinding);
                                                                ActivityUniversalEqBinding activityUniversalEqBinding5 = this.binding;
                                                                if (activityUniversalEqBinding5 != null) {
                                                                    ((LinearLayout) activityUniversalEqBinding5.eqList).addView((ConstraintLayout) itemView);
                                                                    // The loop advances only on this path; every other
                                                                    // path through a row throws.
                                                                    index++;
                                                                    continue;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached only when a row lookup failed, and it aborts
                                            // onCreate.
                                            String resourceName = itemView.getResources().getResourceName(missingItemId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Both remaining paths read deviceServer, which was assigned
                                    // above, so the uninitialized branches cannot run here.
                                    app.bluetooth.server.DeviceServer deviceServer2 = this.deviceServer;
                                    if (deviceServer2 != null) {
                                        DhtS300ConfigT config = deviceServer2.config;
                                        // A config that is null or of another type fails
                                        // instanceof and is treated the same way: the first
                                        // display from the held config is skipped.
                                        if (!(config instanceof DhtS300ConfigT)) {
                                            config = null;
                                        }
                                        if (config != null) {
                                            ActivityUniversalEqBinding activityUniversalEqBinding6 = this.binding;
                                            if (activityUniversalEqBinding6 != null) {
                                                // The mode chooses both the title label and, through
                                                // refreshEqBars, which preset's levels fill the
                                                // bars.
                                                byte mode = config.mode;
                                                showModeTitle(activityUniversalEqBinding6, mode);
                                                // Stored before refreshEqBars runs, because that
                                                // method reads this.config and does nothing while it
                                                // is null.
                                                this.config = config;
                                                refreshEqBars();
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                        DeviceServer deviceServer3 = this.deviceServer;
                                        if (deviceServer3 != null) {
                                            // The request is sent whether or not a held config was
                                            // shown above; onConfigChanged refreshes the bars
                                            // whenever a config for this device arrives.
                                            DhtUtils.getConfig(deviceServer3.handle);
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // Reached when the server is missing, is not reported as connected or is
                        // of another type.
                        finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached only when one of the top-level lookups failed; the message names that view.
        String resourceName2 = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
