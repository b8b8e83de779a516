/*
 * Forwards the JSON body to the device service's equalizer delete call and returns that call's
 * BaseResult.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import org.json.JSONObject

class DeleteEqualizerCall(
    private val repository: DeviceRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): BaseResult = try {
        repository.service.equalizerDelete(
            body
        )
    } catch (t: Throwable) {
        // Any throwable is logged and then swallowed, and a default-constructed BaseResult is
        // returned.
        AppLog.error(t, "boltbolt...deleteEq error")
        BaseResult()
    }
}
