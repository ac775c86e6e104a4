/*
 * Hosts a bottom radio-button bar whose tabs come from three parallel resource arrays: tab_name,
 * tab_icon and fragment_name. Each index yields a button that uses the index as its id and a child
 * fragment created through navController, so a checked id indexes fragments directly. Switching
 * tabs hides every added child and shows or adds the chosen one in a single transaction. Back
 * presses are always consumed, by clearing a flag, opening the home screen or showing a toast.
 */
package com.zm.king

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment
import com.zm.module_hw.R
import com.zm.module_hw.databinding.FragmentHwMainBinding
import utils.RingUtils

@Route(path = "/module_hw/index")
class HwMainFragment : BaseFragment() {

    private lateinit var mViewBinding: FragmentHwMainBinding
    private val fragments = mutableListOf<Fragment>()
    /**
     * -1 means no tab has been shown yet; showFragment then has no previous fragment to hide.
     */
    var currentIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentHwMainBinding.inflate(inflater, container, false)
            .also { mViewBinding = it }.root
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        Handler().postDelayed({ }, 3000)
        val tabIcons = resources.obtainTypedArray(R.array.tab_icon)
        val fragmentNames = resources.getStringArray(R.array.fragment_name)
        fragments.clear()
        // The three arrays must match in length and every path must yield a fragment, or button
        // ids and fragments indices drift apart.
        for ((index, name) in resources.getStringArray(R.array.tab_name).withIndex()) {
            mViewBinding.rgHwMain.addView(AppCompatRadioButton(activity).apply {
                text = name
                id = index
                gravity = Gravity.CENTER
                textSize = 10F
                setTextColor(ContextCompat.getColorStateList(requireActivity(), R.color.navigation_color))
                buttonDrawable = null
                paint.isFakeBoldText = true
                setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(requireActivity(), tabIcons.getResourceId(index, 0)), null, null)
                layoutParams = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            })
            val map: Map<String, Any> = navController.parseParams(fragmentNames[index])
            // Only the text before "?" is the route, e.g. "/a/b?x=1" gives "/a/b"; the full string
            // goes to parseParams.
            val path = fragmentNames[index].split("?")[0]
            navController.createFragment(path, map)?.also {
                fragments.add(it)
            }
        }
        // Recycled only after the loop, since getResourceId is read for every tab.
        tabIcons.recycle()
        mViewBinding.rgHwMain.setOnCheckedChangeListener { group, checkedId ->
            showFragment(checkedId)
        }
        // Fires the change listener, so the first tab is shown through showFragment(0).
        mViewBinding.rgHwMain.check(0)
    }

    private fun showFragment(position: Int) {
        try {
            // Checking the same tab again does nothing, so the ring and the transaction run only
            // on a real change.
            if (currentIndex == position) {
                return
            }
            RingUtils.startBtnRing()
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val currentVisibleFragment = fragments[position]
            val currentHideFragment = if (currentIndex >= 0) fragments[currentIndex] else null
            // Hiding every other added child, not only the previous one, leaves exactly the target
            // visible.
            val fragmentsToHide = fragments.filter { it != currentVisibleFragment && it.isAdded }
            fragmentsToHide.forEach { transaction.hide(it) }
            currentIndex = position
            currentHideFragment?.also { transaction.hide(it) }
            if (!currentVisibleFragment.isAdded) {
                fragmentManager.beginTransaction().remove(currentVisibleFragment).commitAllowingStateLoss()
                transaction.add(mViewBinding.flHwMain.id, currentVisibleFragment)
            }
            transaction.show(currentVisibleFragment)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // When the flag is set, it is only cleared and the press is consumed.
        if (BaseFragment.isShowingBackHome) {
            BaseFragment.isShowingBackHome = false
            return true
        } else  if (!shouldShowExitTip()) {
            super.onBackPressed()
            val intent = Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // Launches the home screen with a MAIN intent in the HOME category.
            startActivity(intent);
        } else {
            val toast =
                Toast.makeText(getContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM, 0, 300)
            toast.show()
        }
        // Every branch reports the press as handled.
        return true
    }

}
