/*
 * Base page for the app's fragments. It fills @Autowired fields from the page arguments, reports
 * the first moment the page is both resumed and not hidden, and forwards back-stack changes of its
 * activity. It also times back presses for a double-press exit.
 */
package com.zm.base

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import common.kit.base.router.Navigator

open class BaseFragment : Fragment() {

    private var firstVisible = true
    private var lastBackPress: Long? = null
    private val backStackListener = FragmentManager.OnBackStackChangedListener { onBackStackChanged() }

    /** One navigation controller, under the names the pages use. */
    val navController get() = Navigator
    val router get() = Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the arguments that Navigator.createFragment stored, so subclasses see their route
        // values from onCreate on.
        ARouter.getInstance().inject(this)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onResume() {
        super.onResume()
        checkFirstVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkFirstVisible()
    }

    private fun checkFirstVisible() {
        // Both resume and unhide call this, because a page that is hidden while resuming becomes
        // visible only on a later onHiddenChanged(false); the flag limits the callback to one run.
        if (firstVisible && isResumed && !isHidden) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    override fun onDestroy() {
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroy()
    }

    /** Runs once, when the page is first shown and not hidden. */
    open fun onFragmentFirstVisible() {}

    /** Runs when the activity's back stack changes. */
    open fun onBackStackChanged() {}

    /** True when the page has handled the back key. */
    open fun onBackPressed(): Boolean = false

    /** True on a first back press, false on a second one within two seconds. */
    fun shouldShowExitTip(): Boolean {
        val now = SystemClock.uptimeMillis()
        val last = lastBackPress
        lastBackPress = now
        // Each call records its own time: presses at 0, 1500 and 3000 ms give true, false, false,
        // because every gap is 1500 ms.
        return last == null || now - last > 2000
    }

    companion object {
        var isShowingBackHome = false
    }
}
