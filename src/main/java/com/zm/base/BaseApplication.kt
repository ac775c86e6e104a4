/*
 * Starts ARouter when the process starts and fills its route table by hand. Each path is paired
 * with the class that serves it, and route() types it as a provider or a fragment. The routes are
 * then handed over grouped by their first path segment. It also keeps the application instance in
 * app, which Kue reads for a context, so nothing may use app before onCreate has run.
 */
package com.zm.base

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.zm.king.HwAddFragment
import com.zm.king.HwDetailFragment
import com.zm.king.HwHomeFragment
import com.zm.king.HwMainFragment
import com.zm.king.MainNavigationService
import com.zm.module.mine.LoginFragment
import com.zm.module.mine.MineService
import com.zm.module.task.TaskService
import com.zm.module.task.TaskWebFragment
import com.zm.module.walk.ArticleDetailFragment

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        ARouter.init(this)
        // No annotation processor runs here, so the routes that @Route names are registered by hand, one group each.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        // Paths that share a first segment, such as /module_task/index and /module_task/page, land
        // in one group; a path repeated within a group would keep only the later entry in the map.
        listOf(
            route("/module_hw/index", HwMainFragment::class.java),
            route("/module_flavor/home", HwHomeFragment::class.java),
            route("/module_flavor/hw1", HwDetailFragment::class.java),
            route("/module_flavor/play", HwAddFragment::class.java),
            route("/module_task/index", TaskWebFragment::class.java),
            route("/module_task/page", TaskWebFragment::class.java),
            route("/module_mine/login", LoginFragment::class.java),
            route("/module_walk/article_detail_page", ArticleDetailFragment::class.java),
            route("/main/service", MainNavigationService::class.java),
            route("/task/service", TaskService::class.java),
            route("/module_mine/service", MineService::class.java)
        ).groupBy { it.group }.values.forEach { group ->
            ARouter.getInstance().addRouteGroup { atlas -> group.forEach { atlas[it.path] = it } }
        }
    }

    private fun route(path: String, destination: Class<*>): RouteMeta {
        val type = if (IProvider::class.java.isAssignableFrom(destination)) RouteType.PROVIDER else RouteType.FRAGMENT
        // The group is the text between the first two slashes: "/main/service".split("/") gives
        // ["", "main", "service"], so the group is "main". Every path must therefore start with a
        // slash and have a segment after it.
        return RouteMeta.build(type, destination, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
    }

    companion object {
        lateinit var app: BaseApplication
    }
}
