/*
 * Builds the task web page as a bridge-enabled WebView and registers its JavaScript handlers by
 * name. Every live page is kept in pages, so TaskService.refresh can reload them all. A page joins
 * pages when its view is made and leaves when the view is destroyed. The login observer is
 * attached to Constants.loginState as each view is built.
 */
package com.zm.module.task

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment
import com.zm.module.task.component.BindWxHandler
import com.zm.module.task.component.LoginCheckHandler
import com.zm.module.task.component.TabNavigationHandler
import com.zm.module.task.component.TaskLoginObserver
import com.zm.module.task.component.TaskRefreshHandler
import com.zm.module.task.component.TaskTabHandler
import com.zm.module.task.component.UrlOpenHandler
import com.zm.module.task.component.WebViewPageHandler
import configs.Constants
import env.HostConfig
import service.ITaskService
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * The task web page: its "url" argument, or the task centre at HostConfig.webBaseUrl(), with the bridge handlers.
 */
@Route(path = "/module_task/page")
class TaskWebFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WVJBWebView(requireContext()).apply {
            // These names are what page JavaScript calls; the same handler objects serve every
            // page.
            registerHandler("bindWx", BindWxHandler.instance)
            registerHandler("loginCheck", LoginCheckHandler.instance)
            registerHandler("tabNavigation", TabNavigationHandler.instance)
            registerHandler("taskTab", TaskTabHandler.instance)
            registerHandler("taskRefresh", TaskRefreshHandler.instance)
            registerHandler("urlOpen", UrlOpenHandler.instance)
            registerHandler("goWebViewPage", WebViewPageHandler.instance)
            Constants.loginState.observeForever(TaskLoginObserver.instance)
            pages.add(this)
            // Navigator.open passes a web address under "url"; without one, as on the main tab,
            // the base address loads.
            loadUrl(arguments?.getString("url") ?: HostConfig.webBaseUrl())
        }
    }

    override fun onDestroyView() {
        // view is the WVJBWebView returned above, the same object that was added to pages.
        pages.remove(view)
        super.onDestroyView()
    }

    companion object {
        /** The task web pages on screen. */
        val pages = mutableListOf<WebView>()
    }
}

@Route(path = "/task/service")
class TaskService : ITaskService {

    override fun init(context: Context?) {}

    override fun refresh(showLoading: Boolean) {
        // Every listed page reloads; with no page listed this does nothing.
        TaskWebFragment.pages.forEach { it.reload() }
    }
}
