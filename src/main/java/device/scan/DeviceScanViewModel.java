/*
 * Runs a Bluetooth Low Energy scan for the app's devices and publishes its progress as
 * DeviceScanState values through LiveData. StartScanLeAction starts the scan with a
 * ScanCallbackImpl. Each advertisement is classified as a JaltaVik device (type 0) or a Quarolio
 * device (type 1), wrapped in a RantionDevice and stored by address in one shared LinkedHashMap.
 * After each batch, and after each single result that passes the checks, the map is republished as
 * an unfinished results state. stopScan, reached by the timeout message or by onCleared, stops the
 * scanner and publishes a finished state. A non-null scanCallback is the marker that a scan is
 * running.
 */
package device.scan;

import app.ble.BleUuids;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ble.BluetoothHelper;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.logging.AppLog;

import model.RantionDevice;

import app.util.BundleUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public final class DeviceScanViewModel extends AndroidViewModel {
    /**
     * Read from BluetoothAdapter.getDefaultAdapter(); the null check in the constructor makes
     * construction fail on a phone with no Bluetooth adapter.
     */
    public final BluetoothAdapter bluetoothAdapter;

    /**
     * Holds one filter with no criteria.
     */
    public final List<ScanFilter> scanFilters;

    public final ScanSettings scanSettings;

    /**
     * Writers call setValue, which LiveData only allows on the main thread; the timeout handler
     * runs on the main looper, so stopScan is on it there.
     */
    public final MutableLiveData<DeviceScanState> stateLiveData =
            new MutableLiveData<DeviceScanState>();
    /**
     * The same object as stateLiveData, typed with a wildcard so observers read states without
     * being able to post them.
     */
    public final MutableLiveData<? extends DeviceScanState> stateData = stateLiveData;

    @Nullable
    public BluetoothLeScanner bluetoothLeScanner;

    @Nullable
    public ScanCallbackImpl scanCallback;

    /**
     * Keyed by Bluetooth address, so a device seen again replaces its entry; LinkedHashMap keeps
     * the order of first sighting.
     */
    public final LinkedHashMap<String, RantionDevice> scanResults = new LinkedHashMap<>();

    // Message 99 is the scan timeout; receiving it stops the scan.
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            if (msg.what == 99) stopScan(false);
        }
    };

    public DeviceScanViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Intrinsics.checkNotNullExpressionValue(bluetoothAdapter, "getDefaultAdapter()");
        this.bluetoothAdapter = bluetoothAdapter;
        this.scanFilters = CollectionsKt.listOf(new ScanFilter.Builder().build());

        // Low-power mode with one advertisement per match.
        ScanSettings scanSettings =
                new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                        .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
                        .build();
        Intrinsics.checkNotNullExpressionValue(
                scanSettings,
                "Builder()\n            .s\u2026ENT)\n            .build()");
        this.scanSettings = scanSettings;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any scan and publishes a final state, then removeCallbacksAndMessages(null) drops
        // every message still queued on the handler.
        stopScan(false);
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("MissingPermission")
    public final void stopScan(boolean timeout) {
        // Cancels a pending timeout first, so a manual stop is not followed by a second stop
        // later.
        timeoutHandler.removeMessages(99);
        Log.d("DeviceScanViewModel", "Stopping Scanning");

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean z = false;
        // stopScan on the LE scanner is called only when an adapter exists and is enabled.
        if (adapter != null) {
            if (adapter.isEnabled()) {
                z = true;
            }
        }
        if (z) {
            BluetoothLeScanner scanner = bluetoothLeScanner;
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        // Clearing the callback lets the next StartScanLeAction start a fresh scan instead of
        // logging that one is already running.
        scanCallback = null;
        // Finished state: the map is passed as is, and stopped mirrors the argument.
        stateLiveData.setValue(new DeviceScanState.ScanResultsState(scanResults, timeout));
    }

    public final class ScanCallbackImpl extends ScanCallback {

        @SuppressLint("MissingPermission")
        public final boolean isJaltaVikDevice(ScanResult result) {
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord == null) {
                return false;
            }
            List<ParcelUuid> services = scanRecord.getServiceUuids();
            if (services == null) {
                return false;
            }

            boolean hasJaltaVikService = false;
            for (ParcelUuid uuid : services) {
                UUID uId = uuid.getUuid();
                BluetoothDevice device = result.getDevice();

                Log.d("DeviceScanViewModel", "name :" + (device == null ? null : device.getName()) + "----- uuid----- " + uId + " ");
                if (Intrinsics.areEqual(uId.toString(), BleUuids.JALTAVIK_SERVICE.toString()) || Intrinsics.areEqual(uId.toString(), BleUuids.JALTAVIK_SERVICE_ALT.toString())) {
                    hasJaltaVikService = true;
                    BluetoothDevice checkedDevice = result.getDevice();
                    Log.d("DeviceScanViewModel", "isJaltaVikDevice checked name :" + (checkedDevice == null ? null : checkedDevice.getName()) + "----- uuid----- " + uId + " ");
                    break;
                }
            }
            if (hasJaltaVikService) {
                BluetoothDevice device = result.getDevice();
                String address = device == null ? null : device.getAddress();
                if (address == null) {
                    return false;
                }
                // Addresses of two characters or fewer skip the match, which keeps substring(0,
                // length - 2) non-negative for the scanned address.
                if (address.length() > 2) {
                    List<BluetoothDevice> list = new ArrayList<>();
                    try {
                        // A failure while listing connected devices is printed, and matching
                        // continues with whatever was collected before it.
                        List<BluetoothDevice> systemConnectedDevices = BluetoothHelper.getSystemConnectedDevices();
                        for (BluetoothDevice it : systemConnectedDevices) {
                            if (BluetoothHelper.isSupportedDevice(it)) {
                                AppLog.facade.debug(Intrinsics.stringPlus("getSystemConnectedDevices=", it.getAddress()));
                                list.add(it);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A connected device matches when the addresses agree apart from their last two characters.
                    for (BluetoothDevice it2 : list
                    ) {
                        // For a 17-character address the first 15 characters are compared, so
                        // addresses that differ only in their final octet count as the same
                        // device.
                        String part1 = it2.getAddress().substring(0, it2.getAddress().length() - 2);
                        String part2 = address.substring(0, address.length() - 2);

                        if (Intrinsics.areEqual(part1, part2)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        @SuppressLint("MissingPermission")
        public final boolean isQuarolioDevice(ScanResult result) {
            BluetoothDevice bluetoothDevice = result.getDevice();
            if (TextUtils.isEmpty(bluetoothDevice == null ? null : bluetoothDevice.getName())) {
                return false;
            }
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord == null) {
                return false;
            }

            List<ParcelUuid> services = scanRecord.getServiceUuids();
            if (services == null) {
                return false;
            }

            for (ParcelUuid uuid : services) {
                UUID uId = uuid.getUuid();
                BluetoothDevice device = result.getDevice();
                Log.d("DeviceScanViewModel", "name :" + (device == null ? null : device.getName())  + "----- uuid----- " + uId + " ");
                if(Intrinsics.areEqual(uId.toString(), BleUuids.QUAROLIO_SERVICE.toString())) {
                    ScanRecord record = result.getScanRecord();
                    byte[] bytes = record == null ? null : record.getBytes();
                    String sku = "";
                    // Walks the advertisement's length/type records; the SKU sits in the manufacturer data (type FF).
                    if (bytes != null && bytes.length != 0) {
                        List<Byte> list = ArraysKt.toMutableList(bytes);
                        int size = list.size();
                        int next = 0;
                        for (int index = 0; index < size; index++) {
                            // Only the byte at next starts a record: its value is the record
                            // length and the following byte is its type. The next record starts
                            // length + 1 further on. For example, with bytes 02 01 06 0A FF, index
                            // 0 has type 01, so next becomes 3; index 3 has type FF.
                            if (index == next) {
                                if (index + 1 < list.size()) {
                                    String type = String.format("%02X", list.get(index + 1));
                                    if (Intrinsics.areEqual(type, "FF")) {
                                        // The SKU is the six bytes at offsets 13 to 18 from the
                                        // record's length byte, decoded as UTF-8; a record too
                                        // short for that leaves sku empty.
                                        if (index + 19 <= list.size()) {
                                            byte[] skuBytes = CollectionsKt.toByteArray(
                                                    CollectionsKt.toList(list.subList(index + 13, index + 19)));
                                            sku = new String(skuBytes, Charsets.UTF_8);
                                            AppLog.facade.debug(Intrinsics.stringPlus("sku:", sku));
                                        }
                                        // Scanning stops at the first FF record whether or not it
                                        // was long enough.
                                        break;
                                    }
                                }
                                next += list.get(index).intValue() + 1;
                            }
                        }
                    }
                    // An empty sku never contains "EC", so a record without a usable FF block
                    // rejects the device.
                    if (StringsKt.contains(sku, "EC", false)) {
                        BluetoothDevice checkedDevice = result.getDevice();
                        Log.d("DeviceScanViewModel", "isQuarolioDevice checked name :" + (checkedDevice == null ? null : checkedDevice.getName()) + "----- uuid----- " + uId + " ");
                        return true;
                    }
                }
            }

            return false;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            Intrinsics.checkNotNullParameter(results, "results");
            super.onBatchScanResults(results);

            if (results.isEmpty()) {
                return;
            }

            for (ScanResult result : results) {
                int type;
                // The JaltaVik check runs first, so a result that passes both checks is stored as
                // type 0.
                if (this.isJaltaVikDevice(result)) {
                    type = 0;
                } else if (this.isQuarolioDevice(result)) {
                    type = 1;
                } else {
                    continue;
                }
                BluetoothDevice device = result.getDevice();
                if (device != null) {
                    ScanRecord record = result.getScanRecord();
                    byte[] recordBytes = record == null ? null : record.getBytes();
                    // A missing record is stored as an empty byte array, while attachScanRecord
                    // still receives the raw, possibly null bytes.
                    RantionDevice quarolioDevice = new RantionDevice(
                            recordBytes == null ? new byte[0] : recordBytes,
                            device,
                            type
                    );
                    BundleUtils.attachScanRecord(quarolioDevice, recordBytes);
                    scanResults.put(device.getAddress(), quarolioDevice);
                }
            }

            stateLiveData.setValue(new DeviceScanState.ScanResultsState(scanResults));
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            super.onScanResult(callbackType, result);
            String name = result.getDevice().getName();
            Log.d("DeviceScanViewModel", "-----" + result.getDevice().getAddress() + "," + (name == null ? "" : name) + " ");
            int type;
            if (this.isJaltaVikDevice(result)) {
                type = 0;
            } else if (this.isQuarolioDevice(result)) {
                type = 1;
            } else {
                return;
            }

            ScanRecord record = result.getScanRecord();
            byte[] recordBytes = record == null ? null : record.getBytes();
            StringBuffer scanRecord = null;
            if (recordBytes != null) {
                scanRecord = new StringBuffer();
                for (byte b : recordBytes) {
                    scanRecord.append(String.format("%02X", b));
                    scanRecord.append(" ");
                }
            }
            Log.d("DeviceScanViewModel", Intrinsics.stringPlus("scanRecord:", scanRecord));
            // Logs the eighth record byte only when the record has at least eight bytes, so index
            // 7 exists.
            if ((recordBytes == null ? 0 : recordBytes.length) >= 8) {
                Log.d("DeviceScanViewModel", Intrinsics.stringPlus("\u8033\u673a\u989c\u8272:", Byte.valueOf(recordBytes[7])));
            }
            BluetoothDevice device = result.getDevice();
            if (device != null) {
                RantionDevice quarolioDevice = new RantionDevice(
                        recordBytes == null ? new byte[0] : recordBytes,
                        device,
                        type
                );
                BundleUtils.attachScanRecord(quarolioDevice, recordBytes);
                scanResults.put(device.getAddress(), quarolioDevice);
            }

            stateLiveData.setValue(new DeviceScanState.ScanResultsState(scanResults));
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            String errorMessage = Intrinsics.stringPlus("Scan failed with error: ", errorCode);
            Log.e("DeviceScanViewModel", Intrinsics.stringPlus("error......", errorMessage));
            stateLiveData.setValue(new DeviceScanState.ErrorState(errorMessage));
        }
    }
}
