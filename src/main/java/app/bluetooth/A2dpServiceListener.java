/*
 * Bridges an A2DP profile proxy to a connection attempt for one stored device. When the proxy for
 * profile 2 (BluetoothProfile.A2DP) arrives, the listener finds methods by reflection to set the
 * device's priority to 100 and then to connect it. Disconnection is ignored. Each failure is
 * logged instead of thrown, so the callback passes no reflection error on.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Method;

import app.logging.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class A2dpServiceListener implements BluetoothProfile.ServiceListener {
    /**
     * Device to prioritise and connect; it is fixed at construction and used by every reflective
     * call.
     */
    public final BluetoothDevice device;
    public A2dpServiceListener(BluetoothDevice bluetoothDevice) {
        this.device=bluetoothDevice;
    }

    @Override
    public final void onServiceConnected(int i10,BluetoothProfile bluetoothProfile){
        Intrinsics.checkNotNullParameter(bluetoothProfile,"proxy");
        // Other profile numbers are ignored, which also keeps the cast below from being applied to
        // a non-A2DP proxy.
        if(i10==2){
            BluetoothA2dp bluetoothA2dp=(BluetoothA2dp)bluetoothProfile;
            try{
                // Raise the device's priority via reflection (semSetPriority first, then setPriority), then connect
                try{
                    Method 
                    method=bluetoothA2dp.getClass().getMethod("semSetPriority",new Class[]{this.device.getClass(),Integer.TYPE});
                    Intrinsics.checkNotNullExpressionValue(method,
                            "a2dp.javaClass.getMethod\u2026                        )");
                    BluetoothDevice bluetoothDevice=this.device;
                    Object[] object={bluetoothDevice,100};
                    method.invoke(bluetoothA2dp,object);
                }catch(Throwable throwable){
                    try{
                        Method 
                        method=bluetoothA2dp.getClass().getMethod("setPriority",new Class[]{this.device.getClass(),Integer.TYPE});
                        Intrinsics.checkNotNullExpressionValue(method,
                                "a2dp.javaClass.getMethod\u2026                        )");
                        BluetoothDevice bluetoothDevice=this.device;
                        Object[] object={bluetoothDevice,100};
                        method.invoke(bluetoothA2dp,object);
                    }catch(Throwable throwable2){
                        AppLog.rootTree.debugThrowable(throwable2);
                    }
                    AppLog.rootTree.debugThrowable(throwable);
                }
                // Reached whether or not either priority call worked, since both inner failures
                // are swallowed; only a connect failure lands in the outer catch.
                Method method=BluetoothA2dp.class.getMethod("connect",new Class[]{BluetoothDevice.class});
                BluetoothDevice bluetoothDevice=this.device;
                Object[] object={bluetoothDevice};
                method.invoke(bluetoothA2dp,object);
            }catch(Exception exception){
                AppLog.rootTree.debugThrowable(exception);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(int n){}
}
