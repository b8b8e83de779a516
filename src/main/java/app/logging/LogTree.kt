/*
 * Routes each log call through one pipeline. Every level method passes its priority, optional
 * throwable and message to prepareLog. prepareLog builds the text and hands it, with the tag of
 * the calling class, to the subclass's log. A call whose text comes out empty is dropped before
 * log is reached.
 */
package app.logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * One destination of AppLog: formats each call and hands it to [log] with its priority and the caller's tag.
 */
abstract class LogTree {

    /** The tag of a call: the simple name of the class that called AppLog. */
    protected open fun tag(): String? = Throwable().stackTrace
        .firstOrNull { it.className.substringBefore('$') !in LOGGING_CLASSES && !it.className.startsWith("kotlin.") }
        ?.className?.substringAfterLast('.')?.substringBefore('$')

    abstract fun log(priority: Int, tag: String?, message: String)

    private companion object {
        // These names are matched against each stack frame's class with any $-suffix cut off, so
        // frames inside LogTree or AppLog are skipped when tag() looks for the caller.
        val LOGGING_CLASSES = setOf(LogTree::class.java.name, AppLog::class.java.name)
    }

    open fun verbose(message: String, vararg args: Any) = prepareLog(Log.VERBOSE, null, message, *args)

    open fun verboseThrowable(t: Throwable) = prepareLog(Log.VERBOSE, t, null)

    open fun debug(message: String, vararg args: Any) = prepareLog(Log.DEBUG, null, message, *args)

    open fun debugThrowable(t: Throwable) = prepareLog(Log.DEBUG, t, null)

    open fun info(message: String, vararg args: Any) = prepareLog(Log.INFO, null, message, *args)

    open fun warn(message: String, vararg args: Any) = prepareLog(Log.WARN, null, message, *args)

    open fun error(t: Throwable, message: String, vararg args: Any) = prepareLog(Log.ERROR, t, message, *args)

    open fun wtf(message: String, vararg args: Any) = prepareLog(Log.ASSERT, null, message, *args)

    open fun wtfThrowable(t: Throwable) = prepareLog(Log.ASSERT, t, null)

    private fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any) {
        // The message is formatted only when args are given. For example, "id %d" with args [7]
        // becomes "id 7", while "50%" with no args passes through unchanged. A null or empty
        // message yields "" even if args are present.
        var text = if (message.isNullOrEmpty()) "" else if (args.isEmpty()) message else message.format(*args)
        if (t != null) {
            // The stack trace is printed into a StringWriter, so the trace becomes the text
            // itself, or follows the message after a newline.
            val trace = StringWriter(256).also { t.printStackTrace(PrintWriter(it, false)) }.toString()
            text = if (text.isEmpty()) trace else "$text\n$trace"
        }
        // tag() runs here, at call time, so its stack walk still finds the caller's frame. An
        // empty message with no throwable logs nothing.
        if (text.isNotEmpty()) log(priority, tag(), text)
    }
}
