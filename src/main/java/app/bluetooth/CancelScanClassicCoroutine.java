/*
 * Coroutine body that stops any ongoing classic Bluetooth discovery on the view model's adapter.
 * create builds a fresh instance bound to the same view model, invoke runs its body at once, and
 * invokeSuspend does the work without suspending.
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

@DebugMetadata(c = "com.garlavio.bluetooth.viewmodels.DeviceViewModel$cancelScanClassic$1", f = "DeviceModel.kt", l = {}, m = "invokeSuspend")
public final class CancelScanClassicCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DeviceViewModel viewModel;
    public CancelScanClassicCoroutine(DeviceViewModel deviceViewModel, Continuation<? super CancelScanClassicCoroutine> continuation) {
        // Arity 2 matches the Function2 (scope, continuation) shape this lambda implements.
        super(2, (Continuation) continuation);
        this.viewModel=deviceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before the adapter is touched.
        ResultKt.throwOnFailure(obj);
        BluetoothAdapter bluetoothAdapter=this.viewModel.bluetoothAdapter;
        // A null adapter makes the call a no-op instead of an error.
        if(bluetoothAdapter!=null){
            bluetoothAdapter.cancelDiscovery();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj,Continuation<?> continuation){
        return (Continuation<Unit>) (Continuation) new CancelScanClassicCoroutine(this.viewModel,(Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,Continuation<? super Unit> continuation){
        ((CancelScanClassicCoroutine)(Object)create(coroutineScope,continuation)).invokeSuspend(Unit.INSTANCE);
        // The body never suspends, so Unit is returned directly instead of a suspension marker.
        return Unit.INSTANCE;
    }
}
