/*
 * Sends the email to the sign-in code endpoint and passes the BaseResult to the callback, whether
 * it succeeded or failed.
 */
package app.user.coroutines

import com.garlavio.data.BaseResult
import com.garlavio.user.viewmodels.ProfileViewModel
import org.json.JSONObject

class EmailVerifyCodeTask(
    private val email: String,
    private val callback: (BaseResult) -> Unit,
    private val model: ProfileViewModel,
) {
    suspend fun execute() {
        callback(
            model.repository.requestSigninEmailCode(
                JSONObject().also {
                    it.put("email", email)
                }
            )
        )
    }
}
