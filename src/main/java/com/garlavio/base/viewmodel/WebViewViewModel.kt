package com.garlavio.base.viewmodel

import app.repository.UserRepository

/**
 * The view model of the web pages (BaseWebViewActivity); it holds the user repository only.
 */
class WebViewViewModel(private val repository: UserRepository) : BaseViewModel()
