/*
 * Fetches the bound accounts list; any thrown error is logged and an empty BoundAccountsResult is
 * returned in its place.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.BoundAccountsResult

class GetBoundAccountsCall(private val repository: UserRepository) {
    suspend operator fun invoke() = try {
        repository.service.getBoundAccounts()
    } catch (e: Throwable) {
        AppLog.facade.error(e, "boltbolt...getBoundAccounts error")
        BoundAccountsResult()
    }

}
