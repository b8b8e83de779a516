/*
 * Compresses feedback images and uploads each one through a presigned storage URL. uploadImages
 * walks the items in order, skips empty paths and compresses any image not already in the cache
 * compressor directory. It then passes each path to uploadImage, which asks commonRepository for
 * signed upload details and stores the public httpUrl on the item. uploadImage then hands an
 * UploadParam to the shared UploadManager, which reports to imageUploadCallback. Every upload
 * reassigns UploadManager's global listener.
 */
package app.user.coroutines

import android.text.TextUtils
import com.garlavio.DonnerApplication
import com.garlavio.control.R
import com.garlavio.user.viewmodels.FeedbackViewModel
import media.MediaItem
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLog
import org.json.JSONObject
import cloud.zallario.UploadManager
import cloud.zallario.UploadLogger
import cloud.zallario.UploadParam
import java.io.File

suspend fun FeedbackViewModel.uploadImages(imageItems: Array<MediaItem>) {
    for (imageItem in imageItems) {
        if (TextUtils.isEmpty(imageItem.path)) {
            continue
        }
        // Compressor writes its output under cacheDir/compressor/, and that output replaces
        // imageItem.path below, so a later pass over the same item skips recompression.
        val compressionStorePath =
            DonnerApplication.getInstance().cacheDir.path + File.separator + "compressor" + File.separator
        if (imageItem.path?.startsWith(compressionStorePath) == true) {
            AppLog.verbose("has been compressed already, dont do it again.")
        } else {
            addFakeUrlMap(imageItem)
            AppLog.verbose("压缩前path ${imageItem.path}, size is ${File(imageItem.path).length() / 1000}")
            val file = Compressor.compress(
                DonnerApplication.getInstance(),
                File(imageItem.path),
                Dispatchers.IO,
                CompressConfigLambda
            )
            AppLog.verbose("压缩后path ${file.absolutePath}, size is ${file.length() / 1000}")
            imageItem.path = file.absolutePath
        }
        // Non-null here because TextUtils.isEmpty above also rejects null paths.
        uploadImage(imageItem, imageItem.path!!)
    }
}

private suspend fun FeedbackViewModel.uploadImage(imageItem: MediaItem, path: String?) {
    val jsonObject = JSONObject()
    jsonObject.put("uploadType", "IMAGE")
    // The suffix is the text after the last dot: "a/b.jpg" gives "jpg", while "a/b." or a path
    // with no dot leaves it null, and JSONObject.put with null drops the key.
    val dotPosition = path?.lastIndexOf(".") ?: -1
    var fileSuffix: String? = null
    if (path != null && dotPosition != -1 && dotPosition != path.length - 1) {
        fileSuffix = path.substring(dotPosition + 1)
    }
    jsonObject.put("fileSuffix", fileSuffix)
    val result = withContext(Dispatchers.IO) {
        commonRepository.getAwsS3UploadUrlNoAuth(jsonObject)
    }
    // A failed request reports the network-error string through imageUploadCallback, using "" when
    // the id or path is null.
    if (!result.isSucceed) {
        imageUploadCallback.onFailure(
            imageItem.id ?: "",
            imageItem.path ?: "",
            DonnerApplication.getInstance().getString(R.string.net_work_error)
        )
        return
    }
    val getAwsS3UploadUrlResult = result.data
    // Without a signed URL and method no upload request can be built, so the function ends here.
    if (getAwsS3UploadUrlResult == null || TextUtils.isEmpty(getAwsS3UploadUrlResult.signedUploadUrl) ||
        TextUtils.isEmpty(getAwsS3UploadUrlResult.signedMethod)
    ) {
        return
    }
    imageItem.uploadedUrl = getAwsS3UploadUrlResult.httpUrl
    val headers = hashMapOf<String, Any>()
    // Entries with a null pair or null key are dropped, and a repeated key keeps its last value.
    getAwsS3UploadUrlResult.signedHeaderList?.forEach { pair ->
        pair?.headerKey?.let { headerKey ->
            headers[headerKey] = pair.headerValues
        }
    }

    val uploadRequest = UploadParam(
        imageItem.id!!,
        path,
        getAwsS3UploadUrlResult.httpUrl,
        getAwsS3UploadUrlResult.signedUploadUrl!!,
        getAwsS3UploadUrlResult.signedMethod!!,
        headers
    )

    // UploadManager.listener is global, so this replaces whatever logger a previous image or video
    // upload set.
    UploadManager.listener = object : UploadLogger {
        override fun logInfo(msg: String) {
            AppLog.verbose(msg)
        }

        override fun logError(msg: String, tr: Throwable) {
            AppLog.error(tr, msg)
        }
    }

    // Progress and completion for this request go to imageUploadCallback, which every image upload
    // shares.
    uploadRequest.listener = imageUploadCallback
    UploadManager.INSTANCE.upload(uploadRequest)
}
