/*
 * Bridge handler that tells the page whether it may continue. It answers true when
 * Constants.needLogin() is false. Otherwise it opens the login page, forwarding the payload's
 * optional from value, and answers false.
 */
package com.zm.module.task.component

import common.kit.base.router.Navigator
import configs.Constants
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class LoginCheckHandler : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(t: Any?, callBack: WVJBWebView.WVJBResponseCallback<Any>//收到js发送过来的数据，可以回调js
    ) {
        try {
            if (!Constants.needLogin()) {
                callBack.onResult(true)
            }else{
                val json = JSONObject(t.toString())
                // If the payload has no from key, an empty string is sent to the login page.
                var from:String=""
                if(json.has("from")){
                    from=json.getString("from")
                }
                Navigator.navigate("/module_mine/login", mapOf("from" to from))
                callBack.onResult(false)
            }
        }catch (ex: Exception){
            // Payloads that are not JSON end up here and get the string "0" instead of a Boolean,
            // so the page can receive either type.
            callBack.onResult("0")
        }
    }

    companion object {
        val instance = LoginCheckHandler()
    }
}
