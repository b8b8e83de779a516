/*
 * Loads the sold device list page by page and publishes each result through soldDeviceList. A
 * refresh asks for page 1, while a load-more asks for the page after currentPage and appends it to
 * the list already shown.
 */
package com.garlavio.user.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlavio.base.viewmodel.BaseViewModel
import com.garlavio.data.SoldDeviceListResult
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.repository.CommonRepository

class HelpCenterViewModel(private val repository: CommonRepository) : BaseViewModel() {

    @JvmField
    val soldDeviceList: MutableLiveData<SoldDeviceListResult> = MutableLiveData()

    /**
     * Example: with currentPage 2 and totalPage 3, a load-more asks for page 3. hasMore then
     * becomes false, so later load-more calls return at once, while a refresh still runs.
     */
    fun getSoldDeviceList(loadMore: Boolean) {
        // loadMore.not().not() equals loadMore itself.
        if (hasMore.not() && loadMore.not().not()) return
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("currentPage", if (loadMore.not()) 1 else currentPage + 1)
                put("pageSize", pageSize)
            }
            val result = repository.fetchSoldDeviceList(jsonObject)
            // A further page is shown after the ones already listed.
            if (loadMore) result.data?.let { it.list = soldDeviceList.value?.data?.list.orEmpty() + it.list.orEmpty() }
            // When the result has no page info, the previous paging values are kept.
            currentPage = result.page?.currentPage ?: currentPage
            totalPage = result.page?.totalPage ?: totalPage
            hasMore = currentPage < totalPage
            soldDeviceList.value = result
        }
    }
}
