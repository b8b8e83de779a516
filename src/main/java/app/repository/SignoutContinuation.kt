/*
 * Signs the user out. It logs out the analytics SDK, asks the service to sign out and records a
 * success or fail event. Then it logs out the auth manager and flushes WebView cookies. The also
 * block resets user_last_update_time and clears AppSession on every path, including after an
 * exception.
 */
package app.repository

import android.os.Bundle
import android.webkit.CookieManager
import app.analytics.AnalyticsTracker
import app.auth.AuthManagerHolder
import app.logging.AppLog
import app.services.AccountServices
import app.session.AppSession
import app.util.BundleUtils
import com.garlavio.data.BaseResult
import com.garlavio.data.ExceptionBaseResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV

suspend fun UserRepository.signout(): BaseResult {
    return try {
        SensorsDataAPI.sharedInstance().logout()
        val result = service.signout()
        if (!result.isSucceed) {
            AnalyticsTracker.track("Signout_fail", Bundle().apply {
                BundleUtils.putString(this, "fail_reason", result.msg)
                BundleUtils.putString(this, "signout_type", "exit_byself")
            })
        } else {
            AnalyticsTracker.track("Signout_success", Bundle().apply {
                BundleUtils.putString(this, "signout_type", "exit_byself")
            })
        }
        // The local logout steps run even when the server reports failure. Only a thrown exception
        // skips them.
        AuthManagerHolder.getInstance().logOut()
        CookieManager.getInstance().flush()
        AccountServices.getInstance()
        result
    } catch (e: Throwable) {
        AppLog.error(e, "boltbolt...signout error")
        ExceptionBaseResult()
    }.also {
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).putLong("user_last_update_time", 0)
        AppSession.clear()
    }
}
