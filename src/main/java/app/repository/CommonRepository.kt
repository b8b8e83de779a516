package app.repository

import com.garlavio.net.NetService
import org.json.JSONObject

/**
 * The app-wide cloud calls: regions, upload URLs, the help centre's device list, the version check.
 */
class CommonRepository(val service: NetService) {

    suspend fun getRegions() = GetRegionsCall(this)()

    suspend fun getAwsS3UploadUrl(body: JSONObject) = GetAwsS3UploadUrlCall(this, body)()

    suspend fun getAwsS3UploadUrlNoAuth(body: JSONObject) = GetAwsS3UploadUrlNoAuthCall(this, body)()

    suspend fun fetchSoldDeviceList(body: JSONObject = JSONObject()) = SoldDeviceListCall(this, body)()

    suspend fun checkVersionUpdate() = CheckVersionUpdateCall(this)()
}
