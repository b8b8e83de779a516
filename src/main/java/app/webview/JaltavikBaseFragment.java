package app.webview;

import android.os.Bundle;
import android.view.View;

import com.quarolio.nativelib.JaltavikBalancerT;
import com.quarolio.nativelib.JaltavikConfigT;
import com.quarolio.nativelib.JaltavikNotifyT;
import com.quarolio.nativelib.DhtS300ConfigT;

import device.ConnectedDevice;
import manager.DeviceManager;
import manager.ServerListener;

/**
 * Base fragment that forwards device events from DeviceManager to overridable hooks. The other
 * events are ignored.
 */
public class JaltavikBaseFragment extends BaseHiltDaggerFragment {
    public final ServerListener listener;

    public JaltavikBaseFragment() {
        super();
        listener = new ServerListener() {
            @Override
            public void onMessage(ConnectedDevice device, String msg) {
            }

            @Override
            public void onStatus(long start, int duration, int value) {
            }

            @Override
            public void onNotify(ConnectedDevice device, long start, int duration, JaltavikNotifyT notify) {
            }

            @Override
            public void onDisconnected(ConnectedDevice device) {
            }

            @Override
            public void onConfigReceived(ConnectedDevice device, long id, int version, JaltavikConfigT config) {
                JaltavikBaseFragment.this.onConfigUpdate(device, config);
            }

            @Override
            public void onReset(ConnectedDevice device) {
                JaltavikBaseFragment.this.onDeviceReset(device);
            }

            @Override
            public void onDhtConfigReceived(ConnectedDevice device, DhtS300ConfigT config) {
                JaltavikBaseFragment.this.onDhtConfigUpdate(device, config);
            }

            @Override
            public void onStateUpdate(ConnectedDevice device, boolean on) {
                JaltavikBaseFragment.this.onStateChanged(device, on);
            }

            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onBalancerReceived(ConnectedDevice device, long id, int value, JaltavikBalancerT balancer) {
                JaltavikBaseFragment.this.onBalancerUpdate(device, balancer);
            }
        };
    }

    public void onConfigUpdate(ConnectedDevice sk, JaltavikConfigT config) {
    }

    public void onBalancerUpdate(ConnectedDevice sk, JaltavikBalancerT balancer) {
    }

    public void onDhtConfigUpdate(ConnectedDevice sk, DhtS300ConfigT config) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens in onViewCreated but removal happens in onDestroy. Several view
        // creations before one destroy would add the same listener more than once.
        DeviceManager.listeners.add(listener);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy, so no callbacks reach the fragment while
        // it is being torn down.
        DeviceManager.listeners.remove(listener);
        super.onDestroy();
    }

    public void onStateChanged(ConnectedDevice device, boolean connState) {
    }

    public void onDeviceReset(ConnectedDevice sk) {
    }
}
