/*
 * Uploads feedback videos without compression through a presigned storage URL, following the image
 * flow but requesting upload type STORAGE. uploadVideos skips items with empty paths and registers
 * each remaining item with addFakeUrlMap before calling uploadVideo. uploadVideo fetches the
 * signed upload details, builds an UploadParam and hands it to UploadManager with
 * videoUploadCallback and a tagged logger.
 */
package app.user.coroutines

import android.text.TextUtils
import com.garlavio.DonnerApplication
import com.garlavio.control.R
import com.garlavio.user.viewmodels.FeedbackViewModel
import media.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import cloud.zallario.UploadManager
import cloud.zallario.UploadParam

suspend fun FeedbackViewModel.uploadVideos(videoItems: Array<MediaItem>) {
    for (videoItem in videoItems) {
        if (TextUtils.isEmpty(videoItem.path)) {
            continue
        }
        addFakeUrlMap(videoItem)
        uploadVideo(videoItem)
    }
}

private suspend fun FeedbackViewModel.uploadVideo(videoItem: MediaItem) {
    val jsonObject = JSONObject()
    jsonObject.put("uploadType", "STORAGE")
    // Non-null because uploadVideos already skipped null or empty paths.
    val path = videoItem.path!!
    val dotPosition = path.lastIndexOf(".")
    var fileSuffix: String? = null
    if (dotPosition != -1 && dotPosition != path.length - 1) {
        fileSuffix = path.substring(dotPosition + 1)
    }
    jsonObject.put("fileSuffix", fileSuffix)
    val result = withContext(Dispatchers.IO) {
        commonRepository.getAwsS3UploadUrlNoAuth(jsonObject)
    }
    // On a failed request videoUploadCallback gets the network-error string, with "" used for a
    // null id or path.
    if (!result.isSucceed) {
        videoUploadCallback.onFailure(
            videoItem.id ?: "",
            videoItem.path ?: "",
            DonnerApplication.getInstance().getString(R.string.net_work_error)
        )
        return
    }
    val data = result.data
    if (data == null || TextUtils.isEmpty(data.signedUploadUrl) ||
        TextUtils.isEmpty(data.signedMethod)
    ) {
        return
    }
    videoItem.uploadedUrl = data.httpUrl
    val headers = hashMapOf<String, Any?>()
    data.signedHeaderList?.forEach { pair ->
        pair?.headerKey?.let { headerKey ->
            headers[headerKey] = pair.headerValues
        }
    }

    // The third argument falls back to s3Url when httpUrl is null, while uploadedUrl above keeps
    // httpUrl even when it is null.
    val uploadRequest = UploadParam(
        videoItem.id!!,
        videoItem.path!!,
        data.httpUrl ?: data.s3Url,
        data.signedUploadUrl!!,
        data.signedMethod!!,
        headers
    )

    // Replaces the global UploadManager logger so that its messages carry the video tag.
    UploadManager.listener = UploadVideoLogger()

    uploadRequest.listener = videoUploadCallback
    UploadManager.INSTANCE.upload(uploadRequest)
}
