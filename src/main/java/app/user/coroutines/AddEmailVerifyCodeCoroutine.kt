package app.user.coroutines

import app.repository.addEmailVerifyCode
import com.garlavio.user.viewmodels.AddEmailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AddEmailVerifyCodeCoroutine(
    val viewModel: AddEmailViewModel,
    val requestBody: JSONObject
) {
    suspend fun invoke() {
        // The result is assigned only after the call on the IO dispatcher returns; if it throws,
        // pendingResult keeps its old value.
        viewModel.pendingResult.value =
            withContext(Dispatchers.IO) { viewModel.repository.addEmailVerifyCode(requestBody) }
    }
}
