/*
 * Asks the user service to send a sign-in verification code by phone, passing the caller's JSON
 * body through.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import org.json.JSONObject

class RequestSigninPhoneCodeCall(
    private val repository: UserRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): BaseResult = try {
        repository.service.requestSigninPhoneVerificationCode(body)
    } catch (t: Throwable) {
        AppLog.error(t, "boltbolt...requestSigninPhoneVerificationCode error")
        // A failure yields a default BaseResult.
        BaseResult()
    }
}
