/*
 * Sends the given JSON to the service's addPhonePrepare call, logging any thrown error and
 * returning an ExceptionBaseResult instead.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import com.garlavio.data.ExceptionBaseResult
import org.json.JSONObject

suspend fun UserRepository.addPhonePrepare(params: JSONObject): BaseResult {
    return try {
        service.addPhonePrepare(params)
    } catch (e: Throwable) {
        AppLog.error(e, "boltbolt...addPhonePrepare error")
        ExceptionBaseResult()
    }
}
