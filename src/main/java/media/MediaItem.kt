package media

import android.net.Uri
import java.util.Date

/**
 * A picture (type 1) or video (type 2) picked for feedback, read from MediaStore
 * (FeedbackViewModel.mediaItemFrom): its store id, title, date, uri, size in pixels, file path,
 * duration and, for a video, the path of a preview frame saved to the cache. [id] is the upload
 * tag the feedback page gives it, [uploadedUrl] the address it has in cloud storage once uploaded
 * (the storage's httpUrl) and [uploadUrl] the address sent with the feedback.
 */
class MediaItem(
    @JvmField val mediaId: Long,
    @JvmField val type: Int,
    @JvmField val title: String?,
    @JvmField val date: Date?,
    @JvmField val uri: Uri?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField var path: String?,
    @JvmField val duration: Long,
    @JvmField val sampleFrame: String?,
    @JvmField val size: Long
) {
    /**
     * Null until the feedback page assigns the tag; this class never sets it.
     */
    @JvmField
    var id: String? = null

    @JvmField
    var uploadedUrl: String? = null

    @JvmField
    var uploadUrl: String? = null

    /** Address of a video's cover picture in cloud storage; nothing sets one. */
    @JvmField
    var coverUrl: String? = null

    /**
     * Only type 2 is a video; any other value counts as a picture.
     */
    fun isVideo(): Boolean = type == 2
}
