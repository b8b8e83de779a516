package app.logging

import android.util.Log

/**
 * Debug builds' tree: every call goes to logcat.
 */
class DebugLogTree : LogTree() {

    /**
     * The priority is one of the android.util.Log levels chosen by LogTree's call methods.
     */
    override fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag, message)
    }
}
