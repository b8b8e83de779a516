package com.garlavio.main.viewmodels

import donner.ui.drawer.ConnectionCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started once by the main page while the network is up: asks the cloud whether a newer app
 * version is out and hands the answer to [callback].
 */
class CheckConnectionJob(
    private val callback: ConnectionCallback,
    private val viewModel: MainViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.checkVersionUpdate()
        val info = result.data
        // The callback runs only for a successful check that has data. A failed or empty check
        // calls nothing, so the page hears no answer.
        if (result.isSucceed && info != null) {
            callback.onResult(info)
        }
    }
}
