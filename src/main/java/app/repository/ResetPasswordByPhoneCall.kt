/*
 * Submits a phone-based password reset to the user service with the given JSON body and returns
 * the resulting BaseResult.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import com.garlavio.data.ExceptionBaseResult
import org.json.JSONObject

class ResetPasswordByPhoneCall(
    private val repository: UserRepository,
    private val body: JSONObject
) {
    suspend operator fun invoke(): BaseResult = try {
        repository.service.resetPasswordByPhone(body)
    } catch (t: Throwable) {
        AppLog.error(t, "boltbolt...resetPasswordByPhone error")
        // Errors map to an ExceptionBaseResult.
        ExceptionBaseResult()
    }
}
