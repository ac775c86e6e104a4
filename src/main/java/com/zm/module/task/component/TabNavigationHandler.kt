/*
 * Bridge handler that routes a page's url request either to a bottom tab of the main page or to a
 * general route. For the listed tab paths, it first returns to the main page and then has the main
 * service select that tab. Any other url is passed to Navigator.open. A missing url or any failure
 * answers "0"; success sends no reply.
 */
package com.zm.module.task.component

import common.kit.base.router.Navigator
import env.MainPage
import org.json.JSONObject
import service.OnBottomNavigationSelected
import wendu.webviewjavascriptbridge.WVJBWebView

class TabNavigationHandler : WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(t: Any?, callBack: WVJBWebView.WVJBResponseCallback<Any>//收到js发送过来的数据，可以回调js
    ) {

        try {
            val json = JSONObject(t.toString())
            if (json.has("url")) {
                var url: String = json.getString("url")

                val service = Navigator.getService("/main/service") as OnBottomNavigationSelected

                when (url) {
                    "/module_stackroom/index",
                    "/module_mine/index",
                    "/module_task/active",
                    "/module_task/index",
                        "/module_walk/index" -> {
                        // The navigation stack is first brought back to the main page, and only
                        // then is the tab selected on it.
                        Navigator.backTo(MainPage.target())
                        service.select(url)


                    }
                    else -> Navigator.open(url)
                }

            } else {
                callBack.onResult("0")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callBack.onResult("0")
        }

    }

    companion object {
        val instance = TabNavigationHandler()
    }
}
