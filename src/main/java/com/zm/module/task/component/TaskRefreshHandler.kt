/*
 * Bridge handler that ignores its payload and asks the task service to refresh, passing false;
 * this is the same call TaskLoginObserver makes. The page receives no reply.
 */
package com.zm.module.task.component

import common.kit.base.router.Navigator
import service.ITaskService
import wendu.webviewjavascriptbridge.WVJBWebView

class TaskRefreshHandler: WVJBWebView.WVJBHandler<Any, Any> {

    override fun handler(t: Any?, callBack: WVJBWebView.WVJBResponseCallback<Any>//收到js发送过来的数据，可以回调js
    ) {
        val taskService=Navigator.getService("/task/service") as ITaskService
        taskService.refresh(false)
    }

    companion object {
        val instance = TaskRefreshHandler()
    }
}
