/*
 * Asks the service for version info with an empty JSON body; any thrown error is logged and an
 * empty CheckVersionResult is returned instead.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.CheckVersionResult
import org.json.JSONObject

class CheckVersionUpdateCall(private val repository: CommonRepository) {
    suspend operator fun invoke() = try {
        val params = JSONObject()
        repository.service.checkVersion(params)
    } catch (e: Throwable) {
        AppLog.facade.error(e, "boltbolt...checkVersionUpdate error")
        CheckVersionResult()
    }
}
