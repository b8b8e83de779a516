/*
 * Shows a scan screen with a grid of Bluetooth devices that can be added and a list of sold
 * devices whose connect guide can be opened. onCreate binds the layout and registers a receiver
 * for discovery results. It also adds a container for the Bluetooth enable page, observes two
 * view-model live data sources and launches their loads. Through mainHandler, showDeviceList then
 * clears the grid, starts the scanning animation and runs the enable flow, which ends by placing a
 * StatusFragment over the content. Tapping a found device makes sure a DeviceServer is registered
 * for it and opens ConnectingActivity, and onNewIntent repeats the reset.
 */
package com.garlavio.jaltavik.pages;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.donner.viewbinding.ActivityGestureSetBinding;

import app.support.compat.DispatchRunnable;

import app.decoration.BottomPaddingDecoration;
import app.decoration.PairedSpacingDecoration;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.airbnb.lottie.LottieAnimationView;
import com.garlavio.base.page.DonnerActivity;
import com.garlavio.bluetooth.viewmodels.DeviceViewModel;
import com.garlavio.data.QuarolioDeviceInfo;
import com.garlavio.data.SoldDevice;
import com.garlavio.dhts300.pages.DhtS300ConnectGuideActivity;
import com.garlavio.ui.views.YYButton;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.DeviceScanClickListener;
import app.jaltavik.ui.ObserverDispatcher;
import app.jaltavik.ui.ViewClickListener2;

import toast.ToastUtils;

import device.scan.DeviceScanState;
import device.scan.DeviceListAdapter;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import jaltavik.fragment.StatusFragment;
import jaltavik.fragment.BluetoothPermissionFragment;

import androidx.viewbinding.ViewBindings;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.logging.AppLog;

import kotlin.Lazy;
import kotlin.Unit;

import app.ble.DeviceManager;
import app.ble.DeviceServer;

import app.ui.list.SoldDeviceAdapter;

import app.bluetooth.LoadScanDevicesBlock;
import app.bluetooth.LoadSoldDevicesBlock;

import kotlin.jvm.internal.Intrinsics;

import model.RantionDevice;

import app.util.Preconditions;

import app.quarolio.bluetooth.QuarolioServer;

import app.donner.viewbinding.ActivityDeviceScanBinding;
import app.donner.viewbinding.TitleBinding;

/**
 * binding stays null until onCreate builds it, so showLoading and showDeviceList must run after
 * onCreate. Posting showDeviceList to mainHandler from onCreate, and calling it from onNewIntent,
 * keeps that order.
 */
public final class DeviceScanActivity extends Hilt_DeviceScanActivity {

    public static final int REQUEST_CODE;
    public ActivityDeviceScanBinding binding;
    public StatusFragment scanFragment;
    public long lastScanTime;
    /**
     * Resolved on the first getViewModel call from the store, factory and extras that the three
     * provider functions return; later calls return the same instance held in that store.
     */
    public final ViewModelLazy viewModel;
    public final Lazy deviceAdapter$delegate;
    /**
     * One BluetoothPermissionFragment instance, reused each time showEnableBluetoothPage runs and
     * placed into the blue_tooth_enable_container that onCreate adds.
     */
    public final BluetoothPermissionFragment pendingTasks;
    public final StatusFragment.StatusListener scanCallback;
    /**
     * Maps a device address to its BluetoothDevice and is filled by deviceFoundReceiver; as a
     * LinkedHashMap it keeps the order in which addresses were first seen.
     */
    public final LinkedHashMap foundDevices;
    public final BroadcastReceiver deviceFoundReceiver;
    public final Function1 connectAction;
    public final SoldDeviceAdapter soldDeviceAdapter;

    static {
        REQUEST_CODE = 0;
    }

    public DeviceScanActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        // The three provider functions give ViewModelLazy this activity's ViewModelStore, default
        // factory and default creation extras, in that order after the DeviceViewModel class.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DeviceViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this));
        final class AdapterFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return new DeviceListAdapter(DeviceScanActivity.this.connectAction);
            }

            public AdapterFactory() {
                super(0);
            }
        }
        // The adapter is built on first getValue, not here, so connectAction, which is assigned
        // further down, is already set when AdapterFactory reads it. NONE does no locking, so
        // calls to getDeviceAdapter must stay on one thread; the shown callers run in onCreate or
        // in runnables posted to mainHandler.
        this.deviceAdapter$delegate = (Lazy) LazyKt.lazy(LazyThreadSafetyMode.NONE, new AdapterFactory());
        this.pendingTasks = new BluetoothPermissionFragment();
        // Each status item is reposted to mainHandler wrapped in a DispatchRunnable; when
        // mainHandler is null, the update is dropped.
        this.scanCallback = new StatusFragment.StatusListener() {
            @Override
            public final void onStatusChanged(DeviceScanState item) {
                DonnerActivity activity = DeviceScanActivity.this;
                Handler handler = activity.mainHandler;
                if (handler != null) {
                    handler.post(new DispatchRunnable(item, activity, 1));
                }
            }
        };
        this.foundDevices = new LinkedHashMap<>();
        this.deviceFoundReceiver = new BroadcastReceiver() {
            @Override
            @SuppressLint("MissingPermission")
            public final void onReceive(Context context, Intent intent) {
                // Every broadcast is passed to PushAutoTrackHelper before its action is checked.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                // A null action becomes the empty string, so the equals check below cannot throw
                // and simply fails to match.
                if (action == null) {
                    action = "";
                }
                if (action.equals("android.bluetooth.device.action.FOUND")) {
                    Parcelable parcelableExtra = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // A FOUND broadcast without the device extra throws NullPointerException here
                    // instead of failing later at the cast.
                    Intrinsics.checkNotNull(parcelableExtra);
                    BluetoothDevice device = (BluetoothDevice) parcelableExtra;
                    String name = device.getName();
                    String address = device.getAddress();
                    ParcelUuid[] uuids = device.getUuids();
                    // getUuids may return null, in which case the loop is skipped; the UUIDs are
                    // only logged and never stored.
                    if (uuids != null) {
                        for (ParcelUuid uuid : uuids) {
                            AppLog.debug("deviceName:" + name + "------" + uuid.getUuid());
                        }
                    }
                    // only named devices are remembered, keyed by their address
                    if (!TextUtils.isEmpty(name)) {
                        AppLog.debug("deviceName:" + name + "------" + address + "---" + device.getUuids());
                        Map devices = DeviceScanActivity.this.foundDevices;
                        String deviceAddress = device.getAddress();
                        // When an address is found again, its entry is overwritten with the new
                        // BluetoothDevice but keeps its original position in the map.
                        devices.put(deviceAddress, device);
                    }
                }
            }
        };
        final class DeviceClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                // The argument must be a RantionDevice; any other type throws ClassCastException.
                RantionDevice device = (RantionDevice) o;
                // An existing server for the device is reused. A new one is registered only when
                // the lookup returns null, so repeated taps do not replace a server already in
                // place.
                DeviceServer server = DeviceManager.getServer(device);
                Context context = DeviceScanActivity.this;
                if (server == null) {
                    Integer type = device.type;
                    // Type 1 gets the sound bar's server; any other type, including null, gets
                    // the earbuds' QuarolioServer.
                    DeviceServer newServer = type == null || type.intValue() != 1
                            ? new QuarolioServer() : new app.bluetooth.server.DeviceServer();
                    DeviceManager.putServer(device, newServer);
                }
                // device.bluetoothDevice must be non-null, or reading the address throws.
                String address = device.bluetoothDevice.getAddress();
                QuarolioDeviceInfo deviceInfo = device.deviceInfo;
                // ConnectingActivity receives the device itself, its address and its deviceInfo
                // under the keys "quarolio_device", "address" and "connected_device_info".
                context.startActivity(new Intent(context, ConnectingActivity.class).putExtra("quarolio_device", device)
                        .putExtra("address", address).putExtra("connected_device_info", deviceInfo));
                return Unit.INSTANCE;
            }

            public DeviceClickAction() {
                super(1);
            }
        }
        this.connectAction = new DeviceClickAction();
        final class SoldDeviceClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                SoldDevice device = (SoldDevice) o;
                String deviceName = device.getDeviceName();
                String lowerName;
                // A null device name stays null instead of being lowercased, which makes both name
                // checks below fail.
                if (deviceName == null) {
                    lowerName = null;
                } else {
                    lowerName = deviceName.toLowerCase(Locale.ROOT);
                }
                // Both sides are lowercased with Locale.ROOT, so the match ignores letter case the
                // same way on every device language; default-locale case rules such as Turkish
                // dotted and dotless i could otherwise break it.
                Locale locale = Locale.ROOT;
                String dobudsName = "Donner Dobuds ONE".toLowerCase(locale);
                // areEqual handles a null lowerName. For example, a name that differs from the
                // first constant only in letter case lowercases to the same string and opens
                // JaltavikConnectGuideActivity.
                if (Intrinsics.areEqual(lowerName, dobudsName)) {
                    JaltavikConnectGuideActivity.Launcher.start(DeviceScanActivity.this, "");
                } else {
                    String soundbarName = "Donner TV Soundbar 3.0".toLowerCase(locale);
                    if (Intrinsics.areEqual(lowerName, soundbarName)) {
                        DhtS300ConnectGuideActivity.launcher.start(DeviceScanActivity.this, "");
                    } else {
                        // Any other name, including a null one, shows this fixed toast and opens
                        // no guide.
                        ToastUtils.show(DeviceScanActivity.this, "\u975e\u8033\u673a\u5f15\u5bfc\uff0c\u672a\u505a");
                    }
                }
                return Unit.INSTANCE;
            }

            public SoldDeviceClickAction() {
                super(1);
            }
        }
        this.soldDeviceAdapter = new SoldDeviceAdapter(new SoldDeviceClickAction());
    }

    public final DeviceListAdapter getDeviceAdapter() {
        // The first call creates the adapter through AdapterFactory; later calls return that same
        // instance.
        return (DeviceListAdapter)this.deviceAdapter$delegate.getValue();
    }

    public final DeviceViewModel getViewModel() {
        // Reads through ViewModelLazy, which creates the DeviceViewModel on first access and then
        // returns the stored instance.
        return (DeviceViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onConnectionChanged(RantionDevice device, boolean z) {
        // A false flag is ignored, so a device that disconnects is not put back into the list
        // here.
        if (z) {
            Handler handler = this.mainHandler;
            if (handler != null) {
                // A device that has connected is no longer one to add, so it leaves the list.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // remove matches by the device's equals. The adapter is notified only when
                        // an entry was actually removed, so a device that is not listed causes no
                        // redraw.
                        if (getDeviceAdapter().devices.remove(device)) {
                            getDeviceAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    public final void showEnableBluetoothPage() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The target container is the FrameLayout that onCreate adds to android.R.id.content, so
        // onCreate must have run first.
        transaction.replace(com.garlavio.control.R.id.blue_tooth_enable_container, this.pendingTasks, null);
        // commitNow runs the replace at once, so pendingTasks is already attached when
        // startBluetoothFlow is called below.
        transaction.commitNow();
        final class ShowScanPageAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                StatusFragment oldFragment = DeviceScanActivity.this.scanFragment;
                if (oldFragment != null) {
                    oldFragment.onDestroy();
                }
                // Each run builds a fresh StatusFragment and sets scanCallback on it before the
                // commit, so its status changes reach onStatusChanged.
                StatusFragment newFragment = new StatusFragment();
                newFragment.listener = DeviceScanActivity.this.scanCallback;
                DeviceScanActivity.this.scanFragment = newFragment;
                FragmentManager fragmentManager = DeviceScanActivity.this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                StatusFragment fragment = DeviceScanActivity.this.scanFragment;
                Intrinsics.checkNotNull(fragment);
                transaction.replace(android.R.id.content, fragment, null);
                // Unlike the commitNow above, this commit is queued and carried out later by the
                // FragmentManager.
                transaction.commit();
                return Unit.INSTANCE;
            }

            public ShowScanPageAction() {
                super(0);
            }
        }
        // Whether and when ShowScanPageAction runs is decided inside startBluetoothFlow.
        this.pendingTasks.startBluetoothFlow(new ShowScanPageAction());
    }

    public final void showLoading() {
        Log.d("QuarolioServer", "showLoading");
        ActivityDeviceScanBinding scanBinding = this.binding;
        // Each re-read of binding is checked for null, so calling this before onCreate has set
        // binding throws NullPointerException.
        Intrinsics.checkNotNull(scanBinding);
        scanBinding.scanningText.setText(com.garlavio.control.R.string.find_device);
        scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        // Loads the scanning Lottie animation from the app's asset path.
        scanBinding.scanView.setAnimation("scan/bluetooth_scanning.json");
        scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        NestedScrollView deviceLayout = scanBinding.deviceLayout;
        Intrinsics.checkNotNullExpressionValue(deviceLayout, "binding.deviceLayout");
        Preconditions.show(deviceLayout);
        scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        View emptyRoot = scanBinding.emptyLayout.getRoot();
        Intrinsics.checkNotNullExpressionValue(emptyRoot, "binding.emptyLayout.root");
        Preconditions.hide(emptyRoot);
        scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        TextView scanAgain = scanBinding.scanAgain;
        Intrinsics.checkNotNullExpressionValue(scanAgain, "binding.scanAgain");
        Preconditions.hide(scanAgain);
        scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        // A repeat count of -1 makes the Lottie animation loop without end until it is stopped.
        scanBinding.scanView.setRepeatCount(-1);
        scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        scanBinding.scanView.playAnimation();
    }

    public final void showDeviceList() {
        ActivityDeviceScanBinding scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        View notFoundLayout = scanBinding.notFoundLayout;
        Intrinsics.checkNotNullExpressionValue(notFoundLayout, "binding.notFoundLayout");
        // 8 is View.GONE, which removes the view from layout instead of only hiding it.
        notFoundLayout.setVisibility(8);
        scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        View emptyRoot = scanBinding.emptyLayout.getRoot();
        Intrinsics.checkNotNullExpressionValue(emptyRoot, "binding.emptyLayout.root");
        emptyRoot.setVisibility(8);
        scanBinding = this.binding;
        Intrinsics.checkNotNull(scanBinding);
        View deviceList = scanBinding.deviceList;
        Intrinsics.checkNotNullExpressionValue(deviceList, "binding.deviceList");
        // 0 is View.VISIBLE.
        deviceList.setVisibility(0);
        DeviceListAdapter deviceListAdapter = this.getDeviceAdapter();
        // Clearing the adapter's backing list and then notifying drops every device left from an
        // earlier scan before a new one starts.
        deviceListAdapter.devices.clear();
        deviceListAdapter.notifyDataSetChanged();
        // The loading state is shown before the enable flow starts, so the animation plays while
        // the Bluetooth page is up.
        this.showLoading();
        this.showEnableBluetoothPage();
    }

    @SuppressLint({"MissingPermission"})
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setStatusBarColor(com.garlavio.control.R.color.bg_common);
        // Inflated without a parent; setContentView attaches it later, once every required child
        // has been found.
        View rootView = LayoutInflater.from(this)
                .inflate(com.garlavio.control.R.layout.activity_device_scan, null, false);
        // missingId always holds the ID being looked up, so when a lookup fails the exception
        // names that view. For example, if device_list is missing, missingId is still device_list
        // when control reaches the final throw.
        int missingId = com.garlavio.control.R.id.add_device;
        TextView addDeviceView = (TextView)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.add_device);
        if(addDeviceView != null) {
            missingId = com.garlavio.control.R.id.device_layout;
            NestedScrollView deviceLayout = (NestedScrollView)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.device_layout);
            if(deviceLayout != null) {
                missingId = com.garlavio.control.R.id.device_list;
                RecyclerView deviceList = (RecyclerView)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.device_list);
                if(deviceList != null) {
                    missingId = com.garlavio.control.R.id.empty_layout;
                    View emptyView = ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.empty_layout);
                    if(emptyView != null) {
                        // Children of the empty layout use their own tracker, so a missing one is
                        // reported against emptyView by the throw that follows this block.
                        int missingEmptyId = com.garlavio.control.R.id.action;
                        YYButton actionButton = (YYButton)ViewBindings.findChildViewById(emptyView, com.garlavio.control.R.id.action);
                        if(actionButton != null) {
                            missingEmptyId = com.garlavio.control.R.id.content;
                            TextView contentView = (TextView)ViewBindings.findChildViewById(emptyView, com.garlavio.control.R.id.content);
                            if(contentView != null) {
                                missingEmptyId = com.garlavio.control.R.id.image;
                                AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(emptyView, com.garlavio.control.R.id.image);
                                if(imageView != null) {
                                    missingEmptyId = com.garlavio.control.R.id.title;
                                    TextView titleView = (TextView)ViewBindings.findChildViewById(emptyView, com.garlavio.control.R.id.title);
                                    if(titleView != null) {
                                        ActivityGestureSetBinding emptyLayoutBinding = new ActivityGestureSetBinding(((LinearLayout)emptyView), actionButton, contentView, imageView, titleView, 4);
                                        missingId = com.garlavio.control.R.id.manually_add_devices;
                                        // manually_add_devices, tips_bar, v0 and v3 are only
                                        // checked for presence and are not kept in the binding.
                                        if((TextView)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.manually_add_devices) != null) {
                                            missingId = com.garlavio.control.R.id.manually_list;
                                            RecyclerView manuallyList = (RecyclerView)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.manually_list);
                                            if(manuallyList != null) {
                                                missingId = com.garlavio.control.R.id.not_found_layout;
                                                FrameLayout notFoundLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.not_found_layout);
                                                if(notFoundLayout != null) {
                                                    missingId = com.garlavio.control.R.id.scan_again;
                                                    TextView scanAgain = (TextView)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.scan_again);
                                                    if(scanAgain != null) {
                                                        missingId = com.garlavio.control.R.id.scan_view;
                                                        LottieAnimationView scanView = (LottieAnimationView)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.scan_view);
                                                        if(scanView != null) {
                                                            missingId = com.garlavio.control.R.id.scanning_text;
                                                            TextView scanningText = (TextView)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.scanning_text);
                                                            if(scanningText != null) {
                                                                missingId = com.garlavio.control.R.id.tips_bar;
                                                                if((LinearLayout)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.tips_bar) != null) {
                                                                    missingId = com.garlavio.control.R.id.title;
                                                                    View titleBar = ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.title);
                                                                    if(titleBar != null) {
                                                                        TitleBinding titleBinding = TitleBinding.bind(titleBar);
                                                                        missingId = com.garlavio.control.R.id.v0;
                                                                        if((LinearLayout)ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.v0) != null) {
                                                                            missingId = com.garlavio.control.R.id.v3;
                                                                            if(ViewBindings.findChildViewById(rootView, com.garlavio.control.R.id.v3) != null) {
                                                                                // Reached only when every required view was found;
                                                                                // the binding keeps the root and the views that
                                                                                // later code uses.
                                                                                this.binding = new ActivityDeviceScanBinding(((ConstraintLayout)rootView), deviceLayout, deviceList, emptyLayoutBinding, manuallyList, notFoundLayout, scanAgain, scanView, scanningText, titleBinding);
                                                                                this.setContentView(rootView);
                                                                                ActivityDeviceScanBinding scanBinding = this.binding;
                                                                                Intrinsics.checkNotNull(scanBinding);
                                                                                View lineBelowTitle = (View)scanBinding.title.lineBelowTitle;
                                                                                Intrinsics.checkNotNullExpressionValue(lineBelowTitle, "binding.title.lineBelowTitle");
                                                                                // The divider under the title bar is removed from
                                                                                // layout.
                                                                                lineBelowTitle.setVisibility(8);
                                                                                scanBinding = this.binding;
                                                                                Intrinsics.checkNotNull(scanBinding);
                                                                                RecyclerView devicesView = scanBinding.deviceList;
                                                                                // The device grid gets paired spacing between items;
                                                                                // the layout manager and adapter follow.
                                                                                devicesView.addItemDecoration(new PairedSpacingDecoration());
                                                                                // A two-column grid; returning false from canScrollVertically turns
                                                                                // off the manager's own vertical scrolling.
                                                                                devicesView.setLayoutManager(new GridLayoutManager(this, 2) {
                                                                                    @Override
                                                                                    public boolean canScrollVertically() {
                                                                                        return false;
                                                                                    }
                                                                                });
                                                                                devicesView.setAdapter(this.getDeviceAdapter());
                                                                                scanBinding = this.binding;
                                                                                Intrinsics.checkNotNull(scanBinding);
                                                                                TextView settingsLink = (TextView)scanBinding.emptyLayout.content;
                                                                                // The empty layout's content text becomes the
                                                                                // Bluetooth settings label with " >" appended.
                                                                                settingsLink.setText((this.getString(com.garlavio.control.R.string.bluetooth_settings) + " >"));
                                                                                scanBinding = this.binding;
                                                                                Intrinsics.checkNotNull(scanBinding);
                                                                                ((TextView)scanBinding.emptyLayout.content).setOnClickListener(new DeviceScanClickListener(this, 1));
                                                                                scanBinding = this.binding;
                                                                                Intrinsics.checkNotNull(scanBinding);
                                                                                scanBinding.scanAgain.setOnClickListener(new ViewClickListener2(this, 1));
                                                                                scanBinding = this.binding;
                                                                                Intrinsics.checkNotNull(scanBinding);
                                                                                ((YYButton)scanBinding.emptyLayout.action).setOnClickListener(new DeviceScanClickListener(this, 0));
                                                                                IntentFilter intentFilter = new IntentFilter("android.bluetooth.device.action.FOUND");
                                                                                // Registered for discovery results only; onDestroy
                                                                                // unregisters it.
                                                                                this.registerReceiver(this.deviceFoundReceiver, intentFilter);
                                                                                // container that hosts the bluetooth enable page
                                                                                ViewGroup contentGroup = (ViewGroup)this.findViewById(android.R.id.content);
                                                                                View enableContainer = new FrameLayout(this);
                                                                                enableContainer.setId(com.garlavio.control.R.id.blue_tooth_enable_container);
                                                                                contentGroup.addView(enableContainer);
                                                                                Handler handler = this.mainHandler;
                                                                                if(handler != null) {
                                                                                    handler.post(this::showDeviceList);
                                                                                }
                                                                                // Both observers are tied to this activity's
                                                                                // lifecycle, so they stop receiving updates once it
                                                                                // is destroyed.
                                                                                this.getViewModel().deviceListLiveData.observe(this, new ObserverDispatcher(this, 0));
                                                                                this.getViewModel().soldDevices.observe(this, new ActivityDataObserver(this, 0));
                                                                                ActivityDeviceScanBinding listBinding = this.binding;
                                                                                Intrinsics.checkNotNull(listBinding);
                                                                                // Returning false from canScrollVertically turns off the manager's own
                                                                                // vertical scrolling.
                                                                                listBinding.manuallyList.setLayoutManager(new LinearLayoutManager(this) {
                                                                                    @Override
                                                                                    public boolean canScrollVertically() {
                                                                                        return false;
                                                                                    }
                                                                                });
                                                                                listBinding = this.binding;
                                                                                Intrinsics.checkNotNull(listBinding);
                                                                                listBinding.manuallyList.addItemDecoration(new BottomPaddingDecoration());
                                                                                listBinding = this.binding;
                                                                                Intrinsics.checkNotNull(listBinding);
                                                                                listBinding.manuallyList.setAdapter(this.soldDeviceAdapter);
                                                                                DeviceViewModel deviceViewModel = this.getViewModel();
                                                                                // Both loads run in the view model's coroutine
                                                                                // scope, not the activity's, so they belong to the
                                                                                // view model's lifetime. Their observers are
                                                                                // attached above before either load starts.
                                                                                BuildersKt.launch(ViewModelKt.getViewModelScope(deviceViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadScanDevicesBlock(deviceViewModel, null));
                                                                                DeviceViewModel soldViewModel = this.getViewModel();
                                                                                BuildersKt.launch(ViewModelKt.getViewModelScope(soldViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSoldDevicesBlock(soldViewModel, null));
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
                                        // Thrown when empty_layout's children were all found but a
                                        // later view of the root is missing.
                                        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
                                    }
                                }
                            }
                        }
                        // Thrown when a child of empty_layout is missing; the name comes from
                        // missingEmptyId.
                        throw new NullPointerException("Missing required view with ID: " + emptyView.getResources().getResourceName(missingEmptyId));
                    }
                }
            }
        }
        // Thrown when a view before empty_layout is missing, or when empty_layout itself is
        // missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @Override
    public final void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when onCreate threw before registerReceiver; the catch lets
            // super.onDestroy still run.
            this.unregisterReceiver(this.deviceFoundReceiver);
        }
        catch(Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent repeats the full reset: the grid is cleared, the animation restarts and the
        // Bluetooth enable flow runs again.
        this.showDeviceList();
    }
}
