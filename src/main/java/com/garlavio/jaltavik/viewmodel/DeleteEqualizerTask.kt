package com.garlavio.jaltavik.viewmodel

import com.garlavio.data.BaseResult
import kotlinx.coroutines.CoroutineScope

/**
 * Launched in the view model's scope by the edit screen's delete: deletes preset [eqId] and hands
 * the result to [callback] on the main thread.
 */
class DeleteEqualizerTask(
    private val callback: (BaseResult) -> Unit,
    private val viewModel: EqualizerViewModel,
    private val eqId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The callback gets whatever deleteEqualizer returns, success or failure, and checks it
        // itself.
        callback(viewModel.deleteEqualizer(eqId))
    }
}
