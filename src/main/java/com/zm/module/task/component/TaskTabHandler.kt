/*
 * Bridge handler that ignores its payload and switches the main page's bottom navigation to the
 * task tab path. It does not return to the main page first and does not reply to the page.
 */
package com.zm.module.task.component

import common.kit.base.router.Navigator
import service.OnBottomNavigationSelected
import wendu.webviewjavascriptbridge.WVJBWebView

class TaskTabHandler: WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(t: Any?, callBack: WVJBWebView.WVJBResponseCallback<Any>//收到js发送过来的数据，可以回调js
    ) {

        val service= Navigator.getService("/main/service") as OnBottomNavigationSelected
        service.select("/module_task/index")


    }

    companion object {
        val instance = TaskTabHandler()
    }
}
