/*
 * Sends the given JSON to the service's bindFacebook call, logging any thrown error and returning
 * a default BindFacebookResult.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BindFacebookResult
import org.json.JSONObject

suspend fun UserRepository.bindFacebook(params: JSONObject): BindFacebookResult {
    return try {
        service.bindFacebook(params)
    } catch (e: Throwable) {
        AppLog.error(e, "boltbolt...bindFacebook error")
        BindFacebookResult()
    }
}
