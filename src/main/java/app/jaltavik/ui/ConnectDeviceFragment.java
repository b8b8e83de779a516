/*
 * Drives the connect screen for one Bluetooth device. It reads the device from its arguments, then
 * either connects to a scanned device at once or first scans for the one whose key matches the
 * "address" argument. It switches between the connecting, connected and failed panels.
 * connectDevice gets or creates a DeviceServer for the device through DeviceManager and opens a
 * GATT connection. onStateChanged, or the timeout handled in onMessage, then decides success or
 * failure. Delayed work runs on the fragment's handler: message 1001 is a 10 s timeout and 1002
 * shows a help button after 3 s. DeviceViewModel can load device info by SKU, which fillDeviceInfo
 * merges in to refresh the device image.
 */
package app.jaltavik.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.garlavio.jaltavik.pages.JaltavikConnectGuideActivity;
import com.garlavio.base.view.CircleImageView;
import com.garlavio.bluetooth.viewmodels.DeviceViewModel;
import com.garlavio.control.R;
import com.garlavio.data.DeviceInfoResult;
import com.garlavio.data.QuarolioDeviceInfo;
import com.garlavio.dhts300.pages.DhtS300ConnectGuideActivity;
import com.garlavio.ui.views.YYButton;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.donner.viewbinding.ConnectFailedViewBinding;
import app.donner.viewbinding.FragmentConnectBinding;
import app.donner.viewbinding.TitleBinding;
import model.RantionDevice;
import app.clicks.ViewClickRouter;
import kotlin.collections.ArraysKt;
import model.EarbudColor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.ble.DeviceManager;
import app.ble.DeviceServer;
import app.ble.ServerListener;
import app.quarolio.bluetooth.QuarolioServer;
import kotlin.NoWhenBranchMatchedException;
import app.util.Preconditions;
import device.scan.DeviceScanState;
import device.scan.DeviceScanViewModel;
import device.scan.StartScanLeAction;
import app.device.DeviceState;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import android.content.Intent;
import com.garlavio.main.pages.MainActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import androidx.viewbinding.ViewBindings;
import app.webview.BaseWebViewFragment2;

/**
 * 连接设备。
 *
 * <p>传入一个搜索到的设备或者一个上次连接成功的设备的信息，界面上显示连接动画和结果。
 */
public final class ConnectDeviceFragment extends BaseHiltFragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Built in onCreateView from the inflated layout. Every method that shows, hides or animates
     * views reads it, so they need onCreateView to have run first.
     */
    public FragmentConnectBinding binding;

    public boolean isRetrying;
    /**
     * Target address from the "address" argument. The scan observer picks its result by this key,
     * and fillDeviceInfo stamps it into fetched info, with "" when it is empty.
     */
    public String address;
    /**
     * Saved info from the "connected_device_info" argument. When that is absent, the first info
     * passed to fillDeviceInfo takes its place. Its fields are the fallbacks for name, ads, json,
     * type and image.
     */
    public QuarolioDeviceInfo connectedDeviceInfo;
    /**
     * Device to connect: from the "quarolio_device" argument or, in scan mode, the first scan
     * result stored under address. connectDevice requires it to be non-null.
     */
    public RantionDevice scannedDevice;

    /**
     * True when no scanned device came with the arguments. onViewCreated then scans for the
     * address instead of connecting directly.
     */
    public boolean isNoDevice;

    /**
     * Lazily creates the DeviceScanViewModel scoped to this fragment; it is read through
     * getConnectViewModel.
     */
    public final ViewModelLazy connectViewModel;

    public final ViewModelLazy deviceViewModel;

    /**
     * Created once in the constructor, so the same instance is registered on stateData in
     * onViewCreated.
     */
    public final Observer<Object> connectStateObserver;

    public ConnectDeviceFragment() {
        {
            // The owner producer returns this fragment. Wrapping it in an unsynchronized Lazy
            // resolves the owner once and shares it with the store, extras and factory suppliers.
            ViewModelOwnerProvider ownerProducer = new ViewModelOwnerProvider(new FragmentProvider(this));
            Lazy ownerProducer2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
            connectViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceScanViewModel.class), new ViewModelStoreSupplier(ownerProducer2), new CreationExtrasSupplier(ownerProducer2), new ViewModelFactoryFallback(this, ownerProducer2));
        }
        {
            // Same wiring as above for DeviceViewModel, built from the parallel set of provider
            // classes.
            ViewModelStoreOwnerProvider ownerProducer = new ViewModelStoreOwnerProvider(new FragmentOwnerProvider(this));
            Lazy ownerProducer2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
            deviceViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), new ViewModelStoreProvider(ownerProducer2), new CreationExtrasProvider(ownerProducer2), new ViewModelFactoryProvider(this, ownerProducer2));
        }
        connectStateObserver = state -> {
            // Scan states are applied later on the handler. If no handler exists yet, the state is
            // dropped.
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> {
                    // The scan looks for the device of "address": found, it is connected;
                    // a scan that ends or fails without it shows the failed panel.
                    DeviceScanState scanState = (DeviceScanState) state;
                    if (scanState instanceof DeviceScanState.ScanResultsState) {
                        DeviceScanState.ScanResultsState results = (DeviceScanState.ScanResultsState) scanState;
                        RantionDevice found = address == null ? null : results.scanResults.get(address);
                        if (found != null) {
                            // Only the first match starts a connection. Later result lists that
                            // still contain the device change nothing. Example: with address A,
                            // results {A} call connectDevice, and then results {A, B} do nothing.
                            if (scannedDevice == null) {
                                scannedDevice = found;
                                connectDevice();
                            }
                        } else if (results.finished) {
                            showConnectFailed();
                        }
                    } else if (scanState instanceof DeviceScanState.ErrorState) {
                        showConnectFailed();
                    }
                });
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup viewGroup,
                                   Bundle bundle) {
        // Inflated without a parent; each required view is then looked up in turn below.
        View view = getLayoutInflater().inflate(R.layout.fragment_connetcting, null, false);
        // 逐个查找必需的视图，缺失时报告其 ID
        int id;
        // Each lookup sets id before checking. A missing view breaks out of this block to the
        // throw at its end, so the message names the ID that was not found.
        missingId:
        {
            id = R.id.connect_failed_view;
            View failedView = ViewBindings.findChildViewById(view, id);
            if (failedView == null) {
                break missingId;
            }
            ConnectFailedViewBinding connectFailedView = null;
            int failedId;
            // The failed panel's children are checked the same way. On a miss, connectFailedView
            // stays null and failedId holds the missing child's ID.
            failedMissingId:
            {
                failedId = R.id.action;
                YYButton action = (YYButton) ViewBindings.findChildViewById(failedView, failedId);
                if (action == null) {
                    break failedMissingId;
                }
                failedId = R.id.amin_view;
                LottieAnimationView aminView = (LottieAnimationView) ViewBindings.findChildViewById(failedView, failedId);
                if (aminView == null) {
                    break failedMissingId;
                }
                failedId = R.id.content;
                TextView content = (TextView) ViewBindings.findChildViewById(failedView, failedId);
                if (content == null) {
                    break failedMissingId;
                }
                failedId = R.id.device_image;
                CircleImageView deviceImage = (CircleImageView) ViewBindings.findChildViewById(failedView, failedId);
                if (deviceImage == null) {
                    break failedMissingId;
                }
                failedId = R.id.help;
                YYButton help = (YYButton) ViewBindings.findChildViewById(failedView, failedId);
                if (help == null) {
                    break failedMissingId;
                }
                failedId = R.id.title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(failedView, failedId);
                if (titleText == null) {
                    break failedMissingId;
                }
                failedId = R.id.v_d_1;
                View line1 = ViewBindings.findChildViewById(failedView, failedId);
                if (line1 == null) {
                    break failedMissingId;
                }
                failedId = R.id.v_d_2;
                View line2 = ViewBindings.findChildViewById(failedView, failedId);
                if (line2 == null) {
                    break failedMissingId;
                }
                connectFailedView = new ConnectFailedViewBinding((FrameLayout) failedView, action, aminView, content,
                        deviceImage, help, titleText, line1, line2);
            }
            // Null here only after a break above, so the message names the failed panel's missing
            // child.
            if (connectFailedView == null) {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(failedView.getResources().getResourceName(failedId)));
            }
            id = R.id.connected_anim_view;
            LottieAnimationView connectedAnimView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (connectedAnimView == null) {
                break missingId;
            }
            // connected_device_image, v0, v1 and v2 are only checked for presence; the binding
            // does not keep them.
            id = R.id.connected_device_image;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.connected_view;
            ConstraintLayout connectedView = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (connectedView == null) {
                break missingId;
            }
            id = R.id.connecting_anim_view;
            LottieAnimationView connectingAnimView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (connectingAnimView == null) {
                break missingId;
            }
            id = R.id.connecting_device_image;
            CircleImageView connectingDeviceImage = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (connectingDeviceImage == null) {
                break missingId;
            }
            id = R.id.connecting_help;
            YYButton connectingHelp = (YYButton) ViewBindings.findChildViewById(view, id);
            if (connectingHelp == null) {
                break missingId;
            }
            id = R.id.connecting_view;
            ConstraintLayout connectingView = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (connectingView == null) {
                break missingId;
            }
            id = R.id.title;
            View titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }
            // The title bar is a nested layout, bound through its own binding class.
            TitleBinding titleBar = TitleBinding.bind(titleView);
            id = R.id.v0;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.v1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.v2;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded.
            binding = new FragmentConnectBinding((ConstraintLayout) view, connectFailedView, connectedAnimView,
                    connectedView, connectingAnimView, connectingDeviceImage, connectingHelp, connectingView, titleBar);
            return view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Starts the GATT connection to scannedDevice, and throws NullPointerException if it is null.
     * A server already registered in DeviceManager is reused; otherwise one is created and
     * registered. The server gets the device, a Connecting state and an onDeviceFound callback
     * before connectGatt runs.
     */
    public final void connectDevice() {
        RantionDevice device = scannedDevice;
        // The connecting panel and its 10 s timeout start before the attempt. A connection that
        // never reports back therefore ends in the failed panel.
        showConnecting();
        DeviceServer server = DeviceManager.getServer(device);
        if (server == null) {
            RantionDevice target = scannedDevice;
            Objects.requireNonNull(target);
            Integer type = device == null ? null : device.type;
            // Type 1 gets the sound bar's server. Any other type, including a null type, gets a
            // QuarolioServer.
            server = (type == null || type.intValue() != 1)
                     ? new QuarolioServer()
                     : new app.bluetooth.server.DeviceServer();
            DeviceManager.putServer(target, server);
        }
        RantionDevice targetDevice = scannedDevice;
        Objects.requireNonNull(targetDevice);
        RantionDevice value = targetDevice;
        server.device = value;
        server.state.setValue(new DeviceState.Connecting(value));
        ServerListener listener = server.listener;
        if (listener != null) {
            listener.onDeviceFound(value);
        }
        BluetoothDevice bluetoothDevice = value.bluetoothDevice;
        BluetoothGatt gatt2 = server.gatt;
        // Any GATT handle the server still holds is closed first, so a retry replaces the old
        // connection instead of adding a second one.
        if (gatt2 != null) {
            gatt2.close();
        }
        // With autoConnect false, Android tries a direct connection. A new GattCallback is stored
        // on the server and passed in, and the returned handle becomes server.gatt.
        server.gatt = bluetoothDevice.connectGatt(null, false, server.gattCallback = server.new GattCallback());
    }

    /**
     * Merges fetched info with what the screen already knows, preferring the scan over the saved
     * info for each field. The name comes from the BluetoothDevice and the ads from the raw scan
     * record. json is taken only from the saved info, and connectedTime is set to now. Null input
     * does nothing.
     */
    public final void fillDeviceInfo(QuarolioDeviceInfo deviceInfo) {
        List<Byte> ads = null;
        if (deviceInfo == null) return;
        deviceInfo.setAddress(TextUtils.isEmpty(address) ? "" : address);
        String name = null;
        RantionDevice scanned = this.scannedDevice;
        if (scanned != null) {
            BluetoothDevice bluetoothDevice = scanned.bluetoothDevice;
            name = bluetoothDevice != null ? bluetoothDevice.getName() : null;
        }
        if (name == null) {
            QuarolioDeviceInfo connected = connectedDeviceInfo;
            name = connected != null ? connected.getName() : null;
        }
        deviceInfo.setName(name);
        // Scan record bytes are boxed into a List<Byte>, the form the saved info's ads use.
        if (scanned != null) {
            byte[] advertisement = scanned.scanRecord;
            if (advertisement != null) ads = ArraysKt.toList(advertisement);
        }
        if (ads == null) {
            QuarolioDeviceInfo connected = connectedDeviceInfo;
            ads = connected != null ? connected.getAds() : null;
        }
        deviceInfo.setAds(ads);
        {
            QuarolioDeviceInfo connected = connectedDeviceInfo;
            deviceInfo.setJson(connected != null ? connected.getJson() : null);
        }
        // Example: a scan type of null with a saved type of 2 gives 2; no scanned device and no
        // saved info gives 0.
        Integer type = scannedDevice != null ? scannedDevice.type : null;
        int deviceType;
        if (type == null) {
            QuarolioDeviceInfo connected = connectedDeviceInfo;
            deviceType = connected == null ? 0 : connected.getType();
        } else {
            deviceType = type;
        }
        deviceInfo.setType(deviceType);
        deviceInfo.setConnectedTime(System.currentTimeMillis());
        // Existing saved info is kept, not replaced. The Jaltavik, DHT and first-URL checks in
        // updateDeviceImage keep reading it, and the fetched info reaches the image only through
        // scannedDevice.deviceInfo.
        if (connectedDeviceInfo == null) {
            connectedDeviceInfo = deviceInfo;
        }
        if (scannedDevice != null) {
            scannedDevice.deviceInfo = deviceInfo;
        }
        updateDeviceImage();
    }

    /**
     * The first call creates the view model through the lazy; later calls return that same
     * instance.
     */
    public final DeviceScanViewModel getConnectViewModel() {
        return (DeviceScanViewModel) connectViewModel.getValue();
    }

    public final DeviceViewModel getDeviceViewModel() {
        return (DeviceViewModel) deviceViewModel.getValue();
    }

    /**
     * Handles the two delayed messages that showConnecting schedules on the handler.
     */
    @Override
    public final void onMessage(Message message) {
        // 连接超时
        if (message.what == 1001) {
            // On timeout the failed panel is shown, and the server registered for scannedDevice,
            // if any, is stopped.
            showConnectFailed();
            DeviceServer server = DeviceManager.getServer(scannedDevice);
            if (server != null) {
                server.stop();
            }
        }
        // 连接中一段时间后显示帮助按钮
        if (message.what == 1002) {
            // Only reveals the help button that showConnecting hid.
            YYButton help = this.binding.connectingHelp;
            Preconditions.show(help);
        }
    }

    /**
     * Example: called at t=0, the help button appears at 3 s and the failed panel at 10 s. Both
     * are avoided if onStateChanged reports a connection first and removes the messages.
     */
    public final void showConnecting() {
        binding.connectingHelp.setVisibility(View.GONE);
        Handler handler1 = this.handler;
        if (handler1 != null) {
            // Removing the pending 1001 before queuing a new one restarts the 10 s timeout on each
            // call, so an earlier timeout does not fire.
            handler1.removeMessages(1001);
        }
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.sendEmptyMessageDelayed(1001, 10_000L);
        }
        ((FrameLayout) binding.connectFailedView.root).setVisibility(View.GONE);
        binding.connectingView.setVisibility(View.VISIBLE);
        updateDeviceImage();
        binding.connectingAnimView.playAnimation();
        Handler handler3 = this.handler;
        if (handler3 != null) {
            handler3.sendEmptyMessageDelayed(1002, 3_000L);
        }
    }

    /**
     * Receives the connection result. On success it asks the server for its config and announces
     * device_connected. It then cancels both timers, shows the connected panel and returns to
     * MainActivity after 800 ms. Any other result shows the failed panel.
     */
    @Override
    public final void onStateChanged(RantionDevice device, boolean isConnected) {
        if (isConnected) {
            // The server's onConnected step (requestConfig) comes first, so that the config it asks for
            // is there when device_connected is handled (MainActivity.handleDeviceData reports from it).
            DeviceServer server = DeviceManager.getServer(device);
            if (server != null) {
                server.requestConfig();
            }
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.post(() -> LiveEventBus.get("device_connected").post(device));
            }
            Handler handler3 = this.handler;
            if (handler3 != null) {
                // Then back to the main page, which shows the connected device.
                handler3.postDelayed(() -> {
                    // Skipped if the fragment was detached during the 800 ms delay, because
                    // requireContext would throw.
                    if (isAdded()) {
                        // CLEAR_TOP brings an existing MainActivity forward and removes the
                        // activities above it; this activity is also finished.
                        startActivity(new Intent(requireContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        requireActivity().finish();
                    }
                }, 800L);
            }
            // Both messages are removed so neither the timeout failure nor the help button follows
            // a success.
            Handler handler4 = this.handler;
            if (handler4 != null) {
                handler4.removeMessages(1001);
                handler4.removeMessages(1002);
            }
            ((FrameLayout) binding.connectFailedView.root).setVisibility(View.GONE);
            binding.connectingView.setVisibility(View.GONE);
            binding.connectedView.setVisibility(View.VISIBLE);
            binding.connectedAnimView.playAnimation();
            return;
        }
        showConnectFailed();
    }

    /**
     * Image priority: Jaltavik color from saved info, then earbud color from the scan, then the
     * soundbar icon for DHT or soundbar devices, then an image URL. The URL is taken from saved
     * info first and then from the scanned device's info. If there is no URL, both images are left
     * as they are.
     */
    public final void updateDeviceImage() {
        int imageRes;
        QuarolioDeviceInfo info = connectedDeviceInfo;
        boolean isJaltavik = info != null && info.isJaltavik();
        EarbudColor target;
        if (isJaltavik) {
            QuarolioDeviceInfo info2 = connectedDeviceInfo;
            if (info2 == null) return;
            target = info2.getDeviceColor();
        } else {
            RantionDevice device = scannedDevice;
            if (device != null && device.isEarbuds()) {
                RantionDevice device2 = scannedDevice;
                Objects.requireNonNull(device2);
                target = device2.getColor();
            } else {
                QuarolioDeviceInfo info3 = connectedDeviceInfo;
                // DHT is checked on the saved info and soundbar on the scanned device. Both set
                // the same icon on the failed and the connecting image.
                if (info3 != null && info3.isDHT()) {
                    ((CircleImageView) binding.connectFailedView.deviceImage).setImageResource(R.drawable.ic_soundbar_white_small);
                    binding.connectingDeviceImage.setImageResource(R.drawable.ic_soundbar_white_small);
                    return;
                }
                RantionDevice device3 = scannedDevice;
                if (device3 != null && device3.isSoundbar()) {
                    ((CircleImageView) binding.connectFailedView.deviceImage).setImageResource(R.drawable.ic_soundbar_white_small);
                    binding.connectingDeviceImage.setImageResource(R.drawable.ic_soundbar_white_small);
                    return;
                }
                QuarolioDeviceInfo info4 = connectedDeviceInfo;
                String imageUrl = info4 != null ? info4.getImageUrl() : null;
                if (imageUrl == null) {
                    RantionDevice device4 = scannedDevice;
                    // The local info is reused to hold the scanned device's info while its URL is
                    // read.
                    imageUrl = device4 != null && (info = device4.deviceInfo) != null ? info.getImageUrl() : null;
                }
                if (imageUrl != null) {
                    // The failed and connecting images load the same URL through Glide.
                    // requireContext throws if the fragment is not attached.
                    Context context2 = requireContext();
                    Glide.with(context2)
                            .load(imageUrl)
                            .into((CircleImageView) this.binding.connectFailedView.deviceImage);

                    Context context3 = requireContext();
                    Glide.with(context3)
                            .load(imageUrl)
                            .into(this.binding.connectingDeviceImage);
                }
                return;
            }
        }
        // Only these four colors are mapped. Any other color throws NoWhenBranchMatchedException.
        if (Objects.equals(target, EarbudColor.Black.INSTANCE)) {
            imageRes = R.drawable.ic_earbuds_scan_black;
        } else if (Objects.equals(target, EarbudColor.Blue.INSTANCE)) {
            imageRes = R.drawable.ic_earbuds_scan_blue;
        } else if (Objects.equals(target, EarbudColor.Cyan.INSTANCE)) {
            imageRes = R.drawable.ic_earbuds_scan_cyan;
        } else if (Objects.equals(target, EarbudColor.White.INSTANCE)) {
            imageRes = R.drawable.ic_earbuds_scan_white;
        } else throw new NoWhenBranchMatchedException();
        ((CircleImageView) this.binding.connectFailedView.deviceImage).setImageResource(imageRes);
        this.binding.connectingDeviceImage.setImageResource(imageRes);
    }

    /**
     * Hides the connecting panel, shows the failed panel and refreshes its image before the
     * failure animation starts.
     */
    public final void showConnectFailed() {
        binding.connectingView.setVisibility(View.GONE);
        ((FrameLayout) binding.connectFailedView.root).setVisibility(View.VISIBLE);
        updateDeviceImage();
        ((LottieAnimationView) binding.connectFailedView.aminView).playAnimation();
    }

    /**
     * Sets up the screen once the view exists. It reads the arguments, wires the title, buttons
     * and info loading, then scans or connects. It finishes the activity when no address is known.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.handler == null) {
            // Created before anything posts to it. The scan observer, showConnecting and
            // onStateChanged skip their handler work while it is null.
            this.handler = new BaseWebViewFragment2.WeakFragmentHandler(this);
        }
        Bundle arguments = getArguments();
        // Each argument reads as null when the fragment has no arguments.
        this.address = arguments == null ? null : arguments.getString("address");
        Bundle arguments1 = getArguments();
        this.connectedDeviceInfo = arguments1 == null ? null : (QuarolioDeviceInfo) arguments1.getParcelable("connected_device_info");
        Bundle arguments2 = getArguments();
        this.scannedDevice = arguments2 == null ? null : (RantionDevice) arguments2.getParcelable("quarolio_device");
        RantionDevice quarolioDevice = this.scannedDevice;
        // A scanned device without its own info borrows the saved info object, so from here both
        // point to the same instance.
        if (quarolioDevice == null ? false : quarolioDevice.deviceInfo == null) if (quarolioDevice != null) quarolioDevice.deviceInfo = this.connectedDeviceInfo;
        // When both exist, the scanned device's name, type and SKU overwrite the saved info's. The
        // name becomes null if there is no BluetoothDevice, and a scanned device with no type
        // throws NullPointerException.
        if (this.scannedDevice != null) {
            if (this.connectedDeviceInfo != null) {
                QuarolioDeviceInfo info4 = this.connectedDeviceInfo;
                BluetoothDevice bluetoothDevice = this.scannedDevice.bluetoothDevice;
                info4.setName(bluetoothDevice == null ? null : bluetoothDevice.getName());
            }
            if (this.connectedDeviceInfo != null) {
                QuarolioDeviceInfo info5 = this.connectedDeviceInfo;
                RantionDevice device6 = this.scannedDevice;
                Integer type = device6 == null ? null : device6.type;
                Objects.requireNonNull(type);
                info5.setType(type);
            }
            if (this.connectedDeviceInfo != null) {
                QuarolioDeviceInfo info6 = this.connectedDeviceInfo;
                RantionDevice device7 = this.scannedDevice;
                info6.setSku(device7 == null ? null : device7.sku);
            }
        }

        // Scan mode is chosen by whether a scanned device came with the arguments, not by the
        // address.
        this.isNoDevice = this.scannedDevice == null;
        // Example: no address argument but a scanned device with an address continues and connects
        // directly. If neither gives an address, the activity finishes and nothing below runs.
        if (TextUtils.isEmpty(this.address)) {
            RantionDevice device8 = this.scannedDevice;
            BluetoothDevice bluetoothDevice;
            String address1 = device8 != null && (bluetoothDevice = device8.bluetoothDevice) != null
                              ? bluetoothDevice.getAddress() : null;
            if (TextUtils.isEmpty(address1)) {
                requireActivity().finish();
                return;
            }
        }
        ((View) binding.title.lineBelowTitle).setVisibility(View.GONE);
        binding.title.titleText.setText(getString(R.string.add_devices));
        ((ImageView) binding.title.back).setOnClickListener(new ViewClickListener2(this, 0));

        // Only a successful DeviceInfoResult is merged; null or failed results are ignored.
        getDeviceViewModel().deviceInfo.observe(getViewLifecycleOwner(), resource -> {
            DeviceInfoResult result = (DeviceInfoResult) resource;
            if (result != null && result.isSucceed()) {
                fillDeviceInfo(result.getData());
                updateDeviceImage();
            }
        });


        ((YYButton) binding.connectFailedView.action).setOnClickListener(
                new ViewClickRouter(this, 1));
        ((YYButton) binding.connectFailedView.help).setOnClickListener(
                new ViewClickListener(this, 1));
        binding.connectingHelp.setOnClickListener(
                new app.clicks.ViewClickListener(this, 1));

        // 有 SKU 且缺少图片地址时请求设备信息
        String sku;
        QuarolioDeviceInfo info8 = this.connectedDeviceInfo;
        // Info is loaded only when an SKU is known and an image URL is missing. Example: no saved
        // info and a scanned SKU triggers a load. Saved info with an SKU and a URL that the
        // scanned device borrowed does not, since both URL checks see that URL.
        boolean needsInfo = !TextUtils.isEmpty(info8 == null ? null : info8.getSku());

        if (!needsInfo) {
            RantionDevice device9 = this.scannedDevice;
            needsInfo = !TextUtils.isEmpty(device9 == null ? null : device9.sku);
        }

        if (needsInfo) {
            QuarolioDeviceInfo info9 = this.connectedDeviceInfo;
            if (!TextUtils.isEmpty(info9 == null ? null : info9.getImageUrl())) {
                RantionDevice device11 = this.scannedDevice;
                QuarolioDeviceInfo device11Info;
                needsInfo = TextUtils.isEmpty(
                        device11 == null || (device11Info = device11.deviceInfo) == null
                        ? null
                        : device11Info.getImageUrl());
            }
        }

        if (needsInfo) {
            DeviceViewModel deviceViewModel = getDeviceViewModel();
            QuarolioDeviceInfo connectedDeviceInfo = this.connectedDeviceInfo;
            if (connectedDeviceInfo != null) {
                // The saved SKU wins. The scanned SKU is used only when the saved one is null, and
                // a null SKU from both throws.
                sku = connectedDeviceInfo.getSku();
            } else {
                sku = null;
            }
            if (sku == null) {
                RantionDevice device1 = this.scannedDevice;
                if (device1 == null) {
                    sku = null;
                } else {
                    sku = device1.sku;
                }
                Objects.requireNonNull(sku);
            }
            deviceViewModel.loadDeviceInfo(sku);
        }

        if (isNoDevice) {
            // The observer is tied to the view lifecycle and the scan runs in the view model's
            // scope. showConnecting then starts the 10 s timeout covering both the search and the
            // connection.
            this.getConnectViewModel().stateData.observe(this.getViewLifecycleOwner(), connectStateObserver);
            DeviceScanViewModel scanViewModel = this.getConnectViewModel();
            Objects.requireNonNull(scanViewModel);
            BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new StartScanLeAction(scanViewModel, null));
            this.showConnecting();
        } else {
            // A device came with the arguments, so the connection starts without scanning.
            this.connectDevice();
        }
    }

    /**
     * Type comes from the scan first, then from the saved info. Type 1 opens the DHT-S300 guide
     * and 0 the Jaltavik guide. Any other type, or no type, opens nothing. Without a context the
     * call does nothing.
     */
    public final void showGuide() {
        Integer type2;
        {
            RantionDevice device2 = this.scannedDevice;
            Integer device2Type = device2 == null
                                  ? null : device2.type;
            type2 = device2Type;
        }
        if (type2 == null) {
            QuarolioDeviceInfo info4 = this.connectedDeviceInfo;
            type2 = info4 == null ? null : info4.getType();
        }
        if (type2 == null || type2.intValue() != 1) {
            if (type2 != null && type2.intValue() == 0) {
                JaltavikConnectGuideActivity.Launcher launcher = JaltavikConnectGuideActivity.launcher;
                Context context3 = getContext();
                if (context3 == null) return;
                // The address comes only from the scanned device, not from the address field. In
                // scan mode, before a match, neither guide receives the argument's address.
                RantionDevice device3 = this.scannedDevice;
                BluetoothDevice bluetoothDevice;
                String address3;
                if (device3 == null || (bluetoothDevice = device3.bluetoothDevice) == null
                        || (address3 = bluetoothDevice.getAddress()) == null) {
                    // The Jaltavik guide gets "" when no address is known, while the DHT-S300 guide
                    // may get null.
                    address3 = "";
                }
                JaltavikConnectGuideActivity.Launcher.start(context3, address3);
            }
        } else {
            DhtS300ConnectGuideActivity.Launcher launcher = DhtS300ConnectGuideActivity.launcher;
            Context context = getContext();
            if (context == null) return;
            String address2 = null;
            RantionDevice device4 = this.scannedDevice;
            if (device4 != null) {
                BluetoothDevice bluetoothDevice = device4.bluetoothDevice;
                if (bluetoothDevice != null) {
                    address2 = bluetoothDevice.getAddress();
                }
            }
            launcher.start(context, address2);
        }
    }
}
