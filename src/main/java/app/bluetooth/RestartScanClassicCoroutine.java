/*
 * Coroutine body that restarts classic Bluetooth discovery on the view model's adapter: it cancels
 * any discovery in progress, then starts a new one. create and invoke follow the same pattern as
 * CancelScanClassicCoroutine, building a fresh instance per call and running the non-suspending
 * body immediately.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.garlavio.bluetooth.viewmodels.DeviceViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.garlavio.bluetooth.viewmodels.DeviceViewModel$scanClassic$1", f = "DeviceModel.kt", l = {}, m = "invokeSuspend")
public final class RestartScanClassicCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DeviceViewModel viewModel;

    public RestartScanClassicCoroutine(DeviceViewModel deviceViewModel, Continuation<? super RestartScanClassicCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel=deviceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates a failed resume value before any adapter call is made.
        ResultKt.throwOnFailure(obj);
        BluetoothAdapter bluetoothAdapter=this.viewModel.bluetoothAdapter;
        // Cancelling first ends a scan that is already running, so the start below begins a new
        // one.
        if(bluetoothAdapter!=null){
            bluetoothAdapter.cancelDiscovery();
        }
        // The field is read and null-checked again, so a null adapter skips the start as well; the
        // boolean returned by startDiscovery is not checked.
        BluetoothAdapter bluetoothAdapter2=this.viewModel.bluetoothAdapter;
        if(bluetoothAdapter2!=null){
            bluetoothAdapter2.startDiscovery();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj,Continuation<?> continuation){
        return (Continuation<Unit>) (Continuation) new RestartScanClassicCoroutine(this.viewModel,(Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,Continuation<? super Unit> continuation){
        ((RestartScanClassicCoroutine)(Object)create(coroutineScope,continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
