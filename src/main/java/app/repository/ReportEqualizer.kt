/*
 * Sends the given equalizer JSON to the device service, and returns a default BaseResult when the
 * call throws.
 */
package app.repository

import com.garlavio.data.BaseResult
import app.logging.AppLog
import org.json.JSONObject

suspend fun DeviceRepository.reportEqualizer(json: JSONObject) = try {

    service.equalizerReport(json)
} catch (e: Throwable) {
    AppLog.facade.debug(e, "boltbolt...reportEqualizer error")
    BaseResult()
}
