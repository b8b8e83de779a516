package app.user.coroutines

import com.garlavio.user.viewmodels.ResetPasswordViewModel
import org.json.JSONObject

/**
 * Sets the new password for the account mailed a reset code; the result is published on
 * resetResult, as the phone reset does.
 */
class ResetPasswordCoroutine(
    private val email: String?,
    private val verificationCode: String?,
    private val newUserPassword: String?,
    private val viewModel: ResetPasswordViewModel,
) {
    suspend fun execute() {
        val body = JSONObject().apply {
            put("email", email)
            put("verificationCode", verificationCode)
            put("newUserPassword", newUserPassword)
        }
        viewModel.resetResult.value = viewModel.repository.resetPassword(body)
    }
}
