/*
 * LiveData observer that asks the task service to refresh, passing false, each time the login
 * state becomes true. A false value does nothing. One shared instance is exposed.
 */
package com.zm.module.task.component

import androidx.lifecycle.Observer
import common.kit.base.router.Navigator
import service.ITaskService

class TaskLoginObserver: Observer<Boolean> {
    override fun onChanged(loggedIn: Boolean) {
        if (loggedIn) {
            val taskService=Navigator.getService("/task/service") as ITaskService
            taskService.refresh(false)
        }
    }
    companion object {
        val instance = TaskLoginObserver()
    }
}
