/*
 * Runs a stack of route-driven pages over one activity. Every call goes through context, which
 * MainActivity sets, and the !! throws while it is unset. navigate builds the page through
 * createFragment, hides the page shown before it and pushes the new one under its path, so popping
 * reveals the page below again. open, backTo and navigateUp steer that stack.
 */
package common.kit.base.router

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the app's ARouter routes: a page is shown over the current one on the activity's back stack.
 */
object Navigator {

    /** The activity that shows the pages. */
    var context: FragmentActivity? = null

    fun navigate(path: String, map: Map<String, Any?> = emptyMap()) {
        val fragment = createFragment(path, map) ?: return
        val manager = context!!.supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.lastOrNull { it.isVisible }?.let { transaction.hide(it) }
        // The back-stack entry is named by the path, which is what backTo looks up. commit runs on
        // a later pass of the main loop.
        transaction.add(android.R.id.content, fragment).addToBackStack(path).commit()
    }

    /** A route with its query, or a web address, which the task web page shows. */
    fun open(url: String) {
        if (url.startsWith("http")) {
            navigate("/module_task/page", mapOf("url" to url))
        } else {
            navigate(url.split("?")[0], parseParams(url))
        }
    }

    /** Returns to target when it is on the back stack, else to the page below them all. */
    fun backTo(target: String) {
        val manager = context!!.supportFragmentManager
        // With flags 0, the entries above the topmost one named target are popped and target
        // stays. When no entry has that name, every entry goes, leaving the page that was added
        // outside the back stack.
        if (!manager.popBackStackImmediate(target, 0)) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun navigateUp() {
        context!!.supportFragmentManager.popBackStack()
    }

    /**
     * For a provider path, ARouter returns the provider instance, creating and initialising it on
     * first use and then reusing it.
     */
    fun getService(path: String): Any? = ARouter.getInstance().build(path).navigation()

    fun parseParams(url: String): Map<String, Any> {
        val uri = Uri.parse(url)
        // Values come back decoded, one per name, all as strings: "x?a=1&b=c" gives a = "1" and b
        // = "c".
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it)!! }
    }

    /** The fragment of a page route with its arguments, null for a route of another kind. */
    fun createFragment(path: String, map: Map<String, Any?>): Fragment? {
        val postcard = ARouter.getInstance().build(path)
        map.forEach { (key, value) ->
            when (value) {
                is Int -> postcard.withInt(key, value)
                is Long -> postcard.withLong(key, value)
                else -> postcard.withString(key, value?.toString())
            }
        }
        // Fills in the destination and type from the registered routes; ARouter throws here for an
        // unknown path.
        LogisticsCenter.completion(postcard)
        if (postcard.type != RouteType.FRAGMENT) {
            return null
        }
        return (postcard.destination.getConstructor().newInstance() as Fragment).apply { arguments = postcard.extras }
    }
}
