/*
 * Signs in through Facebook and, on success, saves the user, calls getUserInfo and records a
 * registration or sign-in analytics event. A failed result records Signin_fail instead. Any thrown
 * error, including one from saveUser or tracking, is logged and replaced by a default User.
 */
package app.repository

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.logging.AppLog
import com.garlavio.data.User
import org.json.JSONObject

suspend fun UserRepository.signinFacebook(params: JSONObject): User = try {
    service.signinFacebook(params).also {
        if (it.isSucceed()) {
            saveUser(it)
            getUserInfo()
            // A null firstLogin counts as a returning sign-in, so only an explicit true records
            // Register_success.
            val isFirstLogin = it.data?.firstLogin
            if (isFirstLogin != null && isFirstLogin) {
                val bundle = Bundle()
                bundle.putString("register_type", "Facebook")
                AnalyticsTracker.track("Register_success", bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("signin_type", "Facebook")
                AnalyticsTracker.track("Signin_success", bundle)
            }
        } else {
            val bundle = Bundle()
            bundle.putString("signin_type", "Facebook")
            // orEmpty maps a null server message to an empty fail_reason.
            bundle.putString("fail_reason", it.msg.orEmpty())
            AnalyticsTracker.track("Signin_fail", bundle)
        }
    }
} catch (e: Throwable) {
    AppLog.facade.debug(e, "boltbolt...signinFacebook error")
    User()
}
