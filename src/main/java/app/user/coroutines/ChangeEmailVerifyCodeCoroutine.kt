package app.user.coroutines

import app.repository.ChangeEmailVerifyCodeContinuation
import com.garlavio.user.viewmodels.ChangeEmailViewModel
import kotlinx.coroutines.withContext
import lf.j0_2
import org.json.JSONObject

class ChangeEmailVerifyCodeCoroutine(
    val viewModel: ChangeEmailViewModel,
    val requestBody: JSONObject
) {
    suspend fun invoke() {
        // The result is assigned after the call in j0_2.b returns; if it throws, pendingResult is
        // left unchanged.
        viewModel.pendingResult.value =
            withContext(j0_2.b, ChangeEmailVerifyCodeContinuation(viewModel.repository, requestBody))
    }
}
