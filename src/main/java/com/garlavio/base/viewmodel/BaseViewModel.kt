package com.garlavio.base.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: a main-thread post for callbacks that arrive on other threads,
 * and the paging state of list screens (the help centre's device list).
 */
open class BaseViewModel : ViewModel() {

    /**
     * Bound to the main looper, so posted blocks run on the main thread whichever thread calls
     * post.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    var hasMore = true

    /**
     * Pages count from 1, with pageSize items per page.
     */
    var currentPage = 1

    var totalPage = 1

    var pageSize = 20

    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}
