/*
 * Bridge handler that opens the url from the page's JSON payload inside the app. Absolute urls
 * under one customer-service chat host start CustomerServiceActivity directly, and other absolute
 * urls go to the task module's page route. Anything else is treated as relative and prefixed with
 * HostConfig.webBaseUrl(). Only a payload that is not JSON gets a "0" reply.
 */
package com.zm.module.task.component

import android.content.Intent
import common.kit.base.log.Logger
import common.kit.base.router.Navigator
import env.HostConfig
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class WebViewPageHandler : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(t: Any?, callBack: WVJBWebView.WVJBResponseCallback<Any>//收到js发送过来的数据，可以回调js
    ) {

        Logger.tag("ahq").log("goWebViewPage")
        val json = try {
            JSONObject(t.toString())
        } catch (e: Throwable) {
            e.printStackTrace()
            callBack.onResult("0")
            return
        }
        // A payload without url is dropped silently, with no "0" reply as other handlers give.
        if (json.has("url")) {
            var url: String = json.getString("url")
            // startsWith("http") matches both http and https urls; a value such as "/help" fails
            // this test and becomes webBaseUrl() + "/help".
            if (url.startsWith("http")) {
                if (url.startsWith("https://ykf-webchat.7moor.com")) {
                    val intent = Intent(Navigator.context, CustomerServiceActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("no_bar", false)
                    Navigator.context?.startActivity(intent)
                } else {
                    Navigator.navigate("/module_task/page", mapOf("url" to url))
                }
            } else {
                // relative paths are resolved against the web base address
                Navigator.navigate("/module_task/page", mapOf("url" to HostConfig.webBaseUrl() + url))
            }

        }

    }

    companion object {
        val instance = WebViewPageHandler()
    }
}
