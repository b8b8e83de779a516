/*
 * Looks up device information by sending the given JSON body to the device service's SKU query.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.DeviceInfoResult
import org.json.JSONObject

class GetDeviceInfoBySkuCall(
    private val repository: DeviceRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): DeviceInfoResult = try {
        repository.service.getDeviceInfoBySku(
            body
        )
    } catch (t: Throwable) {
        // On any throwable, this logs it and returns a default-constructed DeviceInfoResult.
        AppLog.error(t, "boltbolt...getDeviceInfoBySku error")
        DeviceInfoResult()
    }
}
