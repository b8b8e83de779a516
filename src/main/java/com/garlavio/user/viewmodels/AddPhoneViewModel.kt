/*
 * Runs an add-phone prepare request on the IO dispatcher and publishes the BaseResult through
 * phoneResult. On success or rc -1005, it first saves the current time to MMKV for a resend timer.
 */
package com.garlavio.user.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import app.repository.addPhonePrepare
import com.garlavio.data.BaseResult
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.garlavio.base.viewmodel.BaseViewModel

class AddPhoneViewModel(val repository: UserRepository) : BaseViewModel() {
    @JvmField
    val phoneResult = MutableLiveData<BaseResult>()
    @JvmField
    val pendingResult = MutableLiveData<BaseResult>()

    fun addPhonePrepare(x: JSONObject) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.addPhonePrepare(x)
            }.apply {
                // -1005: a code was already sent, so the resend timer still starts
                if (isSucceed || rc == -1005) {
                    // This key differs from the email one, so the phone and email resend timers
                    // stay separate.
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                        .putLong("sent_verify_code_phone_time", System.currentTimeMillis())
                }
                // Set only after the time is stored, so an observer that starts a countdown sees
                // the new value.
                phoneResult.value = this
            }
        }
    }
}
