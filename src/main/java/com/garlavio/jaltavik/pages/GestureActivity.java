/*
 * Screen for the gesture settings of the device that was current when it was built, with one tab
 * per click type (single, double, triple and long press). onCreate binds the layout and closes
 * unless that device's server reports connected. It then builds custom tab views and wires the
 * reset button and the left and right panels. Selecting a tab restyles it, refreshes the reset
 * button, swaps in a GestureFragment tagged by the tab's title resource id, and redraws the left
 * and right labels from currentConfig. onResume requests the config through the server handle, and
 * onConfigChanged stores configs for the matching device and refreshes the same views. A
 * disconnect of that device finishes the screen.
 */
package com.garlavio.jaltavik.pages;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import app.clicks.ViewClickListener;
import app.clicks.ViewClickRouter;

import com.garlavio.jaltavik.viewmodel.EqualizerViewModel;
import com.garlavio.control.R;
import com.garlavio.views.DonnerTextView;
import com.google.android.material.tabs.TabLayout;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.donner.viewbinding.ActivityGestureBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.ble.DeviceManager;
import app.ble.DeviceServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.CollectionsKt;

import model.RantionDevice;

import app.quarolio.bluetooth.QuarolioServer;

import app.jaltavik.ui.GestureFragment;
import app.jaltavik.ui.ViewClickListener2;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

public final class GestureActivity extends Hilt_GestureActivity {

    public static final int DEFAULT_TAB = 0;

    /**
     * Snapshot of DeviceManager.currentDevice taken at construction; later changes to the current
     * device do not reach this screen, and connection and config events are matched against this
     * value.
     */
    public final RantionDevice selectedDevice;

    /**
     * Set only in onCreate, on the path where the device's server reports connected; onResume
     * reads its handle.
     */
    public DeviceServer server;

    public final HashMap<Integer, GestureFragment> fragmentMap;

    /**
     * String resource ids in tab order, so a tab's position indexes this list; the id also serves
     * as the fragment tag and selects the key slots in updateGestureLabels and updateButtonState.
     */
    public final ArrayList<Integer> tabTitles = CollectionsKt.arrayListOf(new Integer[]{
            R.string.single_click,
            R.string.double_click,
            R.string.triple_click,
            R.string.long_press_s
    });

    /**
     * Assigned once in onCreate after every required view is found; the tab callbacks and config
     * handling read it without null checks.
     */
    public ActivityGestureBinding binding;

    /**
     * Last config received for selectedDevice: null until the first onConfigChanged, and null
     * again whenever a null config arrives.
     */
    public JaltavikConfigT currentConfig;

    public GestureActivity() {
        // Wires the view-model store, factory and creation-extras providers to this activity for
        // EqualizerViewModel.
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(EqualizerViewModel.class),
                new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(this));
        this.fragmentMap = new HashMap<>();
        this.selectedDevice = DeviceManager.currentDevice;
    }

    /**
     * Only disconnects matter: the screen closes when the lost device's Bluetooth address equals
     * the selected device's. Both addresses default to null and the comparison is null-safe, so a
     * null device, or one without a BluetoothDevice, also matches a selected device that lacks
     * one.
     */
    @Override
    public final void onConnectionChanged(RantionDevice device, boolean bool) {
        if (!bool) {
            String str = null;
            String mac;
            BluetoothDevice bluetoothDevice;
            if (device != null && (bluetoothDevice = device.bluetoothDevice) != null) {
                mac = bluetoothDevice.getAddress();
            } else {
                mac = null;
            }
            RantionDevice quarolioDevice = this.selectedDevice;
            if (quarolioDevice != null) {
                BluetoothDevice selectedBluetoothDevice = quarolioDevice.bluetoothDevice;
                if (selectedBluetoothDevice != null) {
                    str = selectedBluetoothDevice.getAddress();
                }
            }
            if (Intrinsics.areEqual(mac, str)) {
                finish();
            }
        }
    }

    /**
     * Runs with true on selection and false on unselection. It restyles the tab's label, and on
     * selection it also refreshes the reset button, shows the matching GestureFragment and redraws
     * the gesture labels.
     */
    public final void onTabStateChanged(TabLayout.Tab tabItem, boolean bool) {
        View tab = tabItem == null ? null : tabItem.getCustomView();
        // Styling only happens when the custom view is a FrameLayout whose first child is a
        // TextView, as with the tabs built in onCreate; any other tab goes straight to the
        // selection work.
        FrameLayout frameLayout = tab instanceof FrameLayout ? (FrameLayout) tab : null;
        View textView = frameLayout == null ? null : frameLayout.getChildAt(0);
        TextView text = textView instanceof TextView ? (TextView) textView : null;
        if (text != null) {
            int color;
            // Selected tabs get white text on the theme1 rounded background; unselected tabs get
            // theme2 text on the dark background.
            if (bool) {
                color = R.color.white;
            } else {
                color = R.color.theme2;
            }
            text.setTextColor(getColor(color));
            if (bool) {
                color = R.drawable.bg_theme1_radius_8;
            } else {
                color = R.drawable.bg_button_dark_8;
            }
            text.setBackgroundResource(color);
        }
        // Finds the tab's index by comparing each tab in the TabLayout to tabItem; the first match
        // drives updateButtonState.
        if (bool) {
            ActivityGestureBinding frag = this.binding;
            int i = 0;
            int size = frag.tabs.getTabCount();
            while (i < size) {
                ActivityGestureBinding binding = this.binding;
                if (Intrinsics.areEqual(binding.tabs.getTabAt(i), tabItem)) {
                    updateButtonState(i);
                    break;
                }
                i++;
            }
        }
        if (bool) {
            // Reads the selected position rather than tabItem, so the selection must already have
            // moved to tabItem. The title resource id, for example that of R.string.double_click,
            // becomes the fragment tag, which lets a fragment already held by the manager be
            // reused instead of rebuilt.
            int position = ((Number) tabTitles.get(this.binding.tabs.getSelectedTabPosition())).intValue();
            String fragmentTag = String.valueOf(position);
            Fragment gestureFrag = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (gestureFrag == null) {
                Bundle bundle = new Bundle();
                String tabTitle = getString(((Number) this.tabTitles.get(this.binding.tabs.getSelectedTabPosition())).intValue());
                // The fragment gets the localized title text under string_type, not the resource
                // id.
                bundle.putString("string_type", tabTitle);
                DeviceServer server = this.server;
                // The config is passed only when the server is a QuarolioServer; otherwise the
                // fragment gets a null "config".
                QuarolioServer parcel = server instanceof QuarolioServer ? (QuarolioServer) server : null;
                bundle.putParcelable("config", parcel != null ? parcel.config : null);
                gestureFrag = new GestureFragment();
                gestureFrag.setArguments(bundle);
            }
            FragmentManager frag2 = getSupportFragmentManager();
            FragmentTransaction trans = frag2.beginTransaction();

            // Replace removes whatever fragment the container held, so only one gesture fragment
            // is shown; commit schedules the change rather than applying it at once.
            trans.replace(R.id.gesture_anim_container, gestureFrag, fragmentTag);
            trans.commit();
            this.updateGestureLabels();
        }
    }

    /**
     * Does nothing until a config has arrived. Maps the selected tab to one key slot per side and
     * shows the gesture name for the action in that slot: single click reads slots 3 and 4, double
     * click 5 and 6, long press 1 and 2, and any other title (here triple click) 7 and 8.
     */
    public final void updateGestureLabels() {
        JaltavikConfigT config = this.currentConfig;
        if (config != null) {
            ActivityGestureBinding binding = this.binding;
            TextView leftView = binding.leftGestureValue;
            int keyIndex = ((Number) tabTitles.get(binding.tabs.getSelectedTabPosition())).intValue();
            // Double click and long press are tested first; then anything that is not single click
            // is treated as the fourth case, so an unrecognised title also lands on slot 7.
            if (keyIndex == R.string.double_click) {
                keyIndex = 5;
            } else if (keyIndex == R.string.long_press_s) {
                keyIndex = 1;
            } else if (keyIndex != R.string.single_click) {
                keyIndex = 7;
            } else {
                keyIndex = 3;
            }
            leftView.setText(ViewFinder.getGestureName(this, ViewFinder.action(config, keyIndex)));

            // The right side repeats the mapping one slot higher; for double click, for example,
            // the left side reads slot 5 and the right side slot 6.
            ActivityGestureBinding binding2 = this.binding;
            TextView rightView = binding2.rightGestureValue;
            keyIndex = ((Number) tabTitles.get(binding2.tabs.getSelectedTabPosition())).intValue();
            if (keyIndex == R.string.double_click) {
                keyIndex = 6;
            } else if (keyIndex == R.string.long_press_s) {
                keyIndex = 2;
            } else if (keyIndex != R.string.single_click) {
                keyIndex = 8;
            } else {
                keyIndex = 4;
            }
            rightView.setText(ViewFinder.getGestureName(this, ViewFinder.action(config, keyIndex)));
        }
    }

    /**
     * Enables reset unless the tab's two entries in currentKeyUI hold the pair listed for that
     * tab. Tabs are matched by title text, so position must be a valid tabTitles index. An entry
     * past the end of the array reads as 0, which matches no listed value, so a short array, or no
     * config at all, leaves reset enabled.
     */
    public final void updateButtonState(int position) {
        TextView resetView = this.binding.reset;
        final String text = this.getString(((Number) this.tabTitles.get(position)).intValue());
        // Reset stays disabled while the selected gesture's two key slots hold these values.
        boolean isDefault = false;
        if (Intrinsics.areEqual(text, this.getString(R.string.single_click))) {
            JaltavikConfigT config = this.currentConfig;
            if (config != null) {
                byte[] keys = config.currentKeyUI;
                // Example: with currentKeyUI {4, 3, 1, 2, ...}, single click sees keys[2] = 1 and
                // keys[3] = 2, so isDefault is true and reset is disabled; if keys[3] were 5,
                // reset would be enabled.
                isDefault = (keys.length > 2 ? keys[2] : 0) == 1 && (keys.length > 3 ? keys[3] : 0) == 2;
            }
        } else if (Intrinsics.areEqual(text, this.getString(R.string.double_click))) {
            JaltavikConfigT config2 = this.currentConfig;
            if (config2 != null) {
                byte[] keys = config2.currentKeyUI;
                isDefault = (keys.length > 4 ? keys[4] : 0) == 5 && (keys.length > 5 ? keys[5] : 0) == 5;
            }
        } else if (Intrinsics.areEqual(text, this.getString(R.string.long_press_s))) {
            JaltavikConfigT config3 = this.currentConfig;
            if (config3 != null) {
                byte[] keys = config3.currentKeyUI;
                isDefault = (keys.length > 0 ? keys[0] : 0) == 4 && (keys.length > 1 ? keys[1] : 0) == 3;
            }
        } else {
            JaltavikConfigT config4 = this.currentConfig;
            if (config4 != null) {
                byte[] keys = config4.currentKeyUI;
                isDefault = (keys.length > 6 ? keys[6] : 0) == 6 && (keys.length > 7 ? keys[7] : 0) == 7;
            }
        }
        resetView.setEnabled(!isDefault);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setStatusBarColor(R.color.bg_common);
        View binding3 = this.getLayoutInflater().inflate(R.layout.activity_gesture, null, false);
        int missingId = R.id.gesture_anim_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(binding3, R.id.gesture_anim_container);
        if (frameLayout != null) {
            missingId = R.id.left_gesture_value;
            TextView leftGestureValue = (TextView) ViewBindings.findChildViewById(binding3, R.id.left_gesture_value);
            if (leftGestureValue != null) {
                missingId = R.id.left_layout;
                ConstraintLayout leftLayout = (ConstraintLayout) ViewBindings.findChildViewById(binding3, R.id.left_layout);
                if (leftLayout != null) {
                    missingId = R.id.left_text;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(binding3, R.id.left_text);
                    if (appCompatImageView != null) {
                        missingId = R.id.reset;
                        TextView resetTextView = (TextView) ViewBindings.findChildViewById(binding3, R.id.reset);
                        if (resetTextView != null) {
                            missingId = R.id.right_gesture_value;
                            TextView rightGestureValue = (TextView) ViewBindings.findChildViewById(binding3, R.id.right_gesture_value);
                            if (rightGestureValue != null) {
                                missingId = R.id.right_icon;
                                AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(binding3, R.id.right_icon);
                                if (rightIcon != null) {
                                    missingId = R.id.right_layout;
                                    ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(binding3, R.id.right_layout);
                                    if (rightLayout != null) {
                                        missingId = R.id.tabs;
                                        TabLayout tabsLayout = (TabLayout) ViewBindings.findChildViewById(binding3, R.id.tabs);
                                        if (tabsLayout != null) {
                                            missingId = R.id.title;
                                            View title = ViewBindings.findChildViewById(binding3, R.id.title);
                                            if (title != null) {
                                                VerifyCodeBinding2 titleBinding = VerifyCodeBinding2.bind(title);
                                                ConstraintLayout rootLayout = (ConstraintLayout) binding3;
                                                this.binding = new ActivityGestureBinding(
                                                        rootLayout,
                                                        leftGestureValue,
                                                        leftLayout,
                                                        resetTextView,
                                                        rightGestureValue,
                                                        rightLayout,
                                                        tabsLayout,
                                                        titleBinding
                                                );
                                                this.setContentView(rootLayout);
                                                this.binding.title.resend.setText(this.getString(R.string.gesture));
                                                // Uses the device captured at construction, not
                                                // whatever device is current now.
                                                DeviceServer server = DeviceManager.getServer(this.selectedDevice);
                                                // A server that exists but is not connected also
                                                // closes the screen, because connected must be
                                                // exactly true.
                                                if (server != null && Intrinsics.areEqual(server.connected.getValue(), true)) {
                                                    this.server = server;
                                                    this.binding.reset.setOnClickListener(new ViewClickListener(this, 4));
                                                    // Registered before any tab is added, so it also
                                                    // receives the selection made while the first tab is
                                                    // added, before that tab's custom view exists; that
                                                    // call skips styling, and the explicit call after
                                                    // setCustomView applies it.
                                                    this.binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                                        @Override
                                                        @SensorsDataInstrumented
                                                        public void onTabSelected(TabLayout.Tab tabItem) {
                                                            GestureActivity abstractActivity = GestureActivity.this;
                                                            abstractActivity.onTabStateChanged(tabItem, true);
                                                            // Reports the selection to the Sensors Data
                                                            // analytics helper once the screen has been updated.
                                                            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tabItem);
                                                        }

                                                        // Reselecting the current tab does nothing.
                                                        @Override
                                                        public void onTabReselected(TabLayout.Tab tabItem) {
                                                        }

                                                        @Override
                                                        public void onTabUnselected(TabLayout.Tab p0) {
                                                            GestureActivity activity = GestureActivity.this;
                                                            activity.onTabStateChanged(p0, false);
                                                        }
                                                    });

                                                    // Builds one tab per entry in tabTitles; only the
                                                    // first is added as selected, because the tab count
                                                    // is 0 at that moment.
                                                    int position = 0;
                                                    int tabCount = tabTitles.size();
                                                    do {
                                                        if (position >= tabCount) {
                                                            break;
                                                        }
                                                        TabLayout.Tab tabItem = this.binding.tabs
                                                            .newTab();

                                                        this.binding.tabs.addTab(
                                                            tabItem,
                                                            position,
                                                            this.binding.tabs.getTabCount() == 0
                                                        );
                                                        // Holds the tab's position, boxed, and not a
                                                        // resource id; it is never null here.
                                                        final Integer tabTitle = position;

                                                        Context context = this;
                                                        DonnerTextView view = new DonnerTextView(context, null);
                                                        // 17 is Gravity.CENTER and -2 is WRAP_CONTENT, so
                                                        // the label is centred and sized to its text.
                                                        view.setGravity(17);
                                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);

                                                        int index = tabTitles.size();
                                                        // Only the outer tabs get an 8dp outer margin: with
                                                        // four titles, position 0 gets a start margin and
                                                        // position 3 an end margin; a single tab would get
                                                        // only the start margin.
                                                        if (tabTitle != null && tabTitle.intValue() == 0) {
                                                            params.setMarginStart(ViewFinder.toDp(8));
                                                        } else {
                                                            if (tabTitle != null && tabTitle.intValue() == index - 1) {
                                                                params.setMarginEnd(ViewFinder.toDp(8));
                                                            }
                                                        }

                                                        view.setLayoutParams(params);
                                                        view.setPadding(
                                                            ViewFinder.toDp(16),
                                                            ViewFinder.toDp(10),
                                                            ViewFinder.toDp(16),
                                                            ViewFinder.toDp(10)
                                                        );
                                                        // Turns the position back into the title resource id
                                                        // to set the label text.
                                                        index = ((Number) tabTitles.get(
                                                            tabTitle != null ?
                                                            tabTitle.intValue() :
                                                            0
                                                        )).intValue();

                                                        view.setText(this.getString(index));
                                                        view.setTextSize(16.0f);

                                                        // The FrameLayout wrapper, with the label as child
                                                        // 0, is the shape onTabStateChanged looks for when
                                                        // restyling.
                                                        FrameLayout frLayout = new FrameLayout(context);
                                                        frLayout.addView(view);
                                                        tabItem.setCustomView(frLayout);
                                                        // Now that the custom view exists, tab 0 gets
                                                        // selected styling and the rest get unselected
                                                        // styling.
                                                        this.onTabStateChanged(tabItem, position == 0);
                                                        position++;
                                                    } while (true);

                                                    this.binding.leftLayout.setOnClickListener(new ViewClickListener2(this, 2));
                                                    this.binding.rightLayout.setOnClickListener(new ViewClickRouter(this, 3));
                                                    return;
                                                }
                                                // Reached when the device has no server or its
                                                // server is not connected.
                                                this.finish();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing view's id into its resource name for the error message.
        String detailMessage = binding3.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(detailMessage));
    }

    @Override
    public final void onResume() {
        super.onResume();
        DeviceServer server = this.server;
        JaltavikUtils.getConfig(server.handle);
    }

    @Override
    public final void onConfigChanged(final RantionDevice device, final JaltavikConfigT jaltavikConfigT) {
        if (!Intrinsics.areEqual(this.selectedDevice, device)) {
            return;
        }
        this.currentConfig = jaltavikConfigT;

        if (jaltavikConfigT != null) {
            ActivityGestureBinding binding = this.binding;
            int position = binding.tabs.getSelectedTabPosition();

            this.updateButtonState(position);
            final Iterator<GestureFragment> iterator = this.fragmentMap.values().iterator();
            while (iterator.hasNext()) {
                GestureFragment gesture = iterator.next();
                boolean b;
                if (gesture != null && gesture.isAdded()) {
                    b = true;
                } else {
                    b = false;
                }
                if (b) {
                    Objects.requireNonNull(gesture);
                }
            }
            this.updateGestureLabels();
        }
    }
}
