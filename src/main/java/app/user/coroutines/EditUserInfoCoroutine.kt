package app.user.coroutines

import com.garlavio.user.viewmodels.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The call runs on the IO dispatcher; editInfoResult receives its result back on the caller's context.
 */
suspend fun ProfileViewModel.editUserInfo(jsonObject: JSONObject) {
    editInfoResult.value = withContext(Dispatchers.IO) {
        repository.editUserInfo(jsonObject)
    }
}
