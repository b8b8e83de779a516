/*
 * Part of the stand-in devices (the earbuds and the sound bar are not available): one BLE
 * peripheral hosted by Robolectric's Bluetooth shadows. It advertises to BLE scans, serves the
 * app's GATT connection (service 0000180f: notify 0000eff1, write 0000eff2, as app/ble/BleUuids
 * says), hands the app's writes to its device and sends the device's frames back as notifications.
 */
package stubs.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public class StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000eff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000eff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String address;
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /** The BLE device the app finds in its scan and connects to. */
    public final BluetoothDevice device;
    public final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    public final BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    public final BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE);
    /** Further services (e.g. the sound bar's device information). */
    protected final List<BluetoothGattService> extraServices = new ArrayList<>();
    /** Every chunk the app wrote, in order. */
    public final List<byte[]> written = new ArrayList<>();
    /** Every notification sent to the app, in order. */
    public final List<byte[]> notified = new ArrayList<>();

    /** Set by a test: the device takes no connection and never answers (out of reach). */
    public boolean silent;

    private final Handler radio = new Handler(Looper.getMainLooper());
    private final Consumer<byte[]> onWrite;
    private BluetoothGatt link;
    /** On from link-up (the app's servers never write the CCC descriptor); a CCC write switches it. */
    private boolean notifying;

    protected StandInPeripheral(String address, String name, Consumer<byte[]> onWrite) {
        this.address = address;
        this.onWrite = onWrite;
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        tx.addDescriptor(ccc);
        service.addCharacteristic(tx);
        service.addCharacteristic(rx);
        shadowOf(device).setGattConnectionInterceptor(this::onClientConnecting);
    }

    /** Puts an advertisement into the scanner: replayed by later scans, delivered to running ones. */
    public ScanResult advertise(byte[] advertisement) {
        ScanRecord record = ScanRecord.parseFromBytes(advertisement);
        // Every result carries a fixed RSSI of -52 dBm, where a real scan reports the signal
        // strength as measured at each advertisement.
        ScanResult result = new ScanResult(device, record, -52, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            if (scan.scanCallback() != null && (scan.scanFilters().isEmpty()
                    || scan.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                radio.post(() -> scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
            }
        }
        return result;
    }

    /** Runs inside the app's connectGatt(): serve the table, watch the app's writes, link up later. */
    private void onClientConnecting(BluetoothGatt gatt) {
        if (silent) return;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        for (BluetoothGattService extra : extraServices) shadow.addDiscoverableService(extra);
        shadow.allowCharacteristicNotification(tx);
        shadow.setGattCallback(new ForwardingGattCallback(shadow.getGattCallback()) {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                if (c.getUuid().equals(WRITE) && link == g) {
                    byte[] value = c.getValue().clone();
                    written.add(value);
                    onWrite.accept(value);
                }
                super.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                if (d.getUuid().equals(CCC)) {
                    notifying = !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
                super.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                if (state == BluetoothProfile.STATE_DISCONNECTED && link == g) unlink();
                super.onConnectionStateChange(g, status, state);
            }
        });
        if (link != null) unlink(); // one central at a time: the newest connection wins
        link = gatt;
        radio.post(() -> {
            if (link == gatt) {
                // Notifications start here without the client writing the CCC descriptor, unlike a
                // GATT server that follows the Bluetooth specification, which notifies only after
                // the client enables them there.
                notifying = true;
                onLinked();
                shadow.notifyConnection(address);
            }
        });
    }

    /** The app's GATT connection is up; subclasses attach their device here. */
    protected void onLinked() {
    }

    /** The link is gone; subclasses detach their device here. */
    protected void onUnlinked() {
    }

    private void unlink() {
        link = null;
        notifying = false;
        onUnlinked();
    }

    public boolean isLinked() {
        return link != null;
    }

    /** Sends a frame to the app as a notification, a main-looper turn later (as over the air). */
    protected void post(byte[] value) {
        radio.post(() -> notifyClient(value));
    }

    private void notifyClient(byte[] value) {
        BluetoothGatt gatt = link;
        if (gatt == null || !notifying) return;
        notified.add(value);
        tx.setValue(value); // the framework sets the value before calling back
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx, value);
    }

    /** The device goes out of range or is switched off: the app sees the link drop. */
    public void dropLink() {
        BluetoothGatt gatt = link;
        if (gatt != null) shadowOf(gatt).notifyDisconnection(address);
    }
}
