/*
 * Wraps the user methods of NetService in suspend functions that catch every Throwable, log it and
 * return a default result, so callers check the result object rather than handle exceptions. User
 * data flows back through saveUser, which logs the email into analytics and stores the user info
 * in AppSession and in multi-process MMKV as JSON. Signup ties these together: it records success
 * or failure events, saves the returned user and then refetches the full user info. The XxxCall
 * helpers at the end apply the same try-log-default pattern in their own classes.
 */
package app.repository

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.logging.AppLog
import app.session.AppSession
import com.garlavio.data.BaseResult
import com.garlavio.data.BindGoogleResult
import com.garlavio.data.ExceptionBaseResult
import com.garlavio.data.User
import com.garlavio.net.NetService
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class UserRepository(val service: NetService) {

    suspend fun getUserInfo(): User {
        // The request and the MMKV write in saveUser both run on the IO dispatcher; on failure
        // nothing is saved and an empty User comes back.
        return withContext(Dispatchers.IO) {
            try {
                service.getUserInfo().also {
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
        // The two checks are independent: a user with an email but an empty userId is logged into
        // analytics but not stored, and a null user does nothing.
        if (user?.data?.userInfo?.email?.isNotEmpty() == true) {
            AppLog.facade.verbose("sensors_login when register or login email ${user.data?.userInfo?.email}")
            SensorsDataAPI.sharedInstance().login(user.data?.userInfo?.email)
        }
        if (user?.data?.userInfo?.userId?.isNotEmpty() == true) {
            AppSession.userInfo = user.data?.userInfo
            // Multi-process mode lets other processes read the same stored user; the value is the
            // Gson JSON of AppSession.userInfo under the key "user".
            val mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
            mmkv.putString("user", Gson().toJson(AppSession.userInfo))
        }
    }

    /**
     * 绑定谷歌账号
     */
    suspend fun bindGoogle(params: JSONObject): BindGoogleResult {
        return try {
            service.bindGoogle(params)
        } catch (e: Throwable) {
            AppLog.error(e, "devlog...bindGoogle error")
            BindGoogleResult()
        }
    }

    /**
     * 校验邮箱验证码
     * 注册（自动登录）
     */
    suspend fun signupVerifyCode(params: JSONObject): User {
        return try {
            val response =  service.signupVerifyCode(params)
            // A non-success response is returned as is, after a Register_fail event carrying the
            // server message or an empty reason; nothing is saved.
            if (!response.isSucceed()) {
                val bundle = Bundle()
                bundle.putString("register_type", "Email")
                bundle.putString("fail_reason", response.msg ?: "")
                AnalyticsTracker.logEvent("Register_fail", bundle)
                return response
            }
            saveUser(response)
            // Refetches and saves the full profile over what saveUser just stored. Its result is
            // dropped and it catches its own errors, so a failed refetch still ends in
            // Register_success and returns response.
            getUserInfo()
            val bundle = Bundle()
            bundle.putString("register_type", "Email")
            AnalyticsTracker.logEvent("Register_success", bundle)
            response
        } catch (e: Throwable) {
            AppLog.error(e, "devlog...signup verify code error")
            User()
        }
    }

    /**
     * 1.准备更换邮箱（获取验证码）
     */
    suspend fun changeEmailPrepare(params: JSONObject): BaseResult {
        return try {
            service.changeEmailPrepare(params)
        } catch (e: Throwable) {
            AppLog.error(e, "devlog...changeEmailPrepare error")
            // Failures here return ExceptionBaseResult rather than the plain BaseResult that
            // feedback returns.
            ExceptionBaseResult()
        }
    }

    /**
     * 2.更换邮箱验证验证码
     */
    suspend fun changeEmailVerifyCode(params: JSONObject): BaseResult {
        return try {
            service.changeEmailVerifyCode(params)
        } catch (e: Throwable) {
            AppLog.error(e, "devlog...changeEmailVerifyCode error")
            ExceptionBaseResult()
        }
    }

    /**
     * 修改密码
     */
    suspend fun changePassword(params: JSONObject): BaseResult {
        return try {
            service.changePassword(params)
        } catch (e: Throwable) {
            AppLog.error(e, "devlog...changePassword error")
            ExceptionBaseResult()
        }
    }

    /**
     * 校验邮箱验证码
     */
    suspend fun checkVerifyCode(params: JSONObject): BaseResult {
        return try {
            service.checkVerifyCode(params)
        } catch (e: Throwable) {
            AppLog.error(e, "devlog...checkVerifyCode error")
            ExceptionBaseResult()
        }
    }

    /**
     * 修改用户信息
     */
    suspend fun editUserInfo(params: JSONObject): User {
        return try {
            service.editUserInfo(params)
        } catch (e: Throwable) {
            AppLog.error(e, "devlog...editUserInfo error")
            User()
        }
    }

    /**
     * 反馈上传
     */
    suspend fun feedback(params: JSONObject): BaseResult {
        return try {
            service.feedback(params)
        } catch (e: Throwable) {
            AppLog.error(e, "devlog...feedback error")
            BaseResult()
        }
    }

    // The calls the view models and tasks make under these names; each one runs its XxxCall.

    suspend fun getAppKeys() = GetAppKeysCall(this)()

    /**
     * Each helper builds a new call object per request, passing this so the call reaches service;
     * nothing is kept between calls.
     */
    suspend fun getBoundAccounts() = GetBoundAccountsCall(this)()

    suspend fun requestSigninEmailCode(body: JSONObject) = RequestSigninEmailCodeCall(this, body)()

    suspend fun requestSigninPhoneCode(body: JSONObject) = RequestSigninPhoneCodeCall(this, body)()

    suspend fun resetPasswordAskSendCodeMail(body: JSONObject) = ResetPasswordAskSendCodeMailCall(this, body)()

    suspend fun resetPasswordAskSendCodePhone(body: JSONObject) = ResetPasswordAskSendCodePhoneCall(this, body)()

    suspend fun resetPasswordByPhone(body: JSONObject) = ResetPasswordByPhoneCall(this, body)()

    suspend fun resetPassword(body: JSONObject) = ResetPasswordCall(this, body)()

    suspend fun feedbackNoLogin(body: JSONObject) = FeedbackNoLoginCall(this, body)()
}
