/*
 * Hands device events to fragments through one ServerListener, which is registered in
 * DeviceManager.listeners from onViewCreated until onDestroy. Five of the listener's callbacks are
 * passed on: config updated, balancer updated, DHT config received, connection changed and reset.
 * Each goes to an empty hook method that subclasses override, and the other callbacks are ignored.
 * Along the way the id, version and value arguments are dropped, so hooks receive only the device
 * and its payload.
 */
package app.webview;

import android.os.Bundle;
import android.view.View;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;
import com.quarolio.nativelib.DhtS300ConfigT;

import app.ble.DeviceManager;
import app.ble.ServerListener;

import model.RantionDevice;

public class JaltavikBaseFragment extends BaseHiltDaggerFragment {
    /**
     * Created once per fragment and final, so onDestroy removes the same object that onViewCreated
     * added.
     */
    public final ServerListener listener;

    public JaltavikBaseFragment() {
        super();
        listener = new ServerListener() {
            @Override
            public void onDeviceFound(RantionDevice device) {
            }

            @Override
            public void onDeviceReady(RantionDevice device) {
            }

            @Override
            public void onDeviceLog(RantionDevice device, String msg) {
            }

            @Override
            public void onEventCode(long start, int duration, int value) {
            }

            @Override
            public void onNotify(RantionDevice device, long start, int duration, JaltavikNotifyT notify) {
            }

            public void onDisconnected(RantionDevice device) {
            }

            @Override
            public void onConfigUpdated(RantionDevice device, long id, int version, JaltavikConfigT config) {
                // Only the device and config reach the hook; id and version are dropped here.
                JaltavikBaseFragment.this.onConfigUpdate(device, config);
            }

            public void onReset(RantionDevice device) {
                JaltavikBaseFragment.this.onDeviceReset(device);
            }

            @Override
            public void onConfigReceived(RantionDevice device, DhtS300ConfigT config) {
                JaltavikBaseFragment.this.onDhtConfigUpdate(device, config);
            }

            @Override
            public void onConnectionChanged(RantionDevice device, boolean on) {
                JaltavikBaseFragment.this.onStateChanged(device, on);
            }

            @Override
            public void onMessage(String errMsg) {
            }

            @Override
            public void onBalancerUpdated(RantionDevice device, long id, int value, JaltavikBalancerT balancer) {
                JaltavikBaseFragment.this.onBalancerUpdate(device, balancer);
            }
        };
    }

    /**
     * Empty by default, so a subclass overrides only the hooks it needs and the rest cost nothing.
     */
    public void onConfigUpdate(RantionDevice sk, JaltavikConfigT config) {
    }

    public void onBalancerUpdate(RantionDevice sk, JaltavikBalancerT balancer) {
    }

    public void onDhtConfigUpdate(RantionDevice sk, DhtS300ConfigT config) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds to the shared DeviceManager.listeners, so events start reaching this fragment once
        // its view exists.
        DeviceManager.listeners.add(listener);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so the shared list stops calling into this fragment
        // as it is destroyed.
        DeviceManager.listeners.remove(listener);
        super.onDestroy();
    }

    public void onStateChanged(RantionDevice device, boolean connState) {
    }

    public void onDeviceReset(RantionDevice sk) {
    }
}
