/*
 * Inflates the main page layout and looks up its tab group and page container once.
 */
package com.zm.module_hw.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import com.zm.module_hw.R

/** View binding of fragment_hw_main. */
class FragmentHwMainBinding private constructor(val root: View) {
    val rgHwMain: RadioGroup = root.findViewById(R.id.rgHwMain)
    val flHwMain: FrameLayout = root.findViewById(R.id.flHwMain)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHwMainBinding {
            // Inflating unattached returns the layout's own root rather than the parent. The root
            // is then added by hand, which needs a non-null parent.
            val root = inflater.inflate(R.layout.fragment_hw_main, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return FragmentHwMainBinding(root)
        }
    }
}
