/*
 * Static helpers that keep no state of their own: checks that throw on a false condition,
 * null-tolerant equality, a walk up a Context's wrapper chain to its Application, view visibility
 * toggles, a network availability test, a permission-map test and a launcher for the web page
 * activity. Each function stands alone and, through @JvmStatic, can be called from Java as a plain
 * static method.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.net.ConnectivityManager
import android.view.View
import com.garlavio.DonnerApplication
import com.garlavio.base.page.WebViewActivity2

object Preconditions {

    @JvmStatic
    fun getColorOrNull(array: TypedArray, index: Int): Int? =
        if (array.hasValue(index)) array.getColor(index, 0) else null

    @JvmStatic
    fun areEqualNullSafe(a: Any?, b: Any?): Boolean {
        // The identity test covers two nulls, so (null, null) gives true, (null, "x") gives false,
        // and only a non-null a reaches equals.
        return if (a === b) true else if (a == null) false else a == b
    }

    @JvmStatic
    fun checkArgument(b: Boolean) {
        if (!b) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkState(b: Boolean, format: String, vararg objects: Any?) {
        if (!b) {
            // The message is formatted only when the check fails, so passing calls pay no
            // formatting cost.
            throw IllegalStateException(String.format(format, *objects))
        }
    }

    @JvmStatic
    fun findApplication(context: Context): Application {

        if (context is Application) {

            return context
        }

        var baseContext = context
        // Returns the first Application met among the successive base contexts, and stops as soon
        // as the current context is not a ContextWrapper.
        do {
            if (baseContext !is ContextWrapper) {

                break
            }

            baseContext = baseContext.baseContext
            if (baseContext is Application) {

                return baseContext
            }
        } while (true)

        throw IllegalStateException("Could not find an Application in the given context: $context")
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context != null) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // activeNetworkInfo is null when no network is active, so a null context or no active
            // network both end at false.
            val info = cm.activeNetworkInfo
            if (info != null) {

                return (info.isAvailable)
            }
        }
        return false
    }

    @JvmStatic
    fun allPermissionsGranted(permissions: Map<String, Boolean>) = permissions.values.all { it }

    @JvmStatic
    fun openWebView(url: String) {
        // Starts the page from the global application object rather than from a caller's context.
        WebViewActivity2.start(DonnerApplication.sApplication, url)
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun objectsEqual(a: Any?, b: Any?): Boolean {
        return if (a === b) true else if (a == null) false else a == b
    }

}
