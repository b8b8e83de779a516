package app.user.coroutines

import com.garlavio.user.viewmodels.ResetPasswordViewModel
import org.json.JSONObject

/**
 * Sets the new password for the account mailed a reset code; the result is published on
 * loadingState, which the final reset page observes next to the phone reset's resetResult.
 */
class ResetPasswordCoroutine(
    private val email: String?,
    private val verificationCode: String?,
    private val newUserPassword: String?,
    private val viewModel: ResetPasswordViewModel,
) {
    suspend fun execute() {
        // org.json's put with a null value removes the key, so null fields are left out of the
        // body.
        val body = JSONObject().apply {
            put("email", email)
            put("verificationCode", verificationCode)
            put("newUserPassword", newUserPassword)
        }
        viewModel.loadingState.value = viewModel.repository.resetPassword(body)
    }
}
