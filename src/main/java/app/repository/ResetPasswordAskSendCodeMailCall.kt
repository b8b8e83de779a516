/*
 * Requests a password-reset code by mail through the user service, sending the caller's JSON body.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import com.garlavio.data.ExceptionBaseResult
import org.json.JSONObject

class ResetPasswordAskSendCodeMailCall(
    private val repository: UserRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): BaseResult = try {
        repository.service.resetPasswordAskSendCodeMail(body)
    } catch (t: Throwable) {
        AppLog.error(t, "boltbolt...resetPasswordAskSendCodeMail error")
        // Unlike the sign-in calls, a failure here returns an ExceptionBaseResult rather than a
        // plain default BaseResult.
        ExceptionBaseResult()
    }
}
