package com.garlavio.bluetooth.viewmodels

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CommonRepository
import app.repository.DeviceRepository
import app.repository.GetDeviceInfoBySkuCall
import com.garlavio.data.DeviceInfoResult
import com.garlavio.data.DeviceListResult
import com.garlavio.data.SoldDeviceListResult
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The cloud side of finding and connecting devices: the product list matched onto scanned devices
 * (LoadScanDevicesBlock), the products sold (LoadSoldDevicesBlock) and one product's info by sku.
 */
class DeviceViewModel(
    val deviceRepository: DeviceRepository,
    val commonRepository: CommonRepository
) : ViewModel() {
    @JvmField
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    @JvmField
    val deviceListLiveData = MutableLiveData<DeviceListResult>()

    @JvmField
    val soldDevices = MutableLiveData<SoldDeviceListResult>()

    @JvmField
    val deviceInfo = MutableLiveData<DeviceInfoResult>()

    fun loadDeviceInfo(sku: String) {
        // Runs in viewModelScope, which is cancelled when the view model is cleared, so a late
        // answer is dropped.
        viewModelScope.launch {
            val body = JSONObject()
            body.put("sku", sku)
            // Setting value here is allowed because viewModelScope runs on the main thread. The
            // whole result, failures included, replaces the previous one.
            deviceInfo.value = GetDeviceInfoBySkuCall(deviceRepository, body)()
        }
    }
}
