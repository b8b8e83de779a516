package app.user.coroutines

import com.garlavio.data.BaseResult
import com.garlavio.user.viewmodels.ResetPasswordViewModel
import org.json.JSONObject

/**
 * Checks the code mailed for a password reset; the result goes to the callback (the page opens the
 * final step when it succeeded).
 */
class VerifyMailCodeCoroutine(
    private val email: String?,
    private val verificationCode: String,
    private val callback: (BaseResult) -> Unit,
    private val viewModel: ResetPasswordViewModel,
) {
    suspend fun execute() {
        // A null email is dropped from the body, since put with null removes the key; the code is
        // never null.
        val body = JSONObject().apply {
            put("email", email)
            put("verificationCode", verificationCode)
        }
        // The callback gets the result even when the check failed; the page decides what to do
        // with it.
        callback(viewModel.repository.checkVerifyCode(body))
    }
}
