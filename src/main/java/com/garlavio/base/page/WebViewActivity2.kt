package com.garlavio.base.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.webview.WebPageFragment

/**
 * The in-app web page: hosts WebPageFragment, which loads the intent's `url` (or renders
 * `data_source` as HTML with `url` as its base) under the title bar, showing `title` when the
 * page gives none.
 */
class WebViewActivity2 : Hilt_WebViewActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBar(com.garlavio.control.R.color.bg_common)
        // Only on first creation. After recreation the fragment manager restores the fragment with
        // its arguments, and adding it again would stack a second page.
        if (savedInstanceState == null) {
            val fragment = WebPageFragment()
            fragment.arguments = Bundle().apply {
                // Extras missing from the intent go into the arguments as null.
                putString(EXTRA_URL, intent.getStringExtra(EXTRA_URL))
                putString(EXTRA_DATA_SOURCE, intent.getStringExtra(EXTRA_DATA_SOURCE))
                putString(EXTRA_TITLE, intent.getStringExtra(EXTRA_TITLE))
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_DATA_SOURCE = "data_source"
        const val EXTRA_TITLE = "title"

        /** Opens [url]; from a context that is not an activity (the application) in a new task. */
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity2::class.java)
            intent.putExtra(EXTRA_URL, url)
            // startActivity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK,
            // or it throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** Opens a link taken from a page, which may be missing; a missing link opens a blank page. */
        @JvmStatic
        fun open(context: Context, url: String?) {
            // A null link becomes the empty string.
            start(context, url ?: "")
        }
    }
}
