/*
 * Hosts the main screen: it binds a layout with a side drawer, fills the container with a page
 * chosen from the Bluetooth device's connection state, and sends drawer actions to other screens.
 * Device state is read from the static DeviceManager and BluetoothHelper, while user and device
 * LiveData live in MainViewModel, which also receives device info once a config is known.
 * handleDeviceData and onDeviceSerialReceived share the awaitingSerial flag, so a serial number
 * that is requested and arrives later leads to one sendDeviceInfo call. Deep-link intents are
 * parsed at creation and on each new intent, and may open a web view.
 */
package com.garlavio.main.pages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.ble.BluetoothHelper;
import app.ble.DeviceManager;
import app.ble.DeviceServer;

import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.about.AboutActivity;
import com.garlavio.base.view.AvatarView;
import com.garlavio.control.R;
import com.garlavio.data.QuarolioDeviceInfo;
import com.garlavio.data.User;
import com.garlavio.main.viewmodels.MainViewModel;
import com.garlavio.user.pages.HelpCenterActivity;
import com.garlavio.views.DonnerTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.DhtUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


import app.donner.viewbinding.ContainerBinding;
import app.util.Preconditions;
import app.donner.viewbinding.DrawerStartBinding;
import app.donner.viewbinding.SettingItemBinding;

import model.RantionDevice;

import app.devicesettings.DeviceSettingsFragment;

import donner.ui.drawer.ConnectionCallback;
import donner.ui.drawer.ConnectionChecker;
import donner.ui.drawer.DrawerMenu;

import jaltavik.fragment.JaltavikFragment;
import jaltavik.fragment.BluetoothPermissionFragment;
import jaltavik.fragment.DeviceAddFragment;
import jaltavik.fragment.DeviceScanRunnable;
import jaltavik.fragment.LastConnectedDeviceFragment;
import jaltavik.fragment.MainActivityObserver;
import jaltavik.fragment.NoOpLambda;
import jaltavik.fragment.ResultObserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.garlavio.main.viewmodels.CheckConnectionJob;
import com.garlavio.main.viewmodels.LoadDevicesJob;

import app.jaltavik.ui.ObserverDispatcher;

import androidx.viewbinding.ViewBindings;

import app.logging.AppLog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Besides lifecycle methods, it overrides device callbacks declared higher in its hierarchy
 * (connection change, device connected, serial received), and each of them funnels back into the
 * page selection or the device-info send below.
 */
public final class MainActivity extends Hilt_MainActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set only once onCreate has found every required view; second holds the DrawerLayout and
     * third the drawer's start-panel binding, and both are cast where they are used.
     */
    public ContainerBinding binding;

    /**
     * Resolves MainViewModel from this activity's ViewModelStore with the default factory and
     * creation extras, so the instance is created on first use and kept across configuration
     * changes.
     */
    public final ViewModelLazy<MainViewModel> viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    /**
     * True from the moment handleDeviceData requests a serial until onDeviceSerialReceived
     * consumes it; serial callbacks that arrive while it is false are ignored, so a second reply
     * to one request is dropped.
     */
    public boolean awaitingSerial;

    /**
     * Device this screen last took from DeviceManager or from a connect callback; it may be null
     * before any device is known.
     */
    public RantionDevice currentDevice;

    /**
     * One instance is kept and reused, so every fall-back to the empty state puts the same
     * fragment object back into the container.
     */
    public DeviceAddFragment defaultFragment = new DeviceAddFragment();

    /**
     * Null until onCreate builds it, which is why updateUser and the drawer-open listener check it
     * first.
     */
    public DrawerMenu drawerMenuAdapter;
    /**
     * Its checked flag makes the connection check in onCreate run at most once for this activity
     * instance.
     */
    public final ConnectionChecker connectionChecker = new ConnectionChecker();

    /**
     * Value object for a share entry: the tag, text and icon fields are the same constants on
     * every instance, so two Settings differ only by their click action.
     */
    public static final class Setting {
        public final kotlin.jvm.functions.Function0<kotlin.Unit> click;

        public final int text2Id;

        public final int iconId;
        public final int leftIconId;
        public final String tag = "share";
        public final int textId = R.string.share_donner;

        public Setting(kotlin.jvm.functions.Function0<kotlin.Unit> click) {
            this.text2Id = 0;
            this.iconId = R.drawable.ic_chord_enter;
            this.leftIconId = R.drawable.ic_profile_share;
            this.click = click;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Setting)) {
                return false;
            }
            Setting setting = (Setting) obj;
            // Because every other compared field is a fixed constant, this is in effect a
            // comparison of the click actions.
            if (!Objects.equals(this.tag, setting.tag) || this.textId != setting.textId || this.text2Id != setting.text2Id || this.iconId != setting.iconId || this.leftIconId != setting.leftIconId || !Objects.equals(this.click, setting.click)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fixed fields with the usual multiplier 31 and adds the click's hash, so
            // equal Settings, which have equal clicks, always hash alike.
            return this.click.hashCode() + (((((((((this.tag.hashCode() * 31) + this.textId) * 31) + this.text2Id) * 31) + this.iconId) * 31) + this.leftIconId) * 31);
        }

        @Override
        public String toString() {
            // Produces text such as Setting(tag=share, textId=..., ..., click=...), ending with
            // the click action's own toString.
            StringBuilder builder = new StringBuilder("Setting(tag=");
            builder.append(this.tag);
            builder.append(", textId=");
            builder.append(this.textId);
            builder.append(", text2Id=");
            builder.append(this.text2Id);
            builder.append(", iconId=");
            builder.append(this.iconId);
            builder.append(", leftIconId=");
            builder.append(this.leftIconId);
            builder.append(", click=");
            builder.append(this.click);
            builder.append(')');
            return builder.toString();
        }
    }

    public final MainViewModel getViewModel() {
        // The first call resolves the view model through viewModelLazy; later calls return that
        // same instance.
        return (MainViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Passes a device's configuration to the view model. Nothing is sent without a server or
     * config. A DhtS300ConfigT config first needs the device's serial number, so the send is
     * deferred to onDeviceSerialReceived; any other config is sent at once with an empty serial.
     */
    public final void handleDeviceData(DeviceServer deviceServer, RantionDevice quarolioDevice) {
        Object config;
        // The assignment inside the condition captures the config, and the body runs only when
        // both server and config exist.
        if (!(deviceServer == null || (config = deviceServer.getConfig()) == null)) {
            boolean isDhtConfig = config instanceof DhtS300ConfigT;
            String serial = "";
            if (isDhtConfig) {
                // The serial number arrives later through onDeviceSerialReceived
                this.awaitingSerial = true;
                DhtUtils.getSerialNum(deviceServer.handle);
                // Returning here keeps sendDeviceInfo from also running now with an empty serial,
                // so the device is reported once, with its real serial.
                return;
            }
            getViewModel().sendDeviceInfo(config, quarolioDevice, serial);
        }
    }

    /**
     * Handles a deep link. The link's host must contain the API host and also lie within the
     * server address. Its query is split into key-value pairs, and when redirectType equals URL
     * ignoring case and redirectTarget is not empty, the target opens in a web view. Intents
     * without data, or links failing a host check, are ignored.
     */
    public final void handleIntent(Intent intent) {
        Uri data;
        boolean hostMismatch;
        // environment is fixed to pro here, so in both environment chains below only the final
        // branch is taken and the exceptions are not reached with this value.
        String environment = "pro";
        String serverUrl = "https://api.vendor.example";
        if (intent != null && (data = intent.getData()) != null) {
            String host = data.getHost();
            String query = data.getQuery();
            String apiUrl;
            if (Objects.equals(environment, "dev")) {
                apiUrl = "http://dev-api.vendor-test.example";
            } else if (Objects.equals(environment, "sit")) {
                apiUrl = "https://sit-api.vendor-test.example";
            } else if (Objects.equals(environment, "uat")) {
                apiUrl = "https://uat-api.vendor-test.example";
            } else {
                if (!Objects.equals(environment, "pro")) {
                    throw new IllegalArgumentException("Unknown server environment");
                }
                apiUrl = "https://api.vendor.example";
            }
            // An API address with no host stops the method, while a link with no host passes this
            // first check and is stopped by the emptiness test further down.
            Uri parse = Uri.parse(apiUrl);
            if (parse != null) {
                if (!TextUtils.isEmpty(parse.getHost())) {
                    if (host == null) {
                        hostMismatch = false;
                    } else {
                        String apiHost = parse.getHost();
                        // Case-sensitive substring match, not equality: with an API host of
                        // example.org, a link host m.example.org passes and example.com returns
                        // early.
                        hostMismatch = !StringsKt.contains(host, apiHost, false);
                    }
                    if (hostMismatch) {
                        return;
                    }
                } else {
                    return;
                }
            }
            HashMap hashMap = new HashMap();
            if (query != null) {
                // The query is split on every & and each piece only on its first = (limit 2), so
                // a=b=c gives key a and value b=c; pieces with no =, an empty key or an empty
                // value are skipped, and a repeated key keeps its last value.
                Iterator it = StringsKt.split(query, new String[]{"&"}, false, 0).iterator();
                while (it.hasNext()) {
                    List pair = StringsKt.split((String) it.next(), new String[]{"="}, false, 2);
                    if (pair.size() == 2 && !TextUtils.isEmpty((CharSequence) pair.get(0)) && !TextUtils.isEmpty((CharSequence) pair.get(1))) {
                        hashMap.put(pair.get(0), pair.get(1));
                    }
                }
            }
            // Second host check in the opposite direction: the fixed server address must contain
            // the link host, so a host that only contains the API host inside a longer name fails
            // here.
            if (!TextUtils.isEmpty(host)) {
                if (Objects.equals(environment, "dev")) {
                    serverUrl = "http://dev-api.vendor-test.example";
                } else if (Objects.equals(environment, "sit")) {
                    serverUrl = "https://sit-api.vendor-test.example";
                } else if (Objects.equals(environment, "uat")) {
                    serverUrl = "https://uat-api.vendor-test.example";
                } else if (!Objects.equals(environment, "pro")) {
                    throw new IllegalArgumentException("Unknown server environment");
                }
                String hostValue = "";
                if (host != null) {
                    hostValue = host;
                }
                if (StringsKt.contains(serverUrl, hostValue, false)) {
                    String redirectType = (String) hashMap.get("redirectType");
                    String redirectTarget = (String) hashMap.get("redirectTarget");
                    if (!TextUtils.isEmpty(redirectTarget) && redirectType != null) {
                        // Both sides are lower-cased with Locale.ROOT so the match does not depend
                        // on the device language; url, Url and URL all select the web view.
                        Locale locale = Locale.ROOT;
                        String lowerCase = redirectType.toLowerCase(locale);
                        String lowerCase2 = "URL".toLowerCase(locale);
                        if (Objects.equals(lowerCase, lowerCase2)) {
                            if (redirectTarget == null) {
                                redirectTarget = "";
                            }
                            Preconditions.openWebView(redirectTarget);
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the current device from DeviceManager, starts LoadDevicesJob in the view model's scope
     * without waiting for it, and then picks the page as a start.
     */
    public final void initData() {
        this.currentDevice = DeviceManager.currentDevice;
        MainViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDevicesJob(viewModel, null));
        showCurrentPage(true);
    }

    @SuppressLint("MissingPermission")
    public final void showCurrentPage(boolean isStart) {
        QuarolioDeviceInfo lastConnectedDevice = BluetoothHelper.getLastConnectedDevice();
        AppLog.facade.debug("--------------lastConnectedDevice:" + (lastConnectedDevice == null ? null : lastConnectedDevice.getAddress()) + ' ');
        DeviceServer server = DeviceManager.getServer(this.currentDevice);
        boolean connected = false;
        if (server != null) {
            LiveData liveData = server.connected;
            if (liveData != null) {
                // A server whose connected LiveData has no value yet counts as disconnected, just
                // like a missing server.
                connected = Objects.equals(liveData.getValue(), Boolean.TRUE);
            }
        }
        if (connected) {
            showDeviceFragment(isStart);
        } else if (lastConnectedDevice != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            LastConnectedDeviceFragment lastConnectedDeviceFragment = new LastConnectedDeviceFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("device", lastConnectedDevice);
            lastConnectedDeviceFragment.setArguments(bundle);
            // This page is added with no tag, so findFragmentByTag in showDeviceFragment never
            // returns it.
            transaction.replace(R.id.container, lastConnectedDeviceFragment, (String) null);
            transaction.commit();
        } else {
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
            transaction2.replace(R.id.container, this.defaultFragment, (String) null);
            transaction2.commit();
        }
    }

    /**
     * Shows the page for DeviceManager.currentDevice, tagged with its Bluetooth address so a page
     * already added under that address is put back instead of rebuilt. Type 1 devices get
     * DeviceSettingsFragment and all other types JaltavikFragment; with no current device nothing
     * changes.
     */
    public final void showDeviceFragment(boolean isStart) {
        setStatusBarColor(R.color.bg_common);
        RantionDevice currentDevice = DeviceManager.currentDevice;
        if (currentDevice != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentDevice.bluetoothDevice.getAddress());
            if (fragment == null) {
                if (currentDevice.type == 1) {
                    fragment = new DeviceSettingsFragment();
                } else {
                    fragment = new JaltavikFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("device", currentDevice);
                // is_start is read only by a newly built page; for a reused page the start state
                // is set directly in the else branch.
                bundle.putBoolean("is_start", isStart);
                fragment.setArguments(bundle);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment, currentDevice.bluetoothDevice.getAddress());
                transaction.commit();
            } else {
                FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.replace(R.id.container, fragment, currentDevice.bluetoothDevice.getAddress());
                transaction2.commit();
                // Only a reused DeviceSettingsFragment receives the start state, and only as true
                // when isStart is set; otherwise its flag keeps whatever value it had.
                if (fragment instanceof DeviceSettingsFragment) {
                    DeviceSettingsFragment deviceSettingsFragment = (DeviceSettingsFragment) fragment;
                    if (isStart) {
                        deviceSettingsFragment.start = true;
                    }
                }
            }
        }
    }

    /**
     * Pushes the user into the drawer header; ignored while the drawer menu does not exist yet.
     */
    public final void updateUser(User user) {
        DrawerMenu drawerMenu = this.drawerMenuAdapter;
        if (drawerMenu != null) {
            drawerMenu.bindUser(user);
        }
    }

    @Override
    public void onConnectionChange(RantionDevice quarolioDevice, boolean connected) {
        Handler handler = mainHandler;
        if (handler != null) {
            handler.postDelayed(new DeviceScanRunnable(connected, this), 200L);
        }
        DeviceServer server = DeviceManager.getServer(quarolioDevice);
        // A missing server is treated the same as a handle of 0.
        if ((server == null ? 0L : server.handle) == 0L) {
            DeviceServer currentServer = DeviceManager.getServer(this.currentDevice);
            if (currentServer != null) {
                currentServer.stop();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarColor(R.color.bg_common);
        Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(getColor(R.color.bg_common));
        }
        // 32 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window resizes when
        // the soft keyboard opens.
        getWindow().setSoftInputMode(32);
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, (ViewGroup) null, false);
        // Starts as the container id because the container is checked first; each later lookup, or
        // the else branch that found a view missing, replaces it.
        int missingViewId = R.id.container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.container);
        if (frameLayout != null) {
            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(inflate, R.id.drawer_layout);
            if (drawerLayout != null) {
                View drawerStartView = ViewBindings.findChildViewById(inflate, R.id.drawer_start_layout);
                if (drawerStartView != null) {
                    missingViewId = R.id.avatar;
                    AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(drawerStartView, R.id.avatar);
                    if (avatarView != null) {
                        missingViewId = R.id.menu_items;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(drawerStartView, R.id.menu_items);
                        if (linearLayout != null) {
                            missingViewId = R.id.user_info_layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(drawerStartView, R.id.user_info_layout);
                            if (linearLayout2 != null) {
                                missingViewId = R.id.user_name_view;
                                DonnerTextView donnerTextView = (DonnerTextView) ViewBindings.findChildViewById(drawerStartView, R.id.user_name_view);
                                if (donnerTextView != null) {
                                    DrawerStartBinding settingItemBinding = new DrawerStartBinding((LinearLayout) drawerStartView, avatarView, linearLayout, linearLayout2, donnerTextView);
                                    ContainerBinding containerBinding = new ContainerBinding((ConstraintLayout) inflate, frameLayout, drawerLayout, settingItemBinding, 1);
                                    this.binding = containerBinding;
                                    setContentView(containerBinding.getRoot());
                                    LiveEventBus.get("user_info_update").observe(this, new MainActivityObserver(this, 0));
                                    LiveEventBus.get("signout").observe(this, new ResultObserver(this, 1));
                                    LiveEventBus.get("device_connected").observe(this, new app.jaltavik.ui.ResultObserver(this, 2));
                                    IntentFilter intentFilter = new IntentFilter();
                                    intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                                    // Registered here and unregistered in onDestroy, so the
                                    // receiver is tied to this activity's lifetime.
                                    registerReceiver(DeviceManager.receiver, intentFilter);
                                    DrawerStartBinding settingItemBinding2 = (DrawerStartBinding) this.binding.third;
                                    // Every drawer action first sets the view model's device
                                    // LiveData to 1, which reaches the observer registered further
                                    // down, and only then does its own work.
                                    this.drawerMenuAdapter = new DrawerMenu(settingItemBinding2, new DrawerMenu.DrawerListener() {
                                        @Override
                                        public void onAbout() {
                                            MainActivity.this.getViewModel().getDeviceLiveData().setValue(1);
                                            MainActivity.this.startActivity(new Intent(MainActivity.this, AboutActivity.class));
                                        }

                                        @Override
                                        public void onAddDevices() {
                                            MainActivity.this.getViewModel().getDeviceLiveData().setValue(1);
                                            MainActivity mainActivity = MainActivity.this;
                                            // Only the first BluetoothPermissionFragment among the
                                            // added fragments runs the Bluetooth flow, given a
                                            // callback that opens DeviceScanActivity; with no such
                                            // fragment the action only updates the LiveData.
                                            Iterator<Fragment> it = mainActivity.getSupportFragmentManager().getFragments().iterator();
                                            while (true) {
                                                if (!it.hasNext()) {
                                                    break;
                                                }
                                                Fragment next = it.next();
                                                if (next instanceof BluetoothPermissionFragment) {
                                                    ((BluetoothPermissionFragment) next).startBluetoothFlow(() -> {
                                                        mainActivity.startActivity(new Intent(mainActivity, DeviceScanActivity.class));
                                                        return kotlin.Unit.INSTANCE;
                                                    });
                                                    break;
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDeviceSelected(RantionDevice quarolioDevice) {
                                            MainActivity.this.getViewModel().getDeviceLiveData().setValue(1);
                                            DeviceServer server = DeviceManager.getServer(quarolioDevice);
                                            // Choosing a device that is not connected changes
                                            // nothing beyond the LiveData update.
                                            if (server != null && Objects.equals(server.connected.getValue(), Boolean.TRUE)) {
                                                DeviceManager.INSTANCE.setCurrentDevice(quarolioDevice);
                                                MainActivity.this.showDeviceFragment(false);
                                            }
                                        }

                                        @Override
                                        public void onHelperCenter() {
                                            MainActivity.this.getViewModel().getDeviceLiveData().setValue(1);
                                            MainActivity.this.startActivity(new Intent(MainActivity.this, HelpCenterActivity.class));
                                        }
                                    });
                                    ((DrawerLayout) this.binding.second).addDrawerListener(new DrawerLayout.DrawerListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onDrawerClosed(View view) {
                                            // The analytics helper records the close; the drawer
                                            // itself needs no work here.
                                            SensorsDataAutoTrackHelper.trackDrawerClosed(view);
                                        }

                                        @Override
                                        @SensorsDataInstrumented
                                        public void onDrawerOpened(View view) {
                                            DrawerMenu drawerMenu = MainActivity.this.drawerMenuAdapter;
                                            if (drawerMenu != null) {
                                                // Rebuild the menu each time the drawer opens
                                                drawerMenu.binding.menuItems.removeAllViews();
                                                drawerMenu.buildMenuItems();
                                            }
                                            SensorsDataAutoTrackHelper.trackDrawerOpened(view);
                                        }

                                        @Override
                                        public void onDrawerSlide(View view, float slideOffset) {
                                        }

                                        @Override
                                        public void onDrawerStateChanged(int newState) {
                                        }
                                    });
                                    // Registered after drawerMenuAdapter exists, so user updates
                                    // arriving from now on can reach the drawer header.
                                    getViewModel().getUserLiveData().observe(this, new ObserverDispatcher(this, 3));
                                    // Handles the launching intent's deep link, if any;
                                    // onNewIntent does the same for later intents.
                                    handleIntent(getIntent());
                                    getViewModel().getDeviceLiveData().observe(this, new MainActivityObserver(this, 1));
                                    Setting[] settings = new Setting[1];
                                    settings[0] = new Setting(NoOpLambda.INSTANCE);
                                    kotlin.collections.CollectionsKt.listOf(settings);
                                    // Chooses the first page before the connection check below
                                    // starts.
                                    initData();
                                    MainViewModel viewModel = getViewModel();
                                    Objects.requireNonNull(viewModel);
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDevicesJob(viewModel, null));
                                    this.currentDevice = DeviceManager.currentDevice;
                                    ConnectionChecker checker = this.connectionChecker;
                                    MainViewModel checkerViewModel = getViewModel();
                                    Objects.requireNonNull(checker);
                                    // The version check runs at most once per activity, while the network is up
                                    if (!checker.checked && Preconditions.isNetworkAvailable(this)) {
                                        checker.checked = true;
                                        if (Preconditions.isNetworkAvailable(this)) {
                                            // The callback gets this activity and the job runs in
                                            // the view model's scope, so it is cancelled when the
                                            // view model is cleared.
                                            ConnectionCallback callback = new ConnectionCallback(this);
                                            BuildersKt.launch(ViewModelKt.getViewModelScope(checkerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckConnectionJob(callback, checkerViewModel, null));
                                        }
                                    }
                                    // The successful path ends here; every failed lookup falls
                                    // through the nested checks to the throw below.
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    missingViewId = R.id.drawer_start_layout;
                }
            } else {
                missingViewId = R.id.drawer_layout;
            }
        }
        // getResourceName turns the id into its full package:type/name form, so the message names
        // the missing view, for example its avatar entry.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingViewId)));
    }

    @Override
    public void onDeviceSerialReceived(String serial) {
        if (this.awaitingSerial) {
            // Cleared first, so the request is used up even when no current device remains to send
            // for.
            this.awaitingSerial = false;
            RantionDevice quarolioDevice = this.currentDevice;
            if (quarolioDevice != null) {
                MainViewModel viewModel = getViewModel();
                DeviceServer server = DeviceManager.getServer(quarolioDevice);
                Object config = server == null ? null : server.getConfig();
                String serialValue = "";
                if (serial != null) {
                    serialValue = serial;
                }
                viewModel.sendDeviceInfo(config, quarolioDevice, serialValue);
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when onCreate stopped before registering it, so any error is
            // swallowed and super.onDestroy still runs.
            unregisterReceiver(DeviceManager.receiver);
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls see this link; then the link is handled
        // and the page chosen again.
        setIntent(intent);
        handleIntent(intent);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDeviceConnected(RantionDevice quarolioDevice) {
        // Adopts the reported device and picks the page as a non-start; the device page itself
        // still reads DeviceManager.currentDevice, not this field.
        this.currentDevice = quarolioDevice;
        showCurrentPage(false);
    }
}
