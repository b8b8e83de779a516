/*
 * Signs in with a phone verification code. A failed result gets a Signin_fail event and comes back
 * unchanged. A successful one is saved, followed by a user-info refresh and a Signin_success
 * event. Any thrown error is logged and turned into an empty User.
 */
package app.repository

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.logging.AppLog
import com.garlavio.data.User
import org.json.JSONObject

suspend fun UserRepository.signinWithPhoneVerificationCode(
    params: JSONObject
): User {
    return try {
        val result =
            service.signinWithPhoneVerificationCode(params)
        if (!result.isSucceed) {
            AnalyticsTracker.track(
                "Signin_fail",
                Bundle().apply {
                    putString("register_type", "Phone")
                    putString("fail_reason", result.msg ?: "")
                }
            )
            // This early return skips saveUser and getUserInfo, so a failed sign-in leaves stored
            // user data untouched.
            return result
        }
        saveUser(result)
        getUserInfo()
        AnalyticsTracker.track(
            "Signin_success",
            Bundle().apply {
                putString("register_type", "Phone")
            }
        )
        result
    } catch (e: Throwable) {
        AppLog.error(e, "boltbolt...signupPhoneVerifyCode verify code error")
        User()
    }
}
