/*
 * Keeps the signed-in user, the custom-equalizer list and a device value in LiveData, and fetches
 * app keys once when the model is created. sendDeviceInfo builds a JSON body from one of two
 * device config types and uploads it in viewModelScope. getCustomBalancers fills balancersLiveData
 * either from a paged server request or from JSON stored in MMKV, depending on AppSession's mode.
 * deviceLiveData and refreshLiveData are one instance, so a post through either name reaches
 * observers of both.
 */
package com.garlavio.main.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlavio.data.CustomEqualizerListResult
import com.garlavio.data.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarolio.nativelib.JaltavikConfigT
import com.quarolio.nativelib.CustomBalancer
import com.quarolio.nativelib.DhtS300ConfigT
import com.tencent.mmkv.MMKV
import app.session.AppSession
import kotlinx.coroutines.launch
import app.repository.CommonRepository
import app.repository.DeviceRepository
import app.repository.UserRepository
import org.json.JSONObject
import app.ble.DeviceManager
import timber.log.Timber
import model.RantionDevice

class MainViewModel(
    val repository: CommonRepository,
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository
) : ViewModel() {
    val userLiveData = MutableLiveData<User?>()
    val balancersLiveData = MutableLiveData<CustomEqualizerListResult>()
    /**
     * Shared with refreshLiveData below, not a copy.
     */
    val deviceLiveData = MutableLiveData<Any?>()
    /** The earbuds page's menu icon posts here (a new Object each time): the main screen toggles its drawer. */
    @JvmField val refreshLiveData = deviceLiveData
    init {
        viewModelScope.launch {
            userRepository.getAppKeys()
        }
    }
    /**
     * Any info that is neither config type uploads nothing.
     */
    fun sendDeviceInfo(info: Any?, device: RantionDevice, serialNum: String) {
        if (info is JaltavikConfigT) {
            val obj = JSONObject()
            // Colors 1 to 4 map to their own SKU; any other color, such as 0 or 7, falls back to
            // the SKU used for color 1.
            obj.put("deviceSku", when (info.color.toInt()) {
                1 -> "EC6519"
                2 -> "EC6520"
                3 -> "EC6522"
                4 -> "EC6521"
                else -> "EC6519"
            })
            // Trailing zero padding is stripped before UTF-8 decoding so no NUL characters reach
            // the JSON.
            obj.put(
                "deviceSerialNumber",
                String(info.serialNum.trimNulls(), Charsets.UTF_8)
            )
            obj.put(
                "deviceName",
                String(info.bluetoothName.trimNulls(), Charsets.UTF_8)
            )

            viewModelScope.launch {
                deviceRepository.uploadDeviceInfo(obj)
            }
        } else if (info is DhtS300ConfigT) {
            // For this type, info's fields are not read: the SKU comes from device, the serial
            // from the caller and the name from the device's server LiveData.
            val obj = JSONObject()
            obj.put("deviceSku", device.sku)
            obj.put("deviceSerialNumber", serialNum)
            val findDevice = DeviceManager.getServer(device)
            val name = findDevice?.nameLiveData?.value
            // With no server found, name is null, and Android's JSONObject.put removes the key
            // instead of storing null.
            obj.put("deviceName", name)
            viewModelScope.launch {
                deviceRepository.uploadDeviceInfo(obj)
            }
        }
    }

    /** Reloads the custom equalizers (after sign-in, after a config reload). */
    fun refresh() = getCustomBalancers()

    fun getCustomBalancers() {
        viewModelScope.launch {
            if (AppSession.isServerMode()) {
                val listResult = balancersLiveData
                val deviceRepository: DeviceRepository = deviceRepository
                val obj = JSONObject()
                obj.put("currentPage", 1)
                obj.put("pageSize", 1000)
                // One request for page 1 with size 1000, so entries beyond the first 1000 are not
                // loaded.
                val result = deviceRepository.getJaltaVikBalancers(obj)
                // Only entries whose eqType is above 5 are kept; a list that is not mutable is cleared
                result.data?.let { data ->
                    data.list = (result.data?.list as? MutableList<CustomBalancer>)?.filter { it1 -> it1.eqType.toInt() > 5 }
                }
                // viewModelScope runs on the main dispatcher, where setting value is allowed.
                listResult.value = result
            } else {
                try {
                    val listResult = CustomEqualizerListResult().apply {
                        // rc is declared in the superclass, so reflection sets it to 1; if the
                        // field is missing, the outer catch posts an empty result.
                        val declaredField = CustomEqualizerListResult::class.java.superclass.getDeclaredField("rc")
                        declaredField.isAccessible = true
                        declaredField[this] = 1
                    }
                    listResult.data = CustomEqualizerListResult.Data()
                    val list = try {
                        // A missing key yields a null string, which Gson turns into null and then
                        // an empty list; malformed JSON is caught here, also giving an empty list.
                        val mmkVal = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                        val string =
                            mmkVal.getString("dobuds_one_eq", null)
                        Gson().fromJson<ArrayList<CustomBalancer>?>(
                            string,
                            object : TypeToken<ArrayList<CustomBalancer>>() {}.type
                        ) ?: arrayListOf()
                    } catch (e: Throwable) {
                        Timber.e(e)
                        arrayListOf()
                    }
                    listResult.data?.list = list
                    balancersLiveData.value = listResult
                } catch (e: Throwable) {
                    Timber.e(e)
                    balancersLiveData.value = CustomEqualizerListResult()
                }
            }
        }
    }
}

/**
 * The bytes without their trailing zeros: the device's fixed-size text fields are zero-padded.
 */
private fun ByteArray.trimNulls(): ByteArray {
    // Example: bytes [65, 66, 0, 0] move end from 4 to 2, giving [65, 66]; all-zero input gives an
    // empty array, and zeros in the middle stay.
    var end = size
    while (end > 0 && this[end - 1] == 0.toByte()) end--
    return copyOf(end)
}
