package com.garlavio.main.viewmodels

import app.session.AppSession
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started by the main page when it opens: loads the signed-in user's profile into
 * [MainViewModel.userLiveData], which the drawer header shows. Signed out, nothing is loaded.
 */
class LoadDevicesJob(private val viewModel: MainViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AppSession.isLoggedIn()) {
            val user = viewModel.userRepository.getUserInfo()
            // A failed call leaves userLiveData as it was, so the drawer header keeps showing the
            // last profile it had.
            if (user.isSucceed) {
                viewModel.userLiveData.value = user
            }
        }
    }
}
