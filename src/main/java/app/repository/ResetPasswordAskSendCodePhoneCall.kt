/*
 * Requests a password-reset code by phone through the user service, using the caller's JSON body.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import com.garlavio.data.ExceptionBaseResult
import org.json.JSONObject

class ResetPasswordAskSendCodePhoneCall(
    private val repository: UserRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): BaseResult = try {
        repository.service.resetPasswordAskSendCodePhone(body)
    } catch (t: Throwable) {
        AppLog.error(t, "boltbolt...resetPasswordAskSendCodePhone error")
        // Thrown errors are logged and replaced by an ExceptionBaseResult.
        ExceptionBaseResult()
    }
}
