/*
 * Signs in through Google and, on success, saves the user and records Register_success or
 * Signin_success according to firstLogin, while a failed result records Signin_fail. Unlike signin
 * and signinFacebook, it never calls getUserInfo. A throw anywhere in the block, including
 * saveUser or tracking, is logged and returns a default User.
 */
package app.repository

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.logging.AppLog
import com.garlavio.data.User
import org.json.JSONObject

suspend fun UserRepository.signinGoogle(params: JSONObject) = try {
    service.signinGoogle(params).also {
        if (it.isSucceed()) {
            saveUser(it)

            // Only firstLogin equal to true counts as a registration, and null or false record a
            // sign-in.
            val isFirstLogin = it.data?.firstLogin
            if (isFirstLogin != null && isFirstLogin) {
                val bundle = Bundle()
                bundle.putString("register_type", "Google")
                AnalyticsTracker.track("Register_success", bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("signin_type", "Google")
                AnalyticsTracker.track("Signin_success", bundle)
            }
        } else {
            val bundle = Bundle()
            bundle.putString("signin_type", "Google")
            // it.msg is passed unchanged, so a null message leaves fail_reason null.
            bundle.putString("fail_reason", it.msg)
            AnalyticsTracker.track("Signin_fail", bundle)
        }
    }
} catch (e: Throwable) {
    AppLog.facade.debug(e, "boltbolt...signinGoogle error")
    User()
}
