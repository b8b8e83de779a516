/*
 * Forwards the add-email preparation request to the user service, and logs any thrown error and
 * returns ExceptionBaseResult instead.
 */
package app.repository

import com.garlavio.data.BaseResult
import com.garlavio.data.ExceptionBaseResult
import app.logging.AppLog
import org.json.JSONObject

suspend fun UserRepository.addEmailPrepare(params: JSONObject): BaseResult = try {
    service.addEmailPrepare(params)
} catch (e: Throwable) {
    AppLog.facade.debug(e, "boltbolt...addEmailPrepare error")
    ExceptionBaseResult()
}
