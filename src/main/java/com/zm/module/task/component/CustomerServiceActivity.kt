/*
 * Shows one web address full screen in a WebView built in code; started without a "url" extra, the
 * !! throws.
 */
package com.zm.module.task.component

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** The customer service chat: the page at the "url" extra. */
class CustomerServiceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }
}
