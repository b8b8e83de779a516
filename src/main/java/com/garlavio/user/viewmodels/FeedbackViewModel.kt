/*
 * Holds the media picked for a feedback page and tracks their uploads. mediaItemFrom turns a
 * MediaStore uri into a MediaItem, and for a video it also writes a thumbnail to a cache file.
 * uploadItems splits the picked items into images and videos, marks each as waiting and hands each
 * group to its own upload coroutine. The two UploadCallback objects then find each item's
 * UploadItem by its tag in files, move it to uploading, complete or failed, and report each change
 * to uploadListener. Callback and coroutine code reaches files and items under their own locks.
 */
package com.garlavio.user.viewmodels

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import com.garlavio.base.viewmodel.BaseViewModel
import cloud.zallario.UploadCallback
import cloud.melsatia.UploadListener
import app.logging.AppLog
import appcontext.AppContextHolder
import media.MediaItem
import app.repository.CommonRepository
import app.repository.UserRepository
import app.model.UploadItem
import app.user.coroutines.uploadImages
import app.user.coroutines.uploadVideos
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class FeedbackViewModel(val repository: UserRepository, val commonRepository: CommonRepository) : BaseViewModel() {

    /**
     * MediaItems handed to uploadItems; the callbacks find one here by id to set or clear its
     * uploadUrl.
     */
    private val items = ArrayList<MediaItem>()
    // the page's picked media, which its list shows (the same items, kept apart from the uploads)
    @JvmField
    val mediaList = ArrayList<MediaItem>()
    /**
     * One UploadItem per upload tag, stored as its name, with the state in count and the progress
     * in index; itemFor creates an entry when it is first needed.
     */
    private val files = ArrayList<UploadItem>()
    /**
     * Receives the UploadItem after each state or progress change; nothing is reported while it is
     * null.
     */
    @JvmField
    var uploadListener: UploadListener? = null
    // upload tag -> path of the picked file, recorded before an upload replaces the item's path
    private val fakeUrlMap = HashMap<String, String?>()

    /**
     * Keeps the picked path under the item's id; an item with no id is skipped, and a repeated id
     * keeps the latest path.
     */
    fun addFakeUrlMap(mediaItem: MediaItem) {
        synchronized(fakeUrlMap) {
            fakeUrlMap[mediaItem.id ?: return] = mediaItem.path
        }
    }

    /**
     * Sets the entry back to waiting without touching index, then reports it.
     */
    private fun markWaiting(mediaItem: MediaItem) {
        val item = synchronized(files) {
            // A media item without a fileTag is skipped here, as uploadItems does in its first
            // pass.
            itemFor(mediaItem.id ?: return)
        }
        // 1: waiting for upload
        item.count = 1
        uploadListener?.onResult(item)
    }

    /**
     * Returns the entry whose name equals tag and adds a new one when none exists, so each tag has
     * a single entry. The callbacks hold the files lock around it.
     */
    private fun itemFor(tag: String): UploadItem {
        var item = files.find {
            it.name == tag
        }
        if (item == null) {
            item = UploadItem()
            item.name = tag
            files.add(item)
        }
        return item
    }

    // type 0 reads an image row, anything else a video row
    fun mediaItemFrom(context: Context, uri: Uri?, type: Int): MediaItem? {
        // Returns null for a null uri, a failed query, an empty cursor or a missing resolver; the
        // cursor is always closed.
        val cr = context.contentResolver ?: return null
        if (uri != null) {
            var cursor: Cursor? = null
            // A query that throws is logged and yields null instead of reaching the caller.
            try {
                cursor = cr.query(uri, null, null, null, null)
            } catch (e: Throwable) {
                AppLog.wtfThrowable(e)
                return null
            }
            if (cursor != null) cursor.use {
                // Only the first row is read; an empty cursor falls through to the null return at
                // the end.
                if (cursor.moveToFirst()) {
                    if (type == 0) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media
                                .DATA))
                        // Title falls back from DISPLAY_NAME to TITLE and stays empty when neither
                        // column can be read.
                        var title = ""
                        try {
                            title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images
                                    .Media.DISPLAY_NAME))
                        } catch (ignored: Throwable) {
                            try {
                                title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images
                                        .Media.TITLE))
                            } catch (ignored: Throwable) {
                            }
                        }
                        val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images
                                .Media.SIZE))
                        // Width and height stay 0 when their columns are missing or unreadable.
                        var width = 0
                        try {
                            width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
                        } catch (ignored: Throwable) {
                        }
                        var height = 0
                        try {
                            height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))
                        } catch (ignored: Throwable) {
                        }
                        // DATE_ADDED is in seconds, so it is scaled to milliseconds: 1700 seconds
                        // gives Date(1700000). When both reads fail, the current time is used.
                        var date: Date = try {
                            Date(TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))))
                        } catch (e: Throwable) {
                            try {
                                Date(TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))))
                            } catch (ignore: Throwable) {
                                Date()
                            }
                        }
                        // The second argument 1 marks an image; the video branch passes 2, along
                        // with its duration and thumbnail path.
                        return MediaItem(id, 1, title, date, uri, width, height, path, 0, null, size)
                    } else {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                        val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media
                                .DATA))
                        var title = ""
                        try {
                            title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video
                                    .Media.DISPLAY_NAME))
                        } catch (ignored: Throwable) {
                            try {
                                title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video
                                        .Media.TITLE))
                            } catch (ignored: Throwable) {
                            }
                        }
                        // A missing or unreadable duration is taken as 0.
                        val duration: Long = try {
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        } catch (e: Throwable) {
                            0
                        }
                        val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video
                                .Media.SIZE))
                        var width = 0
                        try {
                            width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH))
                        } catch (ignored: Throwable) {
                        }
                        var height = 0
                        try {
                            height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT))
                        } catch (ignored: Throwable) {
                        }
                        var date: Date = try {
                            Date(TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndexOrThrow
                            (MediaStore.Video.Media.DATE_ADDED))))
                        } catch (e: Throwable) {
                            try {
                                Date(TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.DATA))))
                            } catch (ignore: Throwable) {
                                Date()
                            }
                        }

                        // The micro thumbnail is looked up by the row's _ID.
                        val bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, cursor.getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media._ID)).toLong(), MediaStore
                                .Images.Thumbnails
                                .MICRO_KIND, null)
                        var mPreviewCacheDir: File? = null
                        // A thumbnail directory is chosen only while external storage is mounted.
                        // It tries the external cache dir first, then the app's external files
                        // dir, then the internal cache dir.
                        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                            mPreviewCacheDir = context.externalCacheDir
                            if (mPreviewCacheDir == null) {
                                mPreviewCacheDir = context.getExternalFilesDir(null)
                            }
                            if (mPreviewCacheDir == null) mPreviewCacheDir = context.cacheDir
                        }

                        if (mPreviewCacheDir != null) {
                            // Thumbnails go into a cache subfolder, which is created on first use.
                            mPreviewCacheDir = File(mPreviewCacheDir, "cache")
                            if (!mPreviewCacheDir.exists()) mPreviewCacheDir.mkdirs()
                        }
                        // The name combines the path's hash with the current time, so picking the
                        // same video again gives a distinct file.
                        val imgFileName = " " + path.hashCode() + "_" + System.currentTimeMillis() + ".jpg"
                        val imgFile = File(mPreviewCacheDir, imgFileName)
                        // The bitmap is written as JPEG at quality 100 and then recycled; if the
                        // file cannot be opened, the error is only printed.
                        if (bitmap != null) {
                            try {
                                val os = FileOutputStream(imgFile)
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                                bitmap.recycle()
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        // sampleFrame is set to this path even when no thumbnail was returned and
                        // nothing was written.
                        val sampleFrame = imgFile.absolutePath
                        return MediaItem(id, 2, title, date, uri, width, height, path, duration, sampleFrame, size)
                    }
                }
            }
        }
        return null
    }

    /**
     * First pass: each item with an id has its entry reset to waiting with progress 0, and is
     * reported, before any upload starts.
     */
    fun uploadItems(vararg mediaItem: MediaItem) {
        if (mediaItem.isEmpty()) return
        for (item in mediaItem) {
            item.id?.also { fileTag ->
                itemFor(fileTag).let { item ->
                    // 1: waiting for upload
                    item.count = 1
                    item.index = 0
                    uploadListener?.onResult(item)
                }
            }
        }

        // Items whose isVideo() is false go to the image upload and the rest go to the video
        // upload, each group in its own coroutine. An empty group starts nothing.
        val imgItems = ArrayList<MediaItem>()
        for (item in mediaItem) {
            if (item.isVideo().not()) {
                imgItems.add(item)
            }
        }
        val images = imgItems.toTypedArray()
        if (images.isNotEmpty()) {
            // items is filled before the upload starts, because the callbacks look up the
            // MediaItem there by tag.
            viewModelScope.launch {
                synchronized(items) {
                    items.addAll(images)
                }
                images.forEach { markWaiting(it) }
                uploadImages(images)
            }
        }

        val videoItems = ArrayList<MediaItem>()
        for (item in mediaItem) {
            if (item.isVideo()) {
                videoItems.add(item)
            }
        }
        val videos = videoItems.toTypedArray()
        if (videos.isNotEmpty()) {
            viewModelScope.launch {
                synchronized(items) {
                    items.addAll(videos)
                }
                videos.forEach { markWaiting(it) }
                uploadVideos(videos)
            }
        }
    }

    /**
     * Callbacks for image uploads, which find the entry by the fileTag they receive.
     */
    val imageUploadCallback = object : UploadCallback {
        // Each progress report moves the entry to uploading and stores the progress value in
        // index.
        override fun onProgress(fileTag: String, filePath: String, progress: Int) {
            AppLog.warn("uploadImageListener: progress $progress")
            synchronized(files) {
                itemFor(fileTag)
            }.also { item ->
                // 2: uploading
                item.count = 2
                item.index = progress
                uploadListener?.onResult(item)
            }
        }

        override fun onSuccess(fileTag: String, filePath: String, url: String?) {
            AppLog.verbose("uploadImageListener: succeed")

            val item = synchronized(files) {
                itemFor(fileTag)
            }

            // 3: complete
            item.count = 3
            // The MediaItem is matched by id against the entry's name, which is the tag. With no
            // match, only the state changes.
            synchronized(items) {
                items.find {
                    it.id == item.name
                }?.also {
                    // The image success path copies uploadedUrl into uploadUrl and does not use the
                    // url argument, unlike the video path.
                    it.uploadUrl = it.uploadedUrl
                }
            }

            uploadListener?.onResult(item)
        }

        override fun onFailure(fileTag: String, filePath: String, errorMsg: String?) {
            AppLog.debug("uploadImageListener: errorMsg ${errorMsg}")
            val item = synchronized(files) {
                itemFor(fileTag)
            }

            // 4: failed
            item.count = 4

            // A failed upload leaves the MediaItem with no uploadUrl.
            synchronized(items) {
                items.find {
                    it.id == item.name
                }?.also {
                    it.uploadUrl = null
                }
            }

            uploadListener?.onResult(item)
        }

    }

    /**
     * Video uploads go through the same state steps as images; on success, the url passed in
     * becomes the MediaItem's uploadUrl.
     */
    val videoUploadCallback = object : UploadCallback {
        override fun onProgress(fileTag: String, filePath: String, progress: Int) {
            AppLog.warn("uploadVideoListener: progress $progress")
            synchronized(files) {
                itemFor(fileTag)
            }.also { item ->
                // 2: uploading
                item.count = 2
                item.index = progress
                uploadListener?.onResult(item)
            }
        }

        override fun onSuccess(fileTag: String, filePath: String, url: String?) {
            val item = synchronized(files) {
                itemFor(fileTag)
            }

            // 3: complete
            item.count = 3
            synchronized(items) {
                items.find {
                    it.id == item.name
                }?.also {
                    it.uploadUrl = url
                }
            }

            uploadListener?.onResult(item)
        }

        // As for images, a failure sets state 4 and clears uploadUrl before reporting.
        override fun onFailure(fileTag: String, filePath: String, errorMsg: String?) {
            val item = synchronized(files) {
                itemFor(fileTag)
            }

            // 4: failed
            item.count = 4
            synchronized(items) {
                items.find {
                    it.id == item.name
                }?.also {
                    it.uploadUrl = null
                }
            }

            uploadListener?.onResult(item)
        }

    }

    /** Whether location (GPS or network) is on, as the feedback reports it with the phone's state. */
    fun isLocServiceEnable(): Boolean {
        // Returns false when no context is held or the service is not a LocationManager.
        val locationManager =
            AppContextHolder.context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // Either provider being enabled counts as on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
