/*
 * Service contracts looked up by route through ARouter. Each one is an IProvider, so ARouter calls
 * init once when it first creates the implementation.
 */
package service

import com.alibaba.android.arouter.facade.template.IProvider

/** The account module's service, at /module_mine/service. */
interface IMineService : IProvider {
    fun bindWx(code: String)
}

/** The task module's service, at /task/service. */
interface ITaskService : IProvider {
    /** Reloads the task web pages. */
    fun refresh(showLoading: Boolean)
}

/** The main page's service, at /main/service. */
interface OnBottomNavigationSelected : IProvider {
    /** Selects the bottom tab whose page route is url. */
    fun select(url: String)
}
