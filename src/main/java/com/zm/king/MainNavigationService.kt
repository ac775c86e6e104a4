/*
 * Selects a bottom tab by route. The route is looked up among the main page's fragment_name
 * entries, and the position of the matching entry picks the radio button.
 */
package com.zm.king

import android.content.Context
import android.widget.RadioGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.module_hw.R
import common.kit.base.router.Navigator
import service.OnBottomNavigationSelected

@Route(path = "/main/service")
class MainNavigationService : OnBottomNavigationSelected {

    override fun init(context: Context?) {}

    override fun select(url: String) {
        val activity = Navigator.context!!
        // Entries are compared without their query, so an entry "/a?x=1" matches url "/a".
        // RadioGroup.check takes a view id, so each button's position and id must agree.
        val index = activity.resources.getStringArray(R.array.fragment_name).indexOfFirst { it.split("?")[0] == url }
        if (index >= 0) {
            activity.findViewById<RadioGroup>(R.id.rgHwMain).check(index)
        }
    }
}
