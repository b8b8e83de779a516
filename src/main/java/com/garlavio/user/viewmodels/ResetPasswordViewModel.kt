/*
 * Sends the password reset requests: asking for a verification code by mail or by phone, checking
 * a phone code, and setting a new password by phone. Each method builds a JSON body in a
 * viewModelScope coroutine and runs the repository call on Dispatchers.IO. It then hands the
 * BaseResult back on the main dispatcher, through LiveData or a callback. A successful code send
 * stores its time in the multi-process MMKV store, using a different key for mail and for phone.
 * Outside overseas mode, phone numbers get a "+86" prefix; in overseas mode the body has no
 * "phone".
 */
package com.garlavio.user.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import app.repository.resetVerifyCodePhone
import com.garlavio.data.BaseResult
import com.tencent.mmkv.MMKV
import app.session.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ResetPasswordViewModel(val repository: UserRepository) : ViewModel() {
    @JvmField
    val mailCodeResult = MutableLiveData<BaseResult>()
    fun resetPasswordAskSendCodeMail(mail: String?){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            // A null or empty mail leaves out "email", but the request is still sent.
            if (!TextUtils.isEmpty(mail)) {
                jsonObject.put("email", mail)
            }
            // withContext returns to the viewModelScope main dispatcher, so setting .value below
            // is legal there.
            val resp = withContext(Dispatchers.IO) {
                repository.resetPasswordAskSendCodeMail(jsonObject)
            }
            resp.let {
                // Only a successful send updates the stored time, so a failed attempt leaves the
                // previous timestamp.
                if (it.isSucceed()) {
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                        .putLong("sent_verify_code_time", System.currentTimeMillis())
                }
                // Failures are posted too, so observers must check isSucceed themselves.
                mailCodeResult.value = it
            }
        }
    }

    @JvmField
    val verifyResult = MutableLiveData<BaseResult>()
    @JvmField
    val phoneCodeResult = MutableLiveData<BaseResult>()
    fun resetPasswordAskSendCodePhone(phone: String?){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            // In overseas mode, or when phone is empty, the body has no "phone" key at all.
            if (!AppSession.isOverseas() && !TextUtils.isEmpty(phone)) {
                // Prefix the number with the +86 country code unless it already has it
                val number = phone ?: ""
                // For example, "123" becomes "+86123", while "+86123" is left as it is.
                val accountPhone = if (!number.startsWith("+86")) {
                    "+86$number"
                } else {
                    number
                }
                jsonObject.put("phone", accountPhone)
            }
            val resp = withContext(Dispatchers.IO) {
                repository.resetPasswordAskSendCodePhone(jsonObject)
            }
            resp.let {
                if (it.isSucceed()) {
                    // The phone timestamp uses its own key, so the mail and phone timestamps never
                    // overwrite each other.
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                        .putLong("sent_verify_code_phone_time", System.currentTimeMillis())
                }
                phoneCodeResult.value = it
            }
        }
    }

    @JvmField
    val resetResult = MutableLiveData<BaseResult>()

    /**
     * The result of a reset by mailed code (ResetPasswordCoroutine); resetResult is the phone's.
     */
    @JvmField
    val loadingState = MutableLiveData<BaseResult>()
    fun resetPasswordByPhone(phone: String?, code: String?, pwd: String?) {
        viewModelScope.launch {
            val jsonObject = JSONObject()
            if (!AppSession.isOverseas() && !TextUtils.isEmpty(phone)) {
                val number = phone ?: ""
                val accountPhone = if (!number.startsWith("+86")) {
                    "+86$number"
                } else {
                    number
                }
                jsonObject.put("phone", accountPhone)
            }
            // With org.json, putting a null value removes the key, so a null code or pwd is simply
            // left out of the body.
            jsonObject.put("verificationCode", code)
            jsonObject.put("newUserPassword", pwd)
            val resp = withContext(Dispatchers.IO) {
                repository.resetPasswordByPhone(jsonObject)
            }
            resp.let {
                // Unlike the code requests, this stores no timestamp, whatever the result.
                resetResult.value = it
            }
        }
    }

    /**
     * The result goes to the callback on the main dispatcher; if the ViewModel is cleared first,
     * the coroutine is cancelled and the callback may never run.
     */
    fun resetVerifyCodePhone(phone: String?, code: String?, callback: (BaseResult) -> Unit) {
        viewModelScope.launch {
            val jsonObject = JSONObject()
            if (!AppSession.isOverseas() && !TextUtils.isEmpty(phone)) {
                val number = phone ?: ""
                val accountPhone = if (!number.startsWith("+86")) {
                    "+86$number"
                } else {
                    number
                }
                jsonObject.put("phone", accountPhone)
            }
            jsonObject.put("verificationCode", code)
            val resp = withContext(Dispatchers.IO) {
                repository.resetVerifyCodePhone(jsonObject)
            }
            resp.let {
                callback.invoke(it)
            }
        }
    }
}
