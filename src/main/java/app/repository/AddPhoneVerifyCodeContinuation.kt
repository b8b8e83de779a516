/*
 * Sends the given JSON to the service's addPhoneVerifyCode call, logging any thrown error and
 * returning an ExceptionBaseResult instead.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import com.garlavio.data.ExceptionBaseResult
import org.json.JSONObject

suspend fun UserRepository.addPhoneVerifyCode(params: JSONObject): BaseResult {
    return try {
        service.addPhoneVerifyCode(params)
    } catch (e: Throwable) {
        AppLog.error(e, "boltbolt...addPhoneVerifyCode error")
        ExceptionBaseResult()
    }
}
