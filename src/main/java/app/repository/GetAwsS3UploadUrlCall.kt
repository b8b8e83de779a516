/*
 * Requests an upload URL with the given body; on any thrown error it logs and returns an empty
 * GetAwsS3UploadUrlResult.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.GetAwsS3UploadUrlResult
import org.json.JSONObject

class GetAwsS3UploadUrlCall(private val repository: CommonRepository, private val body: JSONObject) {
    suspend operator fun invoke() = try {
        repository.service.getAwsS3UploadUrl(body)
    } catch (e: Throwable) {
        AppLog.facade.error(e, "boltbolt...getAwsS3UploadUrl error")
        GetAwsS3UploadUrlResult()
    }
}
