/*
 * Runs a caller-supplied callback only after the device is ready: Bluetooth permissions must be
 * granted and the adapter switched on, and below Android 12 fine location must also be granted
 * with a location provider on. startBluetoothFlow stores the callback in pendingCallback and calls
 * enableBluetooth. enableBluetooth either requests permissions (request code 32), launches the
 * system enable dialog (request code 33), or moves on. The two result handlers call
 * enableBluetooth again, so the checks repeat until they pass or the user declines. For the
 * location step, the hosting DonnerActivity shows the prompt, and the result comes back through
 * the callback stored on that activity.
 */
package jaltavik.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.webview.BaseWebViewFragment2;

import com.garlavio.base.page.DonnerActivity;
import app.logging.AppLog;
import com.garlavio.permission.pages.PermissionExplainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public class BluetoothPermissionFragment extends BaseWebViewFragment2 {

    /**
     * Set by startBluetoothFlow and never cleared, so every later ready event runs it again. While
     * it is null, the flow completes without doing anything.
     */
    public Function0<Unit> pendingCallback;

    /**
     * Runs once Bluetooth is usable. On Android 12 and later the location step is skipped and the
     * callback runs here. Below 12 the flow continues into requestLocationPermission.
     */
    public final Function0<Unit> onBluetoothReady;

    /**
     * The final step of the flow below Android 12. It runs pendingCallback once location is
     * usable.
     */
    public final Function0<Unit> onLocationGranted;

    public BluetoothPermissionFragment() {
        onBluetoothReady = () -> {
            if (!isAndroid12OrLater()) {
                requestLocationPermission();
            } else {
                Function0<Unit> callback = pendingCallback;
                if (callback != null) {
                    callback.invoke();
                }
            }
            return Unit.INSTANCE;
        };
        onLocationGranted = () -> {
            Function0<Unit> callback = pendingCallback;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Replaces any callback stored by an earlier call. The rest of the flow is asynchronous, so
     * the callback may run later or not at all.
     */
    public final void startBluetoothFlow(Function0<Unit> callback) {
        pendingCallback = callback;
        enableBluetooth();
    }

    /**
     * S is API level 31. The three Bluetooth permissions checked in enableBluetooth are runtime
     * permissions only from this level.
     */
    public final boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * With no context, the method returns without invoking any callback, so the flow stops
     * silently.
     */
    public final void requestLocationPermission() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // 1. 先检查权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && isLocationEnabled()) {
            // Fast path: the permission is held and the GPS or network provider is on. Holding the
            // permission while location services are off falls through to the prompt below.
            onLocationGranted.invoke();
            return;
        }

        // Receives (granted, denied) and acts only if a location provider is on when it runs. For
        // example, (TRUE, FALSE) with both providers off does nothing, and (FALSE, FALSE) neither
        // continues nor logs.
        final class LocationResultCallback extends Lambda implements Function2 {
            LocationResultCallback() {
                // Declares an arity of two for the Kotlin lambda base class.
                super(2);
            }

            @Override
            public final Object invoke(Object granted, Object denied) {
                if (isLocationEnabled()) {
                    if (Boolean.TRUE.equals(granted)) {
                        onLocationGranted.invoke();
                    } else if (Boolean.TRUE.equals(denied)) {
                        AppLog.warn("location permission denied");
                    }
                }
                return Unit.INSTANCE;
            }
        }
        LocationResultCallback resultCallback = new LocationResultCallback();

        // The prompt is attempted only when the fragment is attached, visible and not being
        // removed, and its host is a live DonnerActivity. Every other case falls through to the
        // (FALSE, FALSE) call at the end, which has no visible effect.
        if (!isDetached() && !isHidden() && !isRemoving()) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof DonnerActivity) {
                DonnerActivity activity = (DonnerActivity) fragmentActivity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    int permissionState = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    LocationManager locationManager = null;
                    if (permissionState == PackageManager.PERMISSION_GRANTED) {
                        if (!Manifest.permission.ACCESS_FINE_LOCATION.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            resultCallback.invoke(Boolean.TRUE, Boolean.FALSE);
                            return;
                        }
                        // Reads the providers from the activity's own LocationManager. If either
                        // provider is on, the callback is invoked directly and no prompt is
                        // launched.
                        Object service = activity.getSystemService(Context.LOCATION_SERVICE);
                        if (service instanceof LocationManager) {
                            locationManager = (LocationManager) service;
                        }
                        if (locationManager != null
                                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                            resultCallback.invoke(Boolean.TRUE, Boolean.FALSE);
                            return;
                        }
                    }
                    // The result callback is placed on the activity before the explain screen is
                    // launched with the permission name under the "permission" extra. This method
                    // returns without invoking the callback itself.
                    activity.permissionCallback = resultCallback;
                    activity.permissionLauncher.launch(new Intent(activity, PermissionExplainActivity.class)
                            .putExtra("permission", Manifest.permission.ACCESS_FINE_LOCATION));
                    return;
                }
            }
        }
        resultCallback.invoke(Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * bluetoothEnabled is read once at the start. Below Android 12, permissionsGranted stays true,
     * so only the adapter state decides the branch.
     */
    public final void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothEnabled = adapter != null && adapter.isEnabled();
        boolean permissionsGranted = true;

        // 检查蓝牙权限
        if (isAndroid12OrLater()) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // SCAN, CONNECT and ADVERTISE must all be granted. They are checked in that order, and
            // the first one missing sets permissionsGranted to false. A null context at any step
            // ends the call with nothing done.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                    == PackageManager.PERMISSION_GRANTED) {
                Context context1 = getContext();
                if (context1 == null) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(context1, Manifest.permission.BLUETOOTH_CONNECT)
                        == PackageManager.PERMISSION_GRANTED) {
                    Context context2 = getContext();
                    if (context2 == null) {
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(context2, Manifest.permission.BLUETOOTH_ADVERTISE)
                            != PackageManager.PERMISSION_GRANTED) {
                        permissionsGranted = false;
                    }
                } else {
                    permissionsGranted = false;
                }
            } else {
                permissionsGranted = false;
            }
        }

        // 如果有权限但蓝牙没开，打开蓝牙
        if (permissionsGranted && !bluetoothEnabled) {
            // Example: permissions are held and the adapter is off. The system enable dialog opens
            // with request 33, and the flow resumes in onActivityResult. A null adapter also
            // reaches this launch, because bluetoothEnabled is then false.
            BluetoothAdapter currentAdapter = BluetoothAdapter.getDefaultAdapter();
            if (currentAdapter != null ? !currentAdapter.isEnabled() : true) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 33);
            }
            return;
        }

        // 蓝牙已经开启且有权限，直接继续
        if (bluetoothEnabled && permissionsGranted || !isAndroid12OrLater()) {
            // By Java precedence this reads (enabled && granted) || below 12. Below 12, a disabled
            // adapter has already returned above, so reaching here means the adapter is on.
            onBluetoothReady.invoke();
            return;
        }
        // 缺少权限，请求权限
        requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN}, 32);
    }

    /**
     * Returns false when there is no context or no LocationManager. Otherwise it returns true if
     * the GPS or network provider is enabled.
     */
    private boolean isLocationEnabled() {
        Context context = getContext();
        LocationManager locationManager = null;
        Object service;
        if (context == null) {
            service = null;
        } else {
            service = context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (service instanceof LocationManager) {
            locationManager = (LocationManager) service;
        }
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful enable result resumes the flow. A cancelled dialog leaves it stopped,
        // with pendingCallback still stored.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            FragmentActivity fragmentActivity = requireActivity();
            DonnerActivity activity;
            if (fragmentActivity instanceof DonnerActivity) {
                activity = (DonnerActivity) fragmentActivity;
            } else {
                activity = null;
            }
            // If the host is not a DonnerActivity, or its handler is null, the flow stops here.
            if (activity != null) {
                Handler handler = activity.handler;
                if (handler != null) {
                    // 打开后延迟一点再检查
                    handler.postDelayed(() -> enableBluetooth(), 300L);
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 32) {
            boolean allGranted = true;
            // An empty grantResults array leaves allGranted true, so enableBluetooth runs again
            // and repeats its checks. Any single denial ends the flow without a callback.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                // 权限通过，再请求开启蓝牙
                enableBluetooth();
            }
        }
    }

}
