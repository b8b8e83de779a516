/*
 * Requests app keys through the profile repository and ignores the result.
 */
package app.user.coroutines

import com.garlavio.user.viewmodels.ProfileViewModel

class AppKeyFetchTask(
    private val model: ProfileViewModel,
) {
    suspend fun execute() {
        model.repository.getAppKeys()
    }
}
