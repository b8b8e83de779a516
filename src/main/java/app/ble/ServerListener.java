package app.ble;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;
import com.quarolio.nativelib.DhtS300ConfigT;

import model.BleDevice;

/**
 * DeviceManager's dispatcher forwards each callback to every registered listener.
 */
public interface ServerListener {
    void onDeviceFound(BleDevice d);

    /**
     * On false, DeviceManager removes the device after listeners are notified.
     */
    void onConnectionChanged(BleDevice d, boolean success);

    void onDeviceReady(BleDevice d);

    void onBalancerUpdated(BleDevice d, long timestamp, int deviceIndex, JaltavikBalancerT value);

    void onNotify(BleDevice d, long timestamp, int deviceIndex, JaltavikNotifyT value);

    void onConfigUpdated(BleDevice d, long timestamp, int deviceIndex, JaltavikConfigT object);

    void onConfigReceived(BleDevice d, DhtS300ConfigT object);

    void onEventCode(long timestamp, int eventCode, int eventParameter);

    void onDeviceLog(BleDevice d, String s);

    void onMessage(String s);
}
