/*
 * JavaScript bridge handler that reads a numeric code from the page's payload and passes it to the
 * mine module's service to bind a WeChat account. Nothing is sent back through callBack.
 */
package com.zm.module.task.component

import android.util.Log
import common.kit.base.router.Navigator
import service.IMineService
import wendu.webviewjavascriptbridge.WVJBWebView

class BindWxHandler : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(t: Any?, callBack: WVJBWebView.WVJBResponseCallback<Any>//收到js发送过来的数据，可以回调js
    ) {
        Log.i("BindWxTag", "t=" + t?.toString())
        var code=0;
        try {
            // A null payload becomes the text "null", which fails toInt just as any non-numeric
            // text does; code then stays 0, and "0" is what bindWx receives.
            code=t.toString().toInt()
        }catch (e:Exception){}
        val mineService=Navigator.getService("/module_mine/service") as IMineService
        mineService.bindWx(code.toString());

    }

    companion object {
        val instance = BindWxHandler()
    }
}
