/*
 * Builds a JSON help request from the email and text, phone and app details, Bluetooth and
 * location status, uploaded attachment URLs and the current device, then sends it on the IO
 * dispatcher. The repository result goes to callback only after the request returns; if it throws,
 * callback is not called.
 */
package app.user.coroutines

import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.text.TextUtils
import app.ble.DeviceManager
import app.util.BundleUtils
import media.MediaItem
import com.garlavio.data.BaseResult
import com.garlavio.user.viewmodels.FeedbackViewModel
import com.quarolio.nativelib.JaltavikConfigT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

class FeedbackNoLoginCoroutine(
    val callback: (BaseResult) -> Unit,
    val viewModel: FeedbackViewModel,
    val email: String,
    val content: String,
    val attachments: List<MediaItem>?
) {
    suspend fun invoke() {
        val repository = viewModel.repository
        val requestBody = JSONObject()
        // An empty email leaves the key out entirely.
        if (!TextUtils.isEmpty(email)) {
            requestBody.put("email", email)
        }
        requestBody.put("type", "HELP")
        requestBody.put("feedbackContent", content)

        requestBody.put("phoneBrand", Build.BRAND)
        requestBody.put("phoneModel", Build.MODEL)
        requestBody.put("systemVersion", Build.VERSION.RELEASE)

        requestBody.put("appVersion", "1.3.0")
        requestBody.put("country", Locale.getDefault().country)

        requestBody.put("bluetoothStatus", BluetoothAdapter.getDefaultAdapter().isEnabled)
        requestBody.put("gpsStatus", viewModel.isLocServiceEnable())

        // Joins non-empty upload URLs with '|' and drops the trailing separator, so URLs a, empty,
        // b give "a|b"; if none are non-empty, urls is not sent.
        if (attachments != null && attachments.size > 0) {
            val sb = StringBuffer()
            val iterator = attachments.iterator()
            while (iterator.hasNext()) {
                val url = iterator.next().uploadUrl
                if (!TextUtils.isEmpty(url)) {
                    sb.append(url).append("|")
                }
            }
            if (sb.isNotEmpty()) sb.substring(0, sb.length - 1).also { requestBody.put("urls", it) }
        }

        // Device fields are added only when a device is current; deviceMode uses the device info
        // name, else a fixed label by device type, else an empty string.
        DeviceManager.currentDevice?.also { it ->
            val deviceMode = it.deviceInfo?.name ?: if (it.isEarbuds) {
                "Example Earphones"
            } else {
                if (it.isSoundbar) {
                    "Example Home Speaker"
                } else {
                    ""
                }
            }
            requestBody.put("deviceMode", deviceMode)
            // With no device info this puts null, which JSONObject treats as removing the key.
            requestBody.put("lastConnectTime", it.deviceInfo?.connectedTime)

            val config = DeviceManager.getServer(it)?.config
            // A serial number is sent only for an JaltavikConfigT config. Its bytes are decoded as
            // text as UTF-8.
            if (config is JaltavikConfigT) {
                val serialNum = BundleUtils.decodeNameBytes(config.serialNum)
                requestBody.put("deviceSerialNumber", String(serialNum, Charsets.UTF_8))
            }
        }

        val result = withContext(Dispatchers.IO) { repository.feedbackNoLogin(requestBody) }
        callback.invoke(result)
    }
}
