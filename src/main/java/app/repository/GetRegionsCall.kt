/*
 * Loads regions through the repository's service, logging errors and falling back to an empty
 * RegionsResult.
 */
package app.repository

import app.logging.AppLog
import com.garlavio.data.RegionsResult

class GetRegionsCall(private val repository: CommonRepository) {
    suspend operator fun invoke() = try {
        repository.service.getRegions()
    } catch (e: Throwable) {
        AppLog.facade.error(e, "boltbolt...getRegions error")
        RegionsResult()
    }
}
