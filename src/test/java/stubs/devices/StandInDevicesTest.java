package stubs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.os.ParcelUuid;
import com.quarolio.nativelib.DhtS300ConfigT;
import com.quarolio.nativelib.DhtUtils;
import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;
import com.quarolio.nativelib.JaltavikUtils;
import com.quarolio.nativelib.OnDhtS300Callback;
import com.quarolio.nativelib.OnRanCallback;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in devices in Robolectric's Bluetooth shadows: found by a BLE scan with what the app
 * looks for, the earbuds connected for audio, and the codec's packets carried over GATT both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInDevicesTest {
    private StandInDevices devices;
    private final Map<String, ScanResult> found = new LinkedHashMap<>();

    /** A GATT client as the app's servers are: write characteristic 0000eff2, notifications from 0000eff1. */
    static class Client extends BluetoothGattCallback {
        final List<byte[]> received = new ArrayList<>();
        BluetoothGatt gatt;
        int state = -1;
        byte[] read;

        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            state = newState;
            if (newState == BluetoothProfile.STATE_CONNECTED) g.discoverServices();
        }
        @SuppressWarnings("deprecation")
        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) { received.add(c.getValue()); }
        @SuppressWarnings("deprecation")
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { read = c.getValue(); }

        @SuppressWarnings("deprecation")
        int send(byte[] pkg) {
            BluetoothGattCharacteristic write = gatt.getService(StandInPeripheral.SERVICE).getCharacteristic(StandInPeripheral.WRITE);
            write.setValue(pkg);
            return gatt.writeCharacteristic(write) ? 0 : 1;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        System.loadLibrary("jaltavik");
        System.loadLibrary("dhts300");
        // a scan running before the devices come up, with no filter, as DeviceScanViewModel scans
        BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(null,
                new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build(), new ScanCallback() {
                    @Override public void onScanResult(int type, ScanResult result) {
                        found.put(result.getDevice().getAddress(), result);
                    }
                });
        Application app = RuntimeEnvironment.getApplication();
        devices = StandInDevices.start(app);
        idle();
    }

    @Test
    public void theScanFindsBothWithServiceNameColourAndSku() {
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        ScanResult buds = found.get(StandInDevices.EARBUDS_BLE_ADDRESS);
        assertEquals(StandInDevices.EARBUDS_NAME, buds.getDevice().getName());
        assertEquals(Arrays.asList(new ParcelUuid(StandInEarbuds.serviceUuid())), buds.getScanRecord().getServiceUuids());
        byte[] record = buds.getScanRecord().getBytes();
        assertEquals(0, record[7]); // colour, where the app reads it
        ScanResult bar = found.get(StandInDevices.SOUNDBAR_ADDRESS);
        assertEquals(Arrays.asList(new ParcelUuid(StandInSoundbar.serviceUuid())), bar.getScanRecord().getServiceUuids());
        // the app walks to the manufacturer record (type FF) and reads its bytes 13..18 as the SKU
        byte[] barRecord = bar.getScanRecord().getBytes();
        int at = 0;
        while ((barRecord[at + 1] & 0xFF) != 0xFF) at += barRecord[at] + 1;
        assertEquals("ECS300", new String(barRecord, at + 13, 6, StandardCharsets.UTF_8));
    }

    @Test
    public void theEarbudsAreConnectedForAudioAtTheNeighbouringAddress() {
        BluetoothProfile[] proxy = new BluetoothProfile[1];
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(RuntimeEnvironment.getApplication(),
                new BluetoothProfile.ServiceListener() {
                    @Override public void onServiceConnected(int profile, BluetoothProfile p) { proxy[0] = p; }
                    @Override public void onServiceDisconnected(int profile) { }
                }, BluetoothProfile.A2DP);
        List<android.bluetooth.BluetoothDevice> audio = ((BluetoothA2dp) proxy[0]).getConnectedDevices();
        assertEquals(1, audio.size());
        String classic = audio.get(0).getAddress();
        assertEquals(StandInDevices.EARBUDS_BLE_ADDRESS.substring(0, 15), classic.substring(0, 15));
        assertTrue(BluetoothAdapter.getDefaultAdapter().getBondedDevices().contains(audio.get(0)));
    }

    @Test
    public void earbudsAnswerTheCodecOverGatt() {
        Client client = new Client();
        client.gatt = found.get(StandInDevices.EARBUDS_BLE_ADDRESS).getDevice().connectGatt(null, false, client);
        idle();
        assertEquals(BluetoothProfile.STATE_CONNECTED, client.state);

        List<Object> parsed = new ArrayList<>();
        long handle = JaltavikUtils.admateCreate(new OnRanCallback() {
            @Override public int onSend(long u, byte[] pkg, int length) { return client.send(pkg); }
            @Override public int onConfig(long u, int ret, JaltavikConfigT config) { parsed.add(config); return 0; }
            @Override public int onBalancer(long u, int ret, JaltavikBalancerT balancer) { parsed.add(balancer); return 0; }
            @Override public int onUid(long u, int ret, byte[] uid) { return 0; }
            @Override public int onNotify(long u, int ret, JaltavikNotifyT notify) { parsed.add(notify); return 0; }
            @Override public void onResult(long u, int function, int status) { parsed.add(function + ":" + status); }
        }, 100L);
        assertEquals(0, JaltavikUtils.setNoise(handle, 2, 0));
        idle();
        for (byte[] chunk : client.received) JaltavikUtils.addPackage(handle, chunk);
        assertEquals(2, parsed.size());
        assertEquals(2, ((JaltavikConfigT) parsed.get(1)).noiseMode);
        assertEquals(2, devices.earbuds.earbuds.state.noiseMode);

        devices.earbuds.earbuds.setBattery(10, 11, 12);
        idle();
        JaltavikUtils.addPackage(handle, client.received.get(client.received.size() - 1));
        assertEquals(10, ((JaltavikNotifyT) parsed.get(2)).leftEarPower);

        client.gatt.disconnect();
        assertFalse(devices.earbuds.isLinked());
        JaltavikUtils.jaltavikDestroy(handle);
    }

    @Test
    public void soundbarServesItsSkuAndAnswersTheCodecOverGatt() {
        Client client = new Client();
        client.gatt = found.get(StandInDevices.SOUNDBAR_ADDRESS).getDevice().connectGatt(null, false, client);
        idle();
        assertTrue(client.gatt.readCharacteristic(client.gatt.getService(StandInSoundbar.DEVICE_INFORMATION)
                .getCharacteristic(StandInSoundbar.MODEL_NUMBER)));
        assertEquals("ECS300", new String(client.read, StandardCharsets.UTF_8).trim());

        List<DhtS300ConfigT> configs = new ArrayList<>();
        List<Integer> volumes = new ArrayList<>();
        long handle = DhtUtils.create(new OnDhtS300Callback() {
            @Override public int onSend(long u, byte[] pkg) { return client.send(pkg); }
            @Override public int onConfig(long u, int ret, DhtS300ConfigT config) { configs.add(config); return 0; }
            @Override public void onResult(long u, int func, int ret) { }
            @Override public void onSleepStatusChanged(long u, int func, int status) { }
            @Override public void onInputSourceChanged(long u, int func, int source) { }
            @Override public void onMutedChanged(long u, int func, int status) { }
            @Override public void onAtmosStatusChanged(long u, int func, int status) { }
            @Override public void onModeChanged(long u, int func, int mode, int t, int c, int b) { }
            @Override public void onVolumeChanged(long u, int func, int volume) { volumes.add(volume); }
            @Override public void onSerialNum(long u, int func, String serialNum) { }
            @Override public int onUid(long u, int func, String uid) { return 0; }
        }, 1L);
        assertEquals(0, DhtUtils.setVolume(handle, 42));
        assertEquals(0, DhtUtils.getConfig(handle));
        idle();
        for (byte[] chunk : client.received) DhtUtils.addPackage(handle, chunk);
        assertEquals(Arrays.asList(42), volumes);
        assertEquals(42, configs.get(0).volume);

        devices.soundbar.dropLink();
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, client.state);
        assertFalse(devices.soundbar.isLinked());
        DhtUtils.destroy(handle);
    }
}
