/*
 * Loads, saves and deletes custom equalizer presets. When AppSession reports server mode, each
 * request goes to the repository; otherwise the code works on a JSON list kept in multi-process
 * MMKV under one key. getCustomBalancers publishes through equalizerListLiveData, reportEqualizer
 * answers through a callback, and deleteEqualizer and reportEqualizers suspend and return the
 * result. Repository calls run on Dispatchers.IO inside the calling coroutine. Each local save or
 * delete reads, changes and rewrites the whole stored list.
 */
package com.garlavio.jaltavik.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.decoration.BalancerListType
import com.garlavio.data.BaseResult
import com.garlavio.data.CustomEqualizerListResult
import com.quarolio.nativelib.CustomBalancer
import com.tencent.mmkv.MMKV
import app.session.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLog
import app.repository.DeviceRepository
import app.repository.reportEqualizer
import app.repository.reportEqualizerBatch
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import com.garlavio.base.viewmodel.BaseViewModel

class EqualizerViewModel(private val repository: DeviceRepository) : BaseViewModel() {
    /**
     * Holds the latest list result: the server response, a result built from local storage, or an
     * empty default result after a local failure.
     */
    val equalizerListLiveData = MutableLiveData<CustomEqualizerListResult>()

    fun getCustomBalancers() {
        viewModelScope.launch {
            // The branch is chosen anew on every call, so one call never mixes server and local
            // data.
            if (AppSession.isServerMode()) {
                val jsonObj = JSONObject()
                jsonObj.put("currentPage", 1)
                // One page of up to 1000 presets is requested, so presets past that count are not
                // loaded.
                jsonObj.put("pageSize", 1000)
                val balancerList = withContext(Dispatchers.IO) {
                    repository.getJaltaVikBalancers(json = jsonObj)
                }
                // Only presets with eqType above 5 are kept. When data is null, this line changes
                // nothing.
                balancerList.data?.list = balancerList.data?.list?.filter {
                    it.eqType.toInt() > 5
                }
                equalizerListLiveData.value = balancerList
            } else {
                // Build a successful result from the locally stored equalizers
                try {
                    val result = CustomEqualizerListResult().also {
                        // rc is declared on the result's superclass, so it is set to 1 through
                        // reflection, the value deleteEqualizer assigns directly.
                        it::class.java.superclass.getDeclaredField("rc").also {
                            it.isAccessible = true
                        }.set(it, 1)
                        it.data = CustomEqualizerListResult.Data()
                        it.data?.list = try {
                            val kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                            val eqStr = kv.getString("dobuds_one_eq", null)
                            val gson = Gson()
                            val type = BalancerListType().type
                            // A missing key gives a null string, which Gson turns into null, so
                            // the elvis yields an empty list.
                            gson.fromJson<List<CustomBalancer>>(eqStr, type) ?: ArrayList()
                        } catch (e: Throwable) {
                            AppLog.catchThrowable(e)
                            ArrayList()
                        }
                    }
                    equalizerListLiveData.value = result
                } catch (e: Throwable) {
                    // Any failure while building the result still publishes a default result, so
                    // observers always receive a value.
                    equalizerListLiveData.value = CustomEqualizerListResult()
                    AppLog.catchThrowable(e)
                }
            }
        }
    }

    fun reportEqualizer(customBalancer: CustomBalancer, callback: (result: BaseResult) -> Unit) {
        viewModelScope.launch {
            if (AppSession.isServerMode()) {
                val jsonObj = JSONObject()
                jsonObj.put("eqType", customBalancer.eqType)
                jsonObj.put("eqName", customBalancer.eqName)
                jsonObj.put("ear100", customBalancer.ear100)
                jsonObj.put("ear200", customBalancer.ear200)
                jsonObj.put("ear400", customBalancer.ear400)
                jsonObj.put("ear800", customBalancer.ear800)
                jsonObj.put("ear1600", customBalancer.ear1600)
                jsonObj.put("ear3200", customBalancer.ear3200)
                jsonObj.put("ear6400", customBalancer.ear6400)
                jsonObj.put("ear12800", customBalancer.ear12800)
                // eqId is sent only when it is non-empty, so a blank id reaches the server without
                // an id field.
                if (!TextUtils.isEmpty(customBalancer.eqId)) {
                    jsonObj.put("eqId", customBalancer.eqId)
                }
                val balancerResult = withContext(Dispatchers.IO) {
                    repository.reportEqualizer(json = jsonObj)
                }
                callback.invoke(balancerResult)
            } else {
                try {
                    // Local saves accept only eqType 6 and above, matching the list filter. A
                    // lower type, or an eqType that fails to parse, gets a default BaseResult and
                    // nothing is stored.
                    if (customBalancer.eqType.toInt() < 6) {
                        callback.invoke(BaseResult())
                        return@launch
                    }
                } catch (e: Throwable) {
                    callback.invoke(BaseResult())
                    AppLog.catchThrowable(e)
                    return@launch
                }
                val balancers = try {
                    val kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                    val eqStr = kv.getString("dobuds_one_eq", null)
                    val gson = Gson()
                    val type = BalancerListType().type
                    gson.fromJson<MutableList<CustomBalancer>>(
                        eqStr,
                        type
                    ) ?: ArrayList()
                } catch (e: Throwable) {
                    AppLog.catchThrowable(e)
                    ArrayList<CustomBalancer>()
                }
                // A known id replaces the stored preset at the same index, which keeps the list
                // order. An id that is not found leaves the list as it is, but the list is still
                // rewritten and reported with rc 1.
                if (!TextUtils.isEmpty(customBalancer.eqId)) {
                    val index = balancers.indexOfFirst { it.eqId == customBalancer.eqId }
                    if (index >= 0) {
                        balancers.removeAt(index)
                        balancers.add(index, customBalancer)
                    }
                } else {
                    // New local equalizers get an id below the smallest stored one
                    customBalancer.eqId = ((balancers.map {
                        it.eqId?.toInt() ?: 0
                    }.minOrNull() ?: 0) - 1).toString()
                    balancers.add(0, customBalancer)
                }
                // The whole list is serialized and written back under the same key that every
                // reader uses.
                val kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                val gson = Gson()
                val eqStr = gson.toJson(balancers)
                kv.putString("dobuds_one_eq", eqStr)
                try {
                    callback.invoke(BaseResult().also {
                        // BaseResult declares rc itself, so the field is looked up on the class
                        // and not on its superclass.
                        it::class.java.getDeclaredField("rc").also {
                            it.isAccessible = true
                        }.set(it, 1)
                    })
                } catch (e: Throwable) {
                    callback.invoke(BaseResult())
                }
            }
        }
    }

    /**
     * Deletes custom preset [eqId] where the presets are kept: on the server for a signed-in
     * user, else from the list stored on this phone.
     */
    suspend fun deleteEqualizer(eqId: String): BaseResult {
        // The server result is returned unchanged.
        if (AppSession.isServerMode()) {
            val jsonObj = JSONObject()
            jsonObj.put("eqId", eqId)
            return withContext(Dispatchers.IO) {
                repository.deleteEqualizer(jsonObj)
            }
        }
        val kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        val gson = Gson()
        // A missing key parses to null and becomes an empty list, so a delete with nothing stored
        // writes an empty list.
        val balancers = gson.fromJson<MutableList<CustomBalancer>>(
            kv.getString("dobuds_one_eq", null),
            BalancerListType().type
        ) ?: ArrayList()
        // Every entry with a matching id is removed. When none matches, the list is rewritten
        // unchanged and rc 1 is still returned.
        balancers.removeAll { it.eqId == eqId }
        kv.putString("dobuds_one_eq", gson.toJson(balancers))
        return BaseResult().also { it.rc = 1 }
    }

    /**
     * Uploads the presets kept on this phone to the signed-in account in one call, as new
     * presets (their local ids are not sent): body {"list": [{eqType, eqName, ear100..ear12800}]}.
     */
    suspend fun reportEqualizers(balancers: List<CustomBalancer>): BaseResult {
        // Each preset becomes one object in the array, in the order of balancers. An empty input
        // sends an empty list.
        val list = JSONArray()
        for (customBalancer in balancers) {
            val jsonObj = JSONObject()
            jsonObj.put("eqType", customBalancer.eqType)
            jsonObj.put("eqName", customBalancer.eqName)
            jsonObj.put("ear100", customBalancer.ear100)
            jsonObj.put("ear200", customBalancer.ear200)
            jsonObj.put("ear400", customBalancer.ear400)
            jsonObj.put("ear800", customBalancer.ear800)
            jsonObj.put("ear1600", customBalancer.ear1600)
            jsonObj.put("ear3200", customBalancer.ear3200)
            jsonObj.put("ear6400", customBalancer.ear6400)
            jsonObj.put("ear12800", customBalancer.ear12800)
            list.put(jsonObj)
        }
        val body = JSONObject()
        body.put("list", list)
        // The single batch request runs on Dispatchers.IO, and its result goes straight back to
        // the suspended caller.
        return withContext(Dispatchers.IO) {
            repository.reportEqualizerBatch(body)
        }
    }
}
