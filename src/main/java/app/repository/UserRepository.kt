package app.repository

import app.logging.AppLog
import app.session.AppSession
import com.garlavio.data.User
import com.garlavio.net.NetService
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository(val service: NetService) {

    suspend fun getUserInfo(): User {
        // The request and the disk write in saveUser run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                service.getUserInfo().also {
                    // Persisted only when the request succeeds; on failure nothing is saved and an
                    // empty User is returned.
                    saveUser(it)
                }
            } catch (e: Throwable) {
                AppLog.facade.error(e, "boltbolt...getUserInfo error")
                User()
            }
        }
    }

    // Logs the user into analytics and persists the user info when present.
    fun saveUser(user: User?) {
        // Analytics login needs a non-empty email; null or empty skips it.
        if (user?.data?.userInfo?.email?.isNotEmpty() == true) {
            AppLog.facade.verbose("sensors_login when register or login email ${user.data?.userInfo?.email}")
            SensorsDataAPI.sharedInstance().login(user.data?.userInfo?.email)
        }
        // Session and storage update only with a non-empty user id, so a partial response keeps
        // the previous user.
        if (user?.data?.userInfo?.userId?.isNotEmpty() == true) {
            AppSession.userInfo = user.data?.userInfo
            // Multi-process mode lets other processes read the stored user.
            val mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
            mmkv.putString("user", Gson().toJson(AppSession.userInfo))
        }
    }
}
