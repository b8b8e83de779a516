/*
 * Passes a device-connected report built by the caller to the device service and returns the
 * service's BaseResult.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import org.json.JSONObject

class DeviceConnectedReportCall(
    private val repository: DeviceRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): BaseResult = try {
        repository.service.deviceConnectedReport(
            body
        )
    } catch (t: Throwable) {
        // Failures never propagate to the caller, who gets a default BaseResult instead.
        AppLog.error(t, "boltbolt...deviceConnectedReport error")
        BaseResult()
    }
}
