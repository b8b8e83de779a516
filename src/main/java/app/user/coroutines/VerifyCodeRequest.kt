package app.user.coroutines

import app.repository.addPhoneVerifyCode
import com.garlavio.user.viewmodels.AddPhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class VerifyCodeRequest(
    val viewModel: AddPhoneViewModel,
    val requestBody: JSONObject
) {
    suspend fun invoke() {
        // pendingResult changes only once the call on the IO dispatcher returns; a thrown error leaves it as
        // it was.
        viewModel.pendingResult.value =
            withContext(Dispatchers.IO) { viewModel.repository.addPhoneVerifyCode(requestBody) }
    }
}
