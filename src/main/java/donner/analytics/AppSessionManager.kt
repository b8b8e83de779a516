/*
 * Keeps one lazily created session id for the process and a one-shot guard for queuing work on the
 * shared executor. Each entry point first asks ErrorReporter whether this class is disabled and
 * reports any thrown error there, so callers get null or a silent return instead of an exception.
 */
package donner.analytics

import android.hardware.SensorManager
import core.AppContextHolder
import reporting.ErrorReporter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object AppSessionManager {

    private var sessionId: String? = null

    @Volatile private var initialized = false

    private var sensorManager: SensorManager? = null

    private var listener: SensorListener? = null

    private val eventHandler: SensorEventHandler = SensorEventHandler()

    private val enabled = AtomicBoolean(true)
    private val paused = AtomicBoolean(false)

    @JvmStatic
    val sessionIdOrNull: String?
        get() = if (ErrorReporter.isDisabled(AppSessionManager::class.java)) null
        else try {
            // The id is generated on the first read and then reused, so it stays the same while
            // this object lives.
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString()
            }
            sessionId
        } catch (t: Throwable) {
            ErrorReporter.report(t, AppSessionManager::class.java)
            null
        }

    fun scheduleUpload(uploadUrl: String) {
        if (ErrorReporter.isDisabled(this)) return
        try {
            // The flag is set before queuing, so only the first call submits a task; later calls
            // return even with a different URL.
            if (initialized) return
            initialized = true

            AppContextHolder.executor().execute(trigger@{
                if (ErrorReporter.isDisabled(this)) return@trigger
            })
        } catch (t: Throwable) {
            ErrorReporter.report(t, this)
        }
    }
}
