package app.repository

import app.logging.AppLog
import com.garlavio.data.SoldDeviceListResult

class SoldDeviceListCall(
    private val repository: CommonRepository
) {
    /**
     * Catches every Throwable, so callers always receive a SoldDeviceListResult, empty on failure.
     */
    suspend operator fun invoke(): SoldDeviceListResult = try {
        repository.service.soldDeviceList()
    } catch (t: Throwable) {
        AppLog.error(t, "boltbolt...soldDeviceList error")
        SoldDeviceListResult()
    }
}
