/*
 * Connects a WebView to a BaseWebViewFragment. Progress goes to the fragment's bar, and the
 * arrival of a title is passed on as the page-finished signal. A file chooser request opens an
 * image picker only when both storage permissions are granted. Otherwise it asks for those
 * permissions and returns without opening anything. A popup window becomes a throwaway WebView
 * that sends its first navigation to a new WebViewActivity2 screen. Both onShowCustomView
 * overloads hand the video view and its callback to fragment.showCustomView, and
 * fragment.exitFullscreen hides it again.
 */
package app.webview

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.logging.AppLog
import com.garlavio.base.page.BaseWebViewFragment
import com.garlavio.base.page.WebViewActivity2

class FragmentChromeClient(private val fragment: BaseWebViewFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        AppLog.verbose("onProgressChanged:$newProgress")
        // This follows the same show-on-every-progress rule as the activity client.
        if (fragment.progressBar?.visibility != View.VISIBLE) {
            fragment.progressBar?.visibility = View.VISIBLE
        }
        fragment.progressBar?.progress = newProgress
        fragment.webView?.let { _ ->
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
        AppLog.verbose("onReceivedTitle:$title")
        // onPageFinished is called when the title arrives, with the title passed in place of a
        // URL.
        fragment.onPageFinished(fragment.webView, title)
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        //判断权限
        if (ContextCompat.checkSelfPermission(
                fragment.requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                fragment.requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The callback is kept on the fragment because the chosen file comes back later,
            // through startActivityForResult under request code 10000.
            fragment.filePathCallback = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // Only images are offered, whatever accept types fileChooserParams holds.
            intent.type = "image/*"
            fragment.startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Image Chooser"
                ), 10000
            )
            // Returning true means this code now owns filePathCallback.
            return true
        }
        // Without both permissions, they are requested under code 10001. The default result of the
        // base method is returned, and no chooser is opened for this request.
        fragment.requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), 10001
        )
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    override fun getVideoLoadingProgressView(): View =
        FrameLayout(fragment.requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

    override fun onCreateWindow(
        web: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
    ): Boolean {
        AppLog.verbose("onCreateWindow")
        // The popup is created with the fragment's context and is never added to a layout.
        val newWebView = WebView(fragment.requireContext())
        val transport = resultMsg.obj as WebView.WebViewTransport
        // An empty chrome client means the popup handles no progress, title or dialog events of
        // its own.
        newWebView.webChromeClient = object : WebChromeClient() {}
        newWebView.webViewClient = object : WebViewClient() {
            // The first navigation in the popup is taken over and opened in a new WebViewActivity2
            // screen, using the URL being navigated to.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //新窗口打开连接
                WebViewActivity2.open(fragment.requireContext(), url)
                // Returning true cancels the load in the popup, so the page opens only in the new
                // screen.
                return true
            }
        }
        // Attaching the popup to the transport and sending resultMsg completes the window creation
        // that the page asked for.
        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?, callback: GeolocationPermissions.Callback
    ) {
        // The dialog and callback behave as in the activity client, with the fragment's context as
        // host.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(origin)
            .setMessage("Allow this site to access your location?")
            .setPositiveButton("Allow") { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton("Deny") { _, _ -> callback.invoke(origin, false, false) }
            .setOnCancelListener { callback.invoke(origin, false, false) }
            .show()
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        fragment.exitFullscreen()
    }

    override fun onShowCustomView(
        view: View?, requestedOrientation: Int, callback: CustomViewCallback?
    ) {
        // fragment.showCustomView runs first, and only then is the request logged and the base
        // method called.
        fragment.showCustomView(view, callback)
        AppLog.verbose("onShowCustomView requestedOrientation:$requestedOrientation")
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // The children of the video view are logged one by one, for debugging.
        if (view is ViewGroup) {
            view.children.forEach {
                AppLog.verbose("onShowCustomView:" + it.javaClass.simpleName)
            }
        }
        // focusedChild is null unless the view is a FrameLayout that has a focused child.
        var focusedChild = (view as? FrameLayout)?.focusedChild
        AppLog.verbose("onShowCustomView focusedChild:" + focusedChild?.javaClass?.simpleName)
        val orientation = fragment.requireContext().resources.configuration.orientation
        fragment.showCustomView(view, callback)
    }

}
