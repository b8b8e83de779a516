/*
 * Requests a phone verification-code reset from the user service, and logs any thrown error and
 * returns ExceptionBaseResult so callers still get a result.
 */
package app.repository

import com.garlavio.data.BaseResult
import com.garlavio.data.ExceptionBaseResult
import app.logging.AppLog
import org.json.JSONObject

suspend fun UserRepository.resetVerifyCodePhone(params: JSONObject): BaseResult = try {
    service.resetVerifyCodePhone(params)
} catch (e: Throwable) {
    AppLog.facade.debug(e, "boltbolt...resetVerifyCodePhone error")
    ExceptionBaseResult()
}
