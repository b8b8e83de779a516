/*
 * Connects a WebView's page events to the hosting BaseWebViewActivity. Load progress drives the
 * activity's progress bar, debug label and load-progress hook. Popup requests get a new WebView,
 * which is stored in the shared viewProvider ref. Geolocation requests are answered through a
 * dialog. For fullscreen video, onShowCustomView saves the view, its callback and a holder on the
 * activity, and exitFullscreen relies on that state later.
 */
package app.webview

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import app.logging.AppLog
import app.startup.tasks.WebViewOrientation
import com.garlavio.base.page.BaseWebViewActivity
import com.garlavio.webview.DonnerWebView
import kotlin.jvm.internal.Ref

class ActivityChromeClient(
    @JvmField val activity: BaseWebViewActivity,
    @JvmField val viewProvider: Ref.ObjectRef<WebView>
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        AppLog.verbose("onProgressChanged:$newProgress")
        // Each progress report makes the bar visible again, so a bar hidden after an earlier load
        // shows again when the next load reports progress.
        if (activity.progressBar?.visibility != View.VISIBLE) {
            activity.progressBar?.visibility = View.VISIBLE
        }
        activity.progressBar?.progress = newProgress
        activity.debugInfoView?.text = view?.url
        // The hook receives the activity's own webView, not the view argument of the callback.
        activity.onLoadProgress(activity.webView, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
        AppLog.verbose("onReceivedTitle:$title")
        activity.webView?.let { _ ->
        }
    }

    override fun onCreateWindow(
        view: WebView?, isDialog: Boolean,
        isUserGesture: Boolean, resultMsg: Message
    ): Boolean {
        // Setting the transport's webView and sending resultMsg tells WebView which view hosts the
        // new window. Returning true reports that the window was created.
        val transport = resultMsg.obj as WebView.WebViewTransport
        // Every new window is served by a freshly built view, which is then handed to the provider.
        val popup = WebView(activity)
        // Each popup replaces the element held in the ref, so only the latest popup can be reached
        // through viewProvider.
        viewProvider.element = popup
        transport.webView = popup
        resultMsg.sendToTarget()
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback
    ) {
        // Allow, Deny and cancel each invoke the callback once with retain false, so the choice is
        // not remembered and the same origin can be prompted again.
        AlertDialog.Builder(activity)
            .setTitle(origin)
            .setMessage("Allow this site to access your location?")
            .setPositiveButton("Allow") { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton("Deny") { _, _ -> callback.invoke(origin, false, false) }
            .setOnCancelListener { callback.invoke(origin, false, false) }
            .show()
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // Only one custom view is shown at a time. A second request is ended at once through
        // onCustomViewHidden.
        if (activity.customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        // The holder is saved on the activity before it is attached, so exitFullscreen can find
        // it. The as? cast skips the add when the decor view is not a FrameLayout.
        val holder = BaseWebViewActivity.FullscreenHolder(activity)
        activity.fullscreenHolder = holder
        holder.addView(view, activity.layoutParams)
        (activity.window.decorView as? FrameLayout)?.addView(activity.fullscreenHolder, activity.layoutParams)
        // This saved state is what the guard above checks and what exitFullscreen undoes.
        activity.customView = view
        activity.customViewCallback = callback
        WebViewOrientation.setFullscreen(activity, false)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onHideCustomView() {
        activity.exitFullscreen()
    }

    /**
     * A blank full-size FrameLayout is shown while video is loading.
     */
    override fun getVideoLoadingProgressView(): View =
        FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

}
