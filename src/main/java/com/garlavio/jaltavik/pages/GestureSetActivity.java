/*
 * Lets the user pick the function for one earbud gesture on the current device. onCreate reads the
 * gesture type from the intent, sets the gesture label and the left/right badge, and asks the
 * connected server for its config. onConfigChanged then builds the option list from that config,
 * using the slot that matches the gesture type. Either callback closes the screen if the device
 * disconnects or its config no longer has statusTWS equal to 1.
 */
package com.garlavio.jaltavik.pages;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.clicks.GestureSetAdapter;
import app.donner.viewbinding.ActivityGestureSetBinding;
import model.RantionDevice;
import com.garlavio.control.R;
import com.quarolio.nativelib.JaltavikConfigT;
import app.ble.DeviceManager;
import app.ble.DeviceServer;
import kotlin.jvm.internal.Intrinsics;
import app.donner.viewbinding.TitleBinding;
import app.jaltavik.ui.GestureSetCallback;
import app.quarolio.bluetooth.QuarolioServer;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class GestureSetActivity extends Hilt_GestureSetActivity {
    /**
     * Captured once from DeviceManager.currentDevice when the activity is built; both callbacks
     * compare incoming events against it.
     */
    public final RantionDevice device;
    /**
     * Read from the "type" intent extra; 1..8 picks the label, the side and the currentKeyUI slot.
     */
    public int gestureType;
    public ActivityGestureSetBinding binding;
    /**
     * Assigned only when a connected server was found in onCreate.
     */
    public QuarolioServer server;

    public GestureSetActivity() {
        this.device = DeviceManager.currentDevice;
    }

    @Override
    public final void onConfigChanged(RantionDevice device, JaltavikConfigT config) {
        // Events for other devices are ignored; areEqual is null-safe, so two null devices count
        // as equal.
        if (!Intrinsics.areEqual(device, this.device)) {
            return;
        }
        // A null config counts as not matching, so the screen closes.
        boolean isTwsPrimary = config != null ? config.statusTWS == (byte) 1 : false;
        if (!isTwsPrimary) {
            finish();
            return;
        }
        // Gesture types are 1-based positions in currentKeyUI
        byte keyValue = 0;
        byte[] keys = config.currentKeyUI;
        // Example: gestureType 3 reads keys[2]. If gestureType is 0 or larger than keys.length,
        // keyValue stays 0.
        for (int index = 0; index < keys.length; index++) {
            if (index + 1 == this.gestureType) {
                keyValue = keys[index];
                break;
            }
        }
        RecyclerView recyclerView = (RecyclerView) this.binding.list;
        // Key functions 1..8, followed by 0
        ArrayList<Integer> tmp = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            tmp.add(i + 1);
        }
        tmp.add(0);
        // A new adapter is built on every matching config, so the list always reflects the latest
        // keyValue.
        recyclerView.setAdapter(new GestureSetAdapter(this, tmp, keyValue, new GestureSetCallback(this)));
    }

    @Override
    public final void onConnectionChanged(RantionDevice device, boolean isConnected) {
        String address = null;
        // Connect events are ignored; only a disconnect can close the screen.
        if (!isConnected) {
            String addressA;
            BluetoothDevice bluetoothDevice = null;
            if (device == null) {
                addressA = null;
            } else {
                BluetoothDevice bluetoothDeviceA = device.bluetoothDevice;
                if (bluetoothDeviceA == null) {
                    addressA = null;
                } else {
                    addressA = bluetoothDeviceA.getAddress();
                }
            }

            RantionDevice device2 = this.device;
            if (device2 != null) {
                bluetoothDevice = device2.bluetoothDevice;
                if (bluetoothDevice != null) {
                    address = bluetoothDevice.getAddress();
                }
            }
            // Devices are matched by Bluetooth address rather than by object. If both addresses
            // are null, areEqual treats them as equal and the screen closes.
            if (Intrinsics.areEqual(addressA, address)) {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar$default(this, 0, 1, (Object) null);
        View view = getLayoutInflater().inflate(R.layout.activity_gesture_set, null, false);
        ActivityGestureSetBinding inflated = null;
        // missingId tracks the view being looked up, so the exception names the first required
        // view that is absent.
        int missingId = R.id.click_type;
        TextView clickType = (TextView) ViewBindings.findChildViewById(view, R.id.click_type);
        if (clickType != null) {
            missingId = R.id.direction_type;
            TextView directionType = (TextView) ViewBindings.findChildViewById(view, R.id.direction_type);
            if (directionType != null) {
                missingId = R.id.list;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (list != null) {
                    missingId = R.id.title;
                    View title = ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        inflated = new ActivityGestureSetBinding((LinearLayout) view, clickType, directionType, list,
                                TitleBinding.bind(title), 2);
                    }
                }
            }
        }
        if (inflated == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = inflated;
        setContentView(this.binding.getRoot());
        // Defaults to 0 when the extra is absent, which gives the triple-click label and the
        // right-side badge.
        this.gestureType = this.getIntent().getIntExtra("type", 0);
        DeviceServer deviceServer = DeviceManager.getServer(this.device);
        // areEqual against true makes a null connected value count as disconnected.
        if (deviceServer != null && Intrinsics.areEqual(deviceServer.connected.getValue(), true)){
            this.server = (QuarolioServer) deviceServer;
            ((TextView) this.binding.clickType).setText(Intrinsics.stringPlus(this.getString((this.gestureType == 1 || this.gestureType == 2) ? R.string.long_press_s : ((this.gestureType == 3 || this.gestureType == 4) ? R.string.single_click : (((this.gestureType == 5 || this.gestureType == 6) ? true : false) ? R.string.double_click : R.string.triple_click))),  " - "));
            // Odd types (1, 3, 5, 7) are left-side gestures; all others take the right-side letter
            // and background.
            if ((this.gestureType == 1 || this.gestureType == 3 || this.gestureType == 5 || this.gestureType == 7) ? true : false) {
                TextView textView = (TextView) this.binding.directionType;
                String string = this.getString(R.string.left_first_letter);
                textView.setText(string);
                ((TextView) this.binding.directionType).setBackgroundResource(R.drawable.bg_theme1_circle);
            } else {
                TextView textView2 = (TextView) this.binding.directionType;
                String string2 = this.getString(R.string.right_first_letter);
                textView2.setText(string2);
                ((TextView) this.binding.directionType).setBackgroundResource(R.drawable.bg_theme1_old_circle);
            }

            ((RecyclerView) this.binding.list).setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public final boolean canScrollVertically() {
                    // Vertical scrolling is turned off, so the list shows only what fits in its
                    // layout.
                    return false;
                }
            });
            // The list stays empty here; it is filled only when onConfigChanged receives a
            // matching config.
            this.server.requestConfig();
        }else {
            // Closes at once when there is no server or it is not connected.
            this.finish();
        }
    }
}
