package app.user.coroutines

import app.logging.AppLog
import v6.UploadLogger

// uploading video logger
class UploadVideoLogger : UploadLogger {
    override fun info(msg: String) {
        // The prefix marks video-upload lines in the shared log.
        AppLog.verbose("【uploadVideo】 $msg")
    }

    override fun error(msg: String, tr: Throwable) {
        AppLog.error(tr, "【uploadVideo】 $msg")
    }
}
