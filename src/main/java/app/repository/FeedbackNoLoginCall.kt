/*
 * Sends the caller's feedback body without login; failures are logged and turned into an empty
 * BaseResult instead of being thrown.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BaseResult
import org.json.JSONObject

class FeedbackNoLoginCall(private val repository: UserRepository, private val body: JSONObject) {
    suspend operator fun invoke() = try {
        repository.service.feedbackNoLogin(body)
    } catch (e: Throwable) {
        AppLog.facade.error(e, "boltbolt...feedbackNoLogin error")
        BaseResult()
    }
}
