/*
 * Signs in with an email verification code, tags the returned user with loginType 0 and posts it
 * on the "signin" bus.
 */
package app.user.coroutines

import app.repository.signinWithEmailVerificationCode
import com.garlavio.data.User
import com.garlavio.user.viewmodels.ProfileViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

class SigninEmailVerifyTask(
    private val model: ProfileViewModel,
    private val params: JSONObject,
) {
    suspend fun execute() {
        model.repository.signinWithEmailVerificationCode(params).let {
            // Signup posts on the same "signin" channel with fromSignup set, so observers tell the
            // flows apart by these fields.
            it.loginType = 0
            LiveEventBus.get<User>("signin").post(it)
        }
    }
}
