/*
 * Retrieves the sold device list from the common repository's service, using the JSON body the
 * caller supplies.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.SoldDeviceListResult
import org.json.JSONObject

class SoldDeviceListCall(
    private val repository: CommonRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): SoldDeviceListResult = try {
        repository.service.soldDeviceList(body)
    } catch (t: Throwable) {
        AppLog.error(t, "boltbolt...soldDeviceList error")
        // A failure returns a default SoldDeviceListResult.
        SoldDeviceListResult()
    }
}
