/*
 * Runs the sign-up and sign-in requests through UserRepository in viewModelScope coroutines and
 * hands the outcomes back either through the MutableLiveData fields or by posting a User on the
 * "signin" LiveEventBus channel. All four sign-in variants post to that one channel, and each
 * stamps its own loginType before posting: 0 for email, 1 for Facebook, 2 for Google and 3 for a
 * phone code. Successful prepare calls also record a send time in multi-process MMKV. Upload
 * progress, completion and failure all arrive on the single uploadProgress LiveData.
 */
package com.garlavio.user.viewmodels

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlavio.base.viewmodel.BaseViewModel
import com.garlavio.data.BaseResult
import com.garlavio.data.BindFacebookResult
import com.garlavio.data.BindGoogleResult
import com.garlavio.data.BoundAccountsResult
import com.garlavio.data.Region
import com.garlavio.data.User
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.logging.AppLog
import org.json.JSONObject
import app.repository.CommonRepository
import app.repository.signin
import app.repository.signinFacebook
import app.repository.signinGoogle
import app.repository.signinWithPhoneVerificationCode
import app.repository.signupPhonePrepare
import app.repository.signupPhoneVerifyCode
import app.repository.signupPrepare
import app.user.coroutines.AppKeyFetchTask
import app.repository.UserRepository
import cloud.zallario.UploadCallback

class ProfileViewModel(val repository: UserRepository, val commonRepository: CommonRepository) : BaseViewModel() {

    @JvmField
    val signupPrepareResult = MutableLiveData<BaseResult>()

    @JvmField
    var avatarPath: String? = null

    @JvmField
    val signupPhonePrepareResult = MutableLiveData<BaseResult>()

    @JvmField
    var pendingToken: String? = null

    @JvmField
    val signupUser = MutableLiveData<User>()

    @JvmField
    val isLoading = MutableLiveData<Boolean>()

    @JvmField
    val userInfo = MutableLiveData<User>()

    @JvmField
    val editInfoResult = MutableLiveData<User>()

    @JvmField
    val uploadProgress = MutableLiveData<Int>()

    @JvmField
    val boundAccounts = MutableLiveData<BoundAccountsResult.Data>()

    @JvmField
    val facebookBindResult = MutableLiveData<BindFacebookResult>()

    @JvmField
    val googleBindResult = MutableLiveData<BindGoogleResult>()

    @JvmField
    val regions = MutableLiveData<List<Region>>()

    @JvmField
    val isVerified = MutableLiveData<Boolean>()


    /**
     * Each callback hands its update to post instead of assigning uploadProgress directly, because
     * LiveData.value may only be set on the main thread.
     */
    val uploadListener = object : UploadCallback {

        override fun onProgress(fileTag: String, filePath: String, progress: Int) {
            AppLog.debug("uploadImageListener: progress $progress")
            post {
                uploadProgress.value = progress
            }
        }

        override fun onSuccess(fileTag: String, filePath: String, result: String?) {
            AppLog.verbose("uploadImageListener: succeed")
            post {
                // 101 marks a finished upload
                uploadProgress.value = 101
            }
        }

        override fun onFailure(fileTag: String, filePath: String, errorMsg: String?) {
            AppLog.verbose("uploadImageListener: errorMsg $errorMsg")
            post {
                // -1 signals failure, so observers can tell it apart from both progress values and
                // the finished marker 101.
                uploadProgress.value = -1
            }
        }
    }

    fun signupPrepare(json: JSONObject) {
        viewModelScope.launch {
            val result = repository.signupPrepare(json)
            // The timestamp is stored only when the request succeeds, in multi-process mode so
            // other processes read the same value; a failed request leaves the previous send time
            // in place.
            if (result.isSucceed) {
                val preferences =
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                preferences.putLong(
                    "sent_verify_code_time",
                    System.currentTimeMillis()
                )
            }
            // The result is published whether or not it succeeded. Because viewModelScope runs on
            // the main dispatcher, the direct assignment is allowed here.
            signupPrepareResult.value = result

        }
    }

    fun signupPhonePrepare(json: JSONObject) {
        viewModelScope.launch {
            val result = repository.signupPhonePrepare(json)
            // Same pattern as signupPrepare, but under a separate key, so the email and phone send
            // times are tracked independently.
            if (result.isSucceed) {
                val preferences =
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                preferences.putLong(
                    "sent_verify_code_phone_time",
                    System.currentTimeMillis()
                )
            }
            signupPhonePrepareResult.value = result
        }
    }

    fun signupPhoneVerifyCode(json: JSONObject) {
        viewModelScope.launch {
            val user = repository.signupPhoneVerifyCode(json)
            // Marks the user as coming from sign-up before it goes out on the shared "signin"
            // channel; loginType is left untouched here.
            user.fromSignup = true
            LiveEventBus.get<User>("signin").post(user)
        }
    }

    fun getPhoneVerifyCode(phone: String, callback: (result: BaseResult) -> Unit) {
        viewModelScope.launch {
            val json = JSONObject().apply {
                // This local shadows the parameter and adds the prefix only when it is missing:
                // "13800000000" becomes "+8613800000000", while "+8613800000000" is sent
                // unchanged.
                val phone = if (phone.startsWith("+86")) {
                    phone
                } else {
                    "+86$phone"
                }
                put("phone", phone)
            }
            val result = repository.requestSigninPhoneCode(json)
            // The callback runs inside the coroutine on the main dispatcher and receives failures
            // as well as successes.
            callback(result)
        }
    }

    fun signin(json: JSONObject) {
        viewModelScope.launch {
            // Analytics for this path are always tagged "Email". A null msg is logged as an empty
            // fail_reason.
            repository.signin(json).also {
                if (it.isSucceed) {
                    AnalyticsTracker.track("Signin_success", Bundle().apply {
                        putString("register_type", "Email")
                    })
                } else {
                    AnalyticsTracker.track("Signin_fail", Bundle().apply {
                        putString("register_type", "Email")
                        putString("fail_reason", it.msg ?: "")
                    })
                }

                // The user is posted even when sign-in fails, so subscribers to "signin" must
                // check isSucceed themselves.
                it.fromSignup = false
                it.loginType = 0
                LiveEventBus.get<User>("signin").post(it)
            }


        }
    }

    fun signinFacebook(json: JSONObject) {
        viewModelScope.launch {
            repository.signinFacebook(json).also {
                // Unlike the email path, this one records no analytics and does not set
                // fromSignup.
                it.loginType = 1
                LiveEventBus.get<User>("signin").post(it)
            }


        }
    }


    fun signinGoogle(json: JSONObject) {
        viewModelScope.launch {
            repository.signinGoogle(json).also {
                it.loginType = 2
                LiveEventBus.get<User>("signin").post(it)
            }
        }
    }

    fun signinPhoneVerifyCode(json: JSONObject) {
        viewModelScope.launch {
            repository.signinWithPhoneVerificationCode(json).also {
                // loginType 3 lets subscribers tell a phone-code sign-in apart from the phone
                // sign-up path, which posts with fromSignup set instead.
                it.loginType = 3
                LiveEventBus.get<User>("signin").post(it)
            }
        }
    }

    fun fetchApiKey() {
        viewModelScope.launch {
            // The view model itself is passed to the task, and the launch ties the call to
            // viewModelScope.
            AppKeyFetchTask(this@ProfileViewModel).execute()
        }
    }

}
