package app.user.coroutines

import com.garlavio.user.viewmodels.ChangeEmailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChangeEmailVerifyCodeCoroutine(
    val viewModel: ChangeEmailViewModel,
    val requestBody: JSONObject
) {
    suspend fun invoke() {
        // The result is assigned after the call on the IO dispatcher returns; if it throws, pendingResult is
        // left unchanged.
        viewModel.pendingResult.value =
            withContext(Dispatchers.IO) { viewModel.repository.changeEmailVerifyCode(requestBody) }
    }
}
