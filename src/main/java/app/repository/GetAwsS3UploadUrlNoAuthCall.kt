/*
 * Same shape as the upload-URL call but uses the service's getAwsS3UploadUrlNoAuth method; errors
 * are logged and yield an empty GetAwsS3UploadUrlResult.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.GetAwsS3UploadUrlResult
import org.json.JSONObject

class GetAwsS3UploadUrlNoAuthCall(private val repository: CommonRepository, private val body: JSONObject) {
    suspend operator fun invoke() = try {
        repository.service.getAwsS3UploadUrlNoAuth(body)
    } catch (e: Throwable) {
        AppLog.facade.error(e, "boltbolt...getAwsS3UploadUrlNoAuth error")
        GetAwsS3UploadUrlResult()
    }

}
