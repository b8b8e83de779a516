/*
 * Sends a password change on the IO dispatcher and sets the BaseResult on passwordResult from the
 * main thread.
 */
package com.garlavio.user.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import com.garlavio.data.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChangePasswordViewModel(private val repository: UserRepository) : ViewModel() {
    @JvmField
    val passwordResult = MutableLiveData<BaseResult>()

    fun changePassword(x: JSONObject) {
        viewModelScope.launch {
            // The coroutine is cancelled with viewModelScope when the ViewModel is cleared, and
            // then no result is set.
            passwordResult.value = withContext(Dispatchers.IO) {
                repository.changePassword(x)
            }
        }
    }
}
