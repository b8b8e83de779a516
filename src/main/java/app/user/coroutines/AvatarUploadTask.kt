/*
 * Asks for a signed upload URL for an image file and, if the reply has both a signed URL and a
 * method, passes the file to the shared upload manager. The reply's public URL is saved as the
 * model's pendingToken before the upload starts.
 */
package app.user.coroutines

import android.text.TextUtils
import app.logging.AppLog
import com.garlavio.user.viewmodels.ProfileViewModel
import org.json.JSONObject
import java.util.UUID
import cloud.zallario.UploadLogger
import cloud.zallario.UploadManager
import cloud.zallario.UploadParam

class AvatarUploadTask(
    private val filePath: String?,
    private val model: ProfileViewModel,
) {
    suspend fun execute() {
        val params = JSONObject().also {
            it.put("uploadType", "IMAGE")
            it.put("fileSuffix", filePath?.let {
                // The suffix is the text after the last dot: "a.b.png" gives "png", while "photo"
                // or "photo." give null, which org.json drops from the object.
                if (it.contains('.') && !it.endsWith('.'))
                    it.substring(it.lastIndexOf('.') + 1)
                else null
            })
        }
        model.commonRepository.getAwsS3UploadUrl(params).data?.let {
            // TextUtils.isEmpty is true for null, so the !! below cannot throw; if data is null or
            // either field is empty, nothing is uploaded.
            if (!TextUtils.isEmpty(it.signedUploadUrl) && !TextUtils.isEmpty(it.signedMethod)) {
                model.pendingToken = it.httpUrl
                UploadManager.INSTANCE.upload(
                    UploadParam(
                        // Upload id: a random UUID cut or padded with 'A' to exactly 36 characters
                        UUID.randomUUID().toString().let {
                            if (it.length > 36) it.substring(0, 36) else it.padEnd(
                                36,
                                'A'
                            )
                        },
                        filePath,
                        it.httpUrl,
                        it.signedUploadUrl!!,
                        it.signedMethod!!,
                        HashMap<String, Any?>().apply {
                            // Here it is still the URL reply; null items and null keys are
                            // skipped, and a repeated key keeps its last value.
                            it.signedHeaderList?.forEach { item ->
                                if (item == null) return@forEach
                                put(item.headerKey ?: return@forEach, item.headerValues)
                            }
                        }).also {
                        // Inside also, it is the UploadParam, so both listeners are set before
                        // upload runs; the logger is replaced globally on each call.
                        it.listener = model.uploadListener
                        UploadManager.listener = LogCallback()
                    })
            }
        }
    }

    /**
     * Sends upload manager logs to the app log, info at verbose level.
     */
    class LogCallback : UploadLogger {
        override fun logInfo(s: String) {
            AppLog.facade.verbose(s)
        }

        override fun logError(s: String, e: Throwable) {
            AppLog.facade.error(e, s)
        }
    }
}
