/*
 * Submits feedback with the device brand, model and OS release attached, then passes the result to
 * the callback whatever its outcome.
 */
package app.user.coroutines

import android.os.Build
import android.text.TextUtils
import com.garlavio.data.BaseResult
import com.garlavio.user.viewmodels.ProfileViewModel
import org.json.JSONObject

class FeedbackSubmitTask(
    private val callback: (BaseResult) -> Unit,
    private val model: ProfileViewModel,
    private val email: String?,
    private val type: String,
    private val content: String,
) {
    suspend fun execute() {
        callback(
            model.repository.feedback(
                JSONObject().also {
                    // Email is optional and is left out entirely when it is null or empty.
                    if (!TextUtils.isEmpty(email)) it.put("email", email)
                    it.put("type", type)
                    it.put("feedbackContent", content)
                    it.put("phoneBrand", Build.BRAND)
                    it.put("phoneModel", Build.MODEL)
                    it.put("systemVersion", Build.VERSION.RELEASE)
                }
            )
        )
    }
}
