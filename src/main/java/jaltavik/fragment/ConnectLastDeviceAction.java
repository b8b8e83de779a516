/*
 * When invoked, starts ConnectLastDeviceActivity for the captured device info and returns Unit.
 * The device's address and the whole info object are passed as extras.
 */
package jaltavik.fragment;

import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.garlavio.data.QuarolioDeviceInfo;
import com.garlavio.main.pages.ConnectLastDeviceActivity;
import kotlin.Unit;

public final class ConnectLastDeviceAction extends Lambda implements Function0 {
    public final LastConnectedDeviceFragment fragment;
    public final QuarolioDeviceInfo info;

    public ConnectLastDeviceAction(LastConnectedDeviceFragment lastConnectedDeviceFragment, QuarolioDeviceInfo quarolioDeviceInfo) {
        super(0);
        this.fragment = lastConnectedDeviceFragment;
        this.info = quarolioDeviceInfo;
    }

    @Override
    public final Object invoke() {
        // Both extras come from the same info object at launch time, so address always matches the
        // address inside connected_device_info; requireContext throws if the fragment is detached.
        this.fragment.startActivity(new Intent(this.fragment.requireContext(), ConnectLastDeviceActivity.class).putExtra("address", this.info.getAddress()).putExtra("connected_device_info", this.info));
        return Unit.INSTANCE;
    }
}
