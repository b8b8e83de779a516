/*
 * Fetches the device info list from the device service, and logs any thrown error and returns a
 * default-constructed DeviceListResult.
 */
package app.repository

import com.garlavio.data.DeviceListResult
import app.logging.AppLog
import org.json.JSONObject

suspend fun DeviceRepository.getDeviceInfoList(params: JSONObject) = try {
    service.getDeviceInfoList(params)
} catch (e: Throwable) {
    AppLog.facade.debug(e, "boltbolt...getSmartGuitarDeviceInfo error")
    DeviceListResult()
}
