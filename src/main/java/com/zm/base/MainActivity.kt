/*
 * Makes itself the activity that Navigator works on each time it is created, so routes opened
 * later land in this activity's fragment manager.
 */
package com.zm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import common.kit.base.router.Navigator
import env.MainPage

/**
 * The launcher: shows the main page and hands the back key to the page on top.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigator.context = this
        // On a recreated activity the fragment manager restores the main page by itself, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, Navigator.createFragment(MainPage.target(), emptyMap())!!)
                .commit()
        }
    }

    override fun onBackPressed() {
        val top = supportFragmentManager.fragments.lastOrNull { it.isVisible } as? BaseFragment
        if (top?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }
}
