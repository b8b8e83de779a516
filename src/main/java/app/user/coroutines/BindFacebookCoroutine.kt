/*
 * Performs the Facebook binding request off the main thread, then publishes the repository's
 * result through facebookBindResult.
 */
package app.user.coroutines

import com.garlavio.user.viewmodels.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.bindFacebook
import org.json.JSONObject

suspend fun ProfileViewModel.bindFacebook(jsonObject: JSONObject) {
    facebookBindResult.value = withContext(Dispatchers.IO) {
        repository.bindFacebook(jsonObject)
    }
}
