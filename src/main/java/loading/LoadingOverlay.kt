package loading

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * The full-screen loading overlay a page puts over its content: the page adds the overlay view
 * under a generated id kept here per activity, and hide takes that view away again.
 */
object LoadingOverlay {
    /**
     * Weak keys: an activity that never called hide can still be collected.
     */
    @JvmField
    val overlayIds = WeakHashMap<Activity, Int>()

    /** Removes the activity's overlay, if it has one; the content stays as it is. */
    fun hide(activity: Activity) {
        // The id is removed first, so a second hide finds nothing and returns.
        val id = overlayIds.remove(activity) ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val overlay = content.findViewById<View>(id) ?: return
        content.removeView(overlay)
    }
}
