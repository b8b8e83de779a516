/*
 * Signs in with an email verification code and, on success, saves the user and records
 * Register_success or Signin_success with the Email label, while a failed result records
 * Signin_fail. Like signinGoogle, it does not call getUserInfo after saving. The catch also covers
 * saveUser and tracking, so a throw there turns a successful result into a default User.
 */
package app.repository

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.logging.AppLog
import com.garlavio.data.User
import org.json.JSONObject

suspend fun UserRepository.signinWithEmailVerificationCode(params: JSONObject) = try {
    service.signinWithEmailVerificationCode(params).also {
        if (it.isSucceed()) {
            saveUser(it)

            // A null firstLogin falls to the sign-in branch, and only true is treated as a new
            // registration.
            val isFirstLogin = it.data?.firstLogin
            if (isFirstLogin != null && isFirstLogin) {
                val bundle = Bundle()
                bundle.putString("register_type", "Email")
                AnalyticsTracker.track("Register_success", bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("signin_type", "Email")
                AnalyticsTracker.track("Signin_success", bundle)
            }
        } else {
            val bundle = Bundle()
            bundle.putString("signin_type", "Email")
            // it.msg is passed unchanged, so a null message leaves fail_reason null.
            bundle.putString("fail_reason", it.msg)
            AnalyticsTracker.track("Signin_fail", bundle)
        }
    }
} catch (e: Throwable) {
    AppLog.facade.debug(e, "boltbolt...signinWithEmailVerificationCode error")
    User()
}
