/*
 * Bridge handler that passes the url field of a JSON payload to Navigator.open. It replies only on
 * failure: a payload without url, a payload that is not JSON, or an open that throws all get "0".
 * A successful open sends nothing back.
 */
package com.zm.module.task.component

import common.kit.base.router.Navigator
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class UrlOpenHandler : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(t: Any?, callBack: WVJBWebView.WVJBResponseCallback<Any>//收到js发送过来的数据，可以回调js
    ) {

        try {
            val json = JSONObject(t.toString())
            if (json.has("url")) {
                Navigator.open(json.getString("url"))
            } else {
                callBack.onResult("0")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callBack.onResult("0")
        }

    }

    companion object {
        val instance = UrlOpenHandler()
    }
}
