/*
 * Each invoke fetches the custom equalizer list from the device service, using the caller's JSON
 * body as the request.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.CustomEqualizerListResult
import org.json.JSONObject

class GetJaltaVikBalancersCall(
    private val repository: DeviceRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): CustomEqualizerListResult = try {
        repository.service.customEqualizerList(
            body
        )
    } catch (t: Throwable) {
        // Errors stay silent for callers, who see a default CustomEqualizerListResult rather than
        // an exception.
        AppLog.error(t, "boltbolt...getJaltaVikBalancers error")
        CustomEqualizerListResult()
    }
}
