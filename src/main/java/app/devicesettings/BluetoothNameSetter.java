/*
 * Renames the connected speaker. Given a new name, it reads the activity's deviceServer and goes
 * ahead only when that server reports connected. It then sends the name's UTF-8 bytes plus a
 * trailing zero byte to DhtUtils.setBluetoothName with the server's handle. On a 0 result it
 * updates the server's stored name and the name view, then asks the device for its config again.
 * When the device is not connected or the native call fails, it shows the update_error toast
 * instead. A null deviceServer or binding throws Kotlin's uninitialized-property exception.
 */
package app.devicesettings;

import com.garlavio.control.R;
import com.garlavio.dhts300.pages.DhtS300SettingActivity;
import com.quarolio.nativelib.DhtUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.donner.viewbinding.DhtS300SettingBinding;
import kotlin.jvm.internal.Lambda;
import app.bluetooth.server.DeviceServer;
import kotlin.Unit;
import kotlin.text.Charsets;
import toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothNameSetter extends Lambda implements Function1 {

    /**
     * Activity whose deviceServer, binding and string resources this callback reads and updates.
     */
    public final DhtS300SettingActivity activity;

    public BluetoothNameSetter(DhtS300SettingActivity dhtS300SettingActivity) {
        // Arity 1: the lambda takes the name as its single argument.
        super(1);
        this.activity = dhtS300SettingActivity;
    }

    @Override
    public final Object invoke(Object o) {
        // Any argument type other than String fails this cast, and null fails the check on the
        // next line.
        String name = (String) o;
        Intrinsics.checkNotNullParameter(name, "name");
        DeviceServer deviceServer = this.activity.deviceServer;
        if (deviceServer != null) {
            // Only a value equal to Boolean.TRUE counts as connected. False or null skips straight
            // to the error toast below.
            if (Intrinsics.areEqual(deviceServer.connected.getValue(), Boolean.TRUE)) {
                DeviceServer deviceServer2 = this.activity.deviceServer;
                if (deviceServer2 != null) {
                    long handle = deviceServer2.handle;
                    ArrayList<Byte> arrayList = new ArrayList<>();
                    Charset charset = Charsets.UTF_8;
                    // UTF-8 can use several bytes per character. For example, "Hi" gives 2 bytes,
                    // and with the terminator 3 bytes are sent.
                    byte[] bytes = name.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    arrayList.addAll(ArraysKt.toList(bytes));
                    // The device expects a zero-terminated name
                    arrayList.add(Byte.valueOf((byte) 0));
                    // A result of 0 is taken as success. Any other value skips the local updates
                    // and falls through to the error toast.
                    if (DhtUtils.setBluetoothName(handle, CollectionsKt.toByteArray(arrayList)) == 0) {
                        DeviceServer deviceServer3 = this.activity.deviceServer;
                        if (deviceServer3 != null) {
                            // The stored name and the name view change only after the device has
                            // accepted the new name.
                            deviceServer3.updateDeviceName(name);
                            DhtS300SettingBinding binding = this.activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.deviceNameView.setText(name);
                            DeviceServer deviceServer4 = this.activity.deviceServer;
                            if (deviceServer4 != null) {
                                // Asks the device for its config again, so the activity picks up
                                // the device state after the rename.
                                DhtUtils.getConfig(deviceServer4.handle);
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
                    throw null;
                }
            }
            // Reached when the device is not connected or when setBluetoothName returned non-zero.
            DhtS300SettingActivity dhtS300SettingActivity = this.activity;
            String string = dhtS300SettingActivity.getString(R.string.update_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.update_error)");
            ToastUtils.show(dhtS300SettingActivity, string, 1000);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deviceServer");
        throw null;
    }
}
