package app.user.coroutines

import app.repository.AddPhoneVerifyCodeContinuation
import com.garlavio.user.viewmodels.AddPhoneViewModel
import kotlinx.coroutines.withContext
import lf.j0_2
import org.json.JSONObject

class VerifyCodeRequest(
    val viewModel: AddPhoneViewModel,
    val requestBody: JSONObject
) {
    suspend fun invoke() {
        // pendingResult changes only once the call in j0_2.b returns; a thrown error leaves it as
        // it was.
        viewModel.pendingResult.value =
            withContext(j0_2.b, AddPhoneVerifyCodeContinuation(viewModel.repository, requestBody))
    }
}
