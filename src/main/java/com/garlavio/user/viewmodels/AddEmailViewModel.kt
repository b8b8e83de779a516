/*
 * Runs an add-email prepare request on the IO dispatcher and publishes the BaseResult through
 * emailResult. On success or rc -1005, it first saves the current time to MMKV for a resend timer.
 */
package com.garlavio.user.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import app.repository.addEmailPrepare
import com.garlavio.data.BaseResult
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.garlavio.base.viewmodel.BaseViewModel

class AddEmailViewModel(val repository: UserRepository) : BaseViewModel() {
    @JvmField
    val emailResult = MutableLiveData<BaseResult>()
    @JvmField
    val pendingResult = MutableLiveData<BaseResult>()

    fun addEmailPrepare(x: JSONObject) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.addEmailPrepare(x)
            }.apply {
                // -1005: a code was already sent, so the resend timer still starts
                if (isSucceed || rc == -1005) {
                    // Multi-process mode shares the saved epoch-millisecond time across the app's
                    // processes.
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                        .putLong("sent_verify_code_time", System.currentTimeMillis())
                }
                // Set on the main thread only after the time is saved, so observers can read the
                // new time at once.
                emailResult.value = this
            }
        }
    }
}
