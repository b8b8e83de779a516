package app.bluetooth

import com.garlavio.bluetooth.viewmodels.DeviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the products sold into [DeviceViewModel.soldDevices], offered for adding a device by hand.
 */
class LoadSoldDevicesBlock(private val viewModel: DeviceViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the previous list; LiveData.value must be set on the main thread.
        viewModel.soldDevices.value = viewModel.commonRepository.fetchSoldDeviceList()
    }
}
