/*
 * Applies a new Bluetooth name chosen by the user: if the device server reports a connection, the
 * name goes to JaltavikUtils.setBluetoothName, and when that returns 0 the server's cached name is
 * updated and the config is fetched again. Every other path ends in the update-error toast.
 */
package app.jaltavik.ui;

import com.garlavio.jaltavik.pages.JaltavikSettingActivity;
import com.garlavio.control.R;
import com.quarolio.nativelib.JaltavikUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import toast.ToastUtils;

public final class BluetoothNameResultHandler extends Lambda implements Function1 {
    public final JaltavikSettingActivity activity;

    @Override
    public final Object invoke(Object o) {
        String name=(String)o;
        // A null or false connection value skips the write and goes to the toast.
        if(Intrinsics.areEqual(activity.deviceServer.connected.getValue(),Boolean.TRUE)){
            List<Byte> list=new ArrayList<Byte>();
            byte[] bytes = name.getBytes(Charsets.UTF_8);
            // Example: "Ab" becomes two UTF-8 bytes, then three with the terminator.
            list.addAll(ArraysKt.toList(bytes));
            // The device expects a zero-terminated name
            list.add((byte)0);
            if(JaltavikUtils.setBluetoothName(activity.deviceServer.handle, CollectionsKt.toByteArray(list))==0){
                activity.deviceServer.updateDeviceName(name);
                JaltavikUtils.getConfig(activity.deviceServer.handle);
                return Unit.INSTANCE;
            }
        }
        ToastUtils.show(activity, activity.getString(R.string.update_error), 1000);
        return Unit.INSTANCE;
    }

    public BluetoothNameResultHandler(JaltavikSettingActivity activity) {
        super(1);
        this.activity=activity;
    }
}
