/*
 * Signs in and, on success, saves the user and then calls getUserInfo; an exception from either
 * lands in the catch and returns a default User.
 */
package app.repository

import com.garlavio.data.User
import app.logging.AppLog
import org.json.JSONObject

suspend fun UserRepository.signin(params: JSONObject): User = try {
    service.signin(params).also {
        if (it.isSucceed()) {
            saveUser(it)
            getUserInfo()
        }
    }
} catch (e: Throwable) {
    AppLog.facade.debug(e, "boltbolt...signin error")
    User()

}
