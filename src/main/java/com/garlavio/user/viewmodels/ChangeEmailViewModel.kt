/*
 * Runs a change-email prepare request on the IO dispatcher and sets its BaseResult on emailResult
 * from the main thread. Unlike the add flows, it saves no resend time.
 */
package com.garlavio.user.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import com.garlavio.data.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.garlavio.base.viewmodel.BaseViewModel

class ChangeEmailViewModel(val repository: UserRepository) : BaseViewModel() {
    @JvmField
    val emailResult = MutableLiveData<BaseResult>()
    @JvmField
    val pendingResult = MutableLiveData<BaseResult>()

    fun changeEmailPrepare(x: JSONObject) {
        viewModelScope.launch {
            // Each call launches a new coroutine, so overlapping calls set their results in the
            // order they finish.
            emailResult.value = withContext(Dispatchers.IO) {
                repository.changeEmailPrepare(x)
            }
        }
    }
}
