package app.bluetooth

import app.repository.getDeviceInfoList
import com.garlavio.bluetooth.viewmodels.DeviceViewModel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * Loads the cloud's product list into [DeviceViewModel.deviceListLiveData]; the scan page matches
 * it by sku onto the devices it finds.
 */
class LoadScanDevicesBlock(private val viewModel: DeviceViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Asks with an empty JSONObject; the result replaces the previous value, which LiveData
        // requires to be set on the main thread.
        viewModel.deviceListLiveData.value = viewModel.deviceRepository.getDeviceInfoList(JSONObject())
    }
}
