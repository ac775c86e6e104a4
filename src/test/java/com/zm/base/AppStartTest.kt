/*
 * Starts MainActivity under Robolectric and drains the main looper so the queued fragment
 * transactions run. It then walks the view tree to check the two tab labels and three channel
 * labels, and renders the window to a PNG.
 */
package com.zm.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: the launcher activity shows the main page. Also prints the texts on screen and saves target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherShowsMainPageWithTabsAndChannelStrip() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fragment commits wait on the main looper; without idling, the main page would not be in
        // the tree yet.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val shown = texts(root)
        println("Texts on screen: $shown")
        val tabs = mutableListOf<String>()
        collect(root) { if (it is RadioButton) tabs.add(it.text.toString()) }
        assertEquals(listOf("首页", "任务"), tabs)
        assertTrue(shown.containsAll(listOf("畅闻", "深度", "汽车")))

        // Native graphics mode makes draw produce real pixels for the saved image.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(root: View): List<String> {
        val texts = mutableListOf<String>()
        // RadioButton extends TextView, so the tab labels are collected here too; hidden and empty
        // texts are left out.
        collect(root) { if (it is TextView && it.isShown && it.text.isNotEmpty()) texts.add(it.text.toString()) }
        return texts
    }

    private fun collect(view: View, visit: (View) -> Unit) {
        // Visits each view before its children, depth first.
        visit(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), visit) }
    }
}
