package app.ble;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;
import com.quarolio.nativelib.DhtS300ConfigT;

import model.RantionDevice;

/**
 * Callbacks a DeviceServer reports through; DeviceManager's dispatcher implements them and
 * forwards each to every listener registered in DeviceManager.listeners.
 */
public interface ServerListener {
    void onDeviceFound(RantionDevice d);

    /**
     * success is true for a connect and false for a disconnect; on false the server is removed
     * from DeviceManager after this returns.
     */
    void onConnectionChanged(RantionDevice d, boolean success);

    void onDeviceReady(RantionDevice d);

    void onBalancerUpdated(RantionDevice d, long timestamp, int deviceIndex, JaltavikBalancerT value);

    void onNotify(RantionDevice d, long timestamp, int deviceIndex, JaltavikNotifyT value);

    void onConfigUpdated(RantionDevice d, long timestamp, int deviceIndex, JaltavikConfigT object);

    void onConfigReceived(RantionDevice d, DhtS300ConfigT object);

    /**
     * Carries no device, so listeners cannot tell which device raised the code.
     */
    void onEventCode(long timestamp, int eventCode, int eventParameter);

    void onDeviceLog(RantionDevice d, String s);

    void onMessage(String s);
}
