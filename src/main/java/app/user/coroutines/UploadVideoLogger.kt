/*
 * Forwards upload log messages to AppLog with a video prefix, so that video upload entries stand
 * apart in the log.
 */
package app.user.coroutines

import app.logging.AppLog
import cloud.zallario.UploadLogger

// uploading video logger
class UploadVideoLogger : UploadLogger {
    override fun logInfo(msg: String) {
        AppLog.verbose("【uploadVideo】 $msg")
    }

    override fun logError(msg: String, tr: Throwable) {
        AppLog.error(tr, "【uploadVideo】 $msg")
    }
}
