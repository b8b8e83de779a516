package com.garlavio.jaltavik.viewmodel

import com.garlavio.data.BaseResult
import com.quarolio.nativelib.CustomBalancer
import kotlinx.coroutines.CoroutineScope

/**
 * Launched in the view model's scope when the user agrees to upload the presets kept on this
 * phone: uploads [balancers] and hands the result to [callback] on the main thread.
 */
class SyncLocalEqualizersTask(
    private val callback: (BaseResult) -> Unit,
    private val viewModel: EqualizerViewModel,
    private val balancers: List<CustomBalancer>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The callback gets the upload's result whether or not it succeeded, and decides what to
        // show itself.
        callback(viewModel.reportEqualizers(balancers))
    }
}
