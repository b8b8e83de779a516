package app.user.coroutines

import app.repository.AddEmailVerifyCodeContinuation
import com.garlavio.user.viewmodels.AddEmailViewModel
import kotlinx.coroutines.withContext
import lf.j0_2
import org.json.JSONObject

class AddEmailVerifyCodeCoroutine(
    val viewModel: AddEmailViewModel,
    val requestBody: JSONObject
) {
    suspend fun invoke() {
        // The result is assigned only after the call in j0_2.b returns; if it throws,
        // pendingResult keeps its old value.
        viewModel.pendingResult.value =
            withContext(j0_2.b, AddEmailVerifyCodeContinuation(viewModel.repository, requestBody))
    }
}
