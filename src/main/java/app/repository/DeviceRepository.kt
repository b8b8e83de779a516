package app.repository

import com.garlavio.net.NetService
import org.json.JSONObject

/**
 * The device cloud calls: connection reports and the custom equalizers kept on the server.
 */
class DeviceRepository(val service: NetService) {

    /**
     * Each call wraps its JSON body in a new call object and invokes it at once.
     */
    suspend fun getJaltaVikBalancers(json: JSONObject) = GetJaltaVikBalancersCall(this, json)()

    suspend fun uploadDeviceInfo(body: JSONObject) = DeviceConnectedReportCall(this, body)()

    suspend fun deleteEqualizer(body: JSONObject) = DeleteEqualizerCall(this, body)()
}
