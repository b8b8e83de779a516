/*
 * Verifies a signup code and posts the returned user on the "signin" bus with fromSignup set to
 * true.
 */
package app.user.coroutines

import com.garlavio.data.User
import com.garlavio.user.viewmodels.ProfileViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

class SignupVerifyCodeTask(
    private val model: ProfileViewModel,
    private val params: JSONObject,
) {
    suspend fun execute() {
        model.repository.signupVerifyCode(params).let {
            it.fromSignup = true
            LiveEventBus.get<User>("signin").post(it)
        }
    }
}
