/*
 * Runnable whose type picks a task for the owning fragment. Type 0 asks the native layer for the
 * device config and then refreshes the fragment's view model. Any other type shows the loading
 * indicator.
 */
package jaltavik.fragment;

import com.quarolio.nativelib.JaltavikUtils;

import app.ble.DeviceManager;
import app.ble.DeviceServer;
import app.util.BundleUtils;

public final class ConfigRunnable implements Runnable {
    public final int type;
    public final JaltavikFragment owner;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                DeviceServer server = DeviceManager.getServer(owner.quarolioDevice);
                // When no server exists for the device, handle 0 is passed.
                JaltavikUtils.getConfig(server == null ? 0L : server.handle);
                owner.getViewModel().refresh();
                return;
            }
            default: {
                BundleUtils.showLoading(owner);
                return;
            }
        }
    }

    public ConfigRunnable(JaltavikFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

}
