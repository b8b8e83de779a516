/*
 * Starts the device scan inside a coroutine. The action checks that the phone supports Bluetooth
 * Low Energy and starts a scan only when the view model has no callback running. It publishes the
 * scanning state, arms the 30-second timeout, installs a new ScanCallbackImpl and starts the LE
 * scanner. The timeout later stops the scan through stopScan. The body has no suspension points,
 * so each run completes in one pass.
 */
package device.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.content.pm.PackageManager;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.garlavio.jaltavik.scan.DeviceScanViewModel$startScanLe$1", f = "DeviceScanViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartScanLeAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  // The view model whose scanner, callback, handler and LiveData this action reads and writes.
  public final DeviceScanViewModel viewModel;

  public StartScanLeAction(DeviceScanViewModel viewModel, Continuation<? super StartScanLeAction> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // Phones without Bluetooth Low Energy go back to idle without scanning.
    if (!viewModel.getApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      viewModel.stateLiveData.setValue(DeviceScanState.IdleState.INSTANCE);
      return Unit.INSTANCE;
    }

    DeviceScanViewModel viewModel = this.viewModel;
    // A non-null callback means a scan is already running, so a second start only logs.
    if (viewModel.scanCallback == null) {
      // Bluetooth turned off gives a null scanner; the state still becomes scanning and the
      // timeout still fires, so stopScan then publishes an empty finished result.
      viewModel.bluetoothLeScanner = viewModel.bluetoothAdapter.getBluetoothLeScanner();

      Log.d("DeviceScanViewModel", "Start Scanning");
      viewModel.stateLiveData.setValue(DeviceScanState.ScanningState.INSTANCE);
      // Any earlier timeout is cleared before the new one is queued, so only one stop is pending,
      // 30000 ms from now.
      viewModel.timeoutHandler.removeMessages(99);
      viewModel.timeoutHandler.sendEmptyMessageDelayed(99, 30000L);
      // The callback is set before startScan so that stopScan can always pass the callback the
      // scan was started with.
      viewModel.scanCallback = viewModel.new ScanCallbackImpl();

      BluetoothLeScanner scanner = viewModel.bluetoothLeScanner;
      if (scanner != null) {
        // Passing null filters lets every advertisement reach the callback, which does the
        // filtering itself.
        scanner.startScan(null, viewModel.scanSettings, viewModel.scanCallback);
      }
    } else {
      Log.d("DeviceScanViewModel", "Already scanning");
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Each call builds a new action for the same view model.
    return (Continuation<Unit>) (Continuation) new StartScanLeAction(viewModel, (Continuation) completion);
  }

  @Override
  public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
    // Runs the fresh action at once with Unit as the resumed value, so the start logic executes on
    // the calling thread.
    return ((StartScanLeAction) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }
}
