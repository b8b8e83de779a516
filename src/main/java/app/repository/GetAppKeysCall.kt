/*
 * Fetches app keys from the service, logging any error and returning a default AppKeys so callers
 * never see an exception.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.AppKeys

class GetAppKeysCall(private val repository: UserRepository) {
    suspend operator fun invoke() = try {
        repository.service.getAppKeys()
    } catch (e: Throwable) {
        AppLog.facade.error(e, "boltbolt...getAppKey error")
        AppKeys()
    }

}
