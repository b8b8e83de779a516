/*
 * Loads the bound accounts and publishes them, which is null when the reply has no data.
 */
package app.user.coroutines

import com.garlavio.user.viewmodels.ProfileViewModel

class BoundAccountsLoadTask(
    private val model: ProfileViewModel,
) {
    suspend fun execute() {
        model.boundAccounts.value = model.repository.getBoundAccounts().data
    }
}
