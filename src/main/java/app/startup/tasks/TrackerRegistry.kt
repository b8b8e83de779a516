/*
 * Keeps a shared record of the app's activities by way of lifecycleCallbacks, which must be
 * registered with the Application before anything is tracked. Creation and destruction keep the
 * live activity list. Resume and pause keep a count of resumed activities. Resume and stop post a
 * background flag through a main-looper handler, which notifies listeners only when the flag
 * changes. Destroying a DonnerActivity also releases its view bindings and fragment state.
 * TrackerRegistryImpl holds the single shared instance.
 */
package app.startup.tasks

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.garlavio.DonnerApplication
import com.garlavio.base.page.DonnerActivity
import views.ViewFinder
import cleanup.ActivityCleaner
import views.ViewIdRegistry
import app.analytics.AnalyticsTracker
import app.util.BundleUtils

public class TrackerRegistry {
  public var background: Boolean = true

  public var resumedCount: Int = 0

  public val activities: ArrayList<Activity> = ArrayList<Activity>()

  public val listeners: ArrayList<BackgroundListener> = ArrayList<BackgroundListener>()

  public val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object :
      Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
      DonnerApplication.sApplication
      if (activity is DonnerActivity) {
        // Falls back to id 0 when no root view id was recorded for this activity.
        val topView = ViewIdRegistry.rootViewIds.get(activity) ?: 0
        ViewIdRegistry.unbind(activity.findViewById(topView), activity)
        for (fragment in activity.supportFragmentManager.fragments) {
          ViewFinder.releaseFragment(fragment)
        }
      }
      DonnerApplication.sApplication
      if (activity is DonnerActivity) {
        ActivityCleaner.clean(activity)
        for (it in activity.supportFragmentManager.fragments) {
          BundleUtils.clearFragmentState(it)
        }
      }
      activities.remove(activity)
      if (currentActivity == activity) {
        currentActivity = null
      }
      // Once the last live activity is destroyed, the analytics start time is reset.
      if (activities.size == 0) {
        AnalyticsTracker.startTime = 0L
      }
    }

    override fun onActivityPaused(activity: Activity) {
      // Clamped at zero so an unmatched pause cannot drive the count negative; pausing posts
      // nothing, and the state is recomputed on the following stop.
      resumedCount--
      if (resumedCount <= 0) {
        resumedCount = 0
      }
    }

    override fun onActivityResumed(activity: Activity) {
      // Example: one activity resumed gives count 1, which posts false; pause drops it to 0, and
      // the later stop posts true, flipping background.
      currentActivity = activity
      resumedCount++
      postBackgroundState()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
      postBackgroundState()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
  }

  public var currentActivity: Activity? = null

  public val handler: Handler = object :
      Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
      if (msg.what == 0x0000271A) {
        // The flag computed in postBackgroundState: true when no activity is resumed.
        val b = msg.obj as Boolean
        if (background != b) {
          background = b
          // Listeners are called on both transitions, into and out of background.
          listeners.forEach { it.onBackground() }
        }
      }
    }
  }

  // Replaces any pending state message so listeners only see the latest background state.
  private fun postBackgroundState() {
    synchronized(this) {
      val background = resumedCount <= 0
      handler.removeMessages(0x0000271A)
      val msg = handler.obtainMessage(0x0000271A, background)
      handler.sendMessage(msg)
    }
  }

  public interface BackgroundListener {
    public fun onBackground()
  }

  public object TrackerRegistryImpl {
    @SuppressLint("StaticFieldLeak")
    public val tracker: TrackerRegistry = TrackerRegistry()
  }
}
