/*
 * Drives the home page through MainActivity under Robolectric. It covers the bottom tabs, the exit
 * on a second back press, the channel strip and its saved tab_list, the refresh link, article
 * pages, the audio rows and the add-channel page. Each click is followed by idling the main
 * looper, so queued transactions and posted work finish before the assertions.
 */
package com.zm.king

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yx.caihong.R
import com.zm.base.Kue
import com.zm.base.MainActivity
import common.media.player.MusicPlayer
import configs.preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import wendu.webviewjavascriptbridge.WVJBWebView

/** The home screen's jobs, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun <T : View> find(id: Int): T = activity.findViewById(id)

    /**
     * Reads the id by reflection from R.id, so block(4) is R.id.layout_tab4.
     */
    private fun block(number: Int): View = find(R.id::class.java.getField("layout_tab$number").getInt(null))

    private fun strip(): RecyclerView = find(R.id.tab)

    private fun clickItem(list: RecyclerView, position: Int) {
        // Measuring and laying out the list makes it bind its rows; without that,
        // findViewHolderForAdapterPosition would find no holder.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        click(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun savedTabs() = Kue.get().preferences().getString("tab_list", "")!!

    @Test
    fun bottomTabsShowTheirPages() {
        val tabs = find<RadioGroup>(R.id.rgHwMain)
        assertEquals(listOf("首页", "任务"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as RadioButton).text })
        assertTrue(strip().isShown)

        click(tabs.getChildAt(1))
        assertFalse(strip().isShown)
        // The task page is the container's second child, next to the home page.
        val taskPage = activity.findViewById<View>(R.id.flHwMain).let { (it as ViewGroup).getChildAt(1) }
        assertTrue(taskPage is WVJBWebView && taskPage.isShown)

        // Reselecting the shown tab keeps the page as it is.
        click(tabs.getChildAt(1))
        assertTrue(taskPage.isShown)
        // Two children means the reselection added no second task page.
        assertEquals(2, find<ViewGroup>(R.id.flHwMain).childCount)

        click(tabs.getChildAt(0))
        assertTrue(strip().isShown)
        assertFalse(taskPage.isShown)
    }

    @Test
    fun backTwiceLeavesTheApp() {
        activity.onBackPressed()
        // No time passes between the presses under Robolectric, so the second press counts as a
        // quick repeat and the home screen is started.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.onBackPressed()
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun channelStripSelectsATab() {
        // The default saved list already holds the channel with id 2.
        assertTrue(savedTabs().contains("\"id\":2,\"title\":\"汽车\""))
        assertTrue(block(1).isShown)

        clickItem(strip(), 1)
        // Strip position 1 shows block 4 in place of block 1, and the saved list records that
        // channel as selected at position 0.
        assertTrue(block(4).isShown)
        assertFalse(block(1).isShown)
        assertTrue(savedTabs().contains("\"title\":\"深度\",\"imgId\":0,\"position\":0,\"state\":true"))

        // Tapping the selected tab changes nothing.
        clickItem(strip(), 1)
        assertTrue(block(4).isShown)
        assertTrue(savedTabs().contains("\"title\":\"深度\",\"imgId\":0,\"position\":0,\"state\":true"))
    }

    @Test
    fun blocksFollowTheTabIdNotItsPlace() {
        // Saves a list with id 1 first and id 0 second; opening and closing the add page then
        // brings the strip to that order.
        Kue.get().preferences().edit()
            .putString("tab_list", "[{\"id\":1,\"title\":\"深度\"},{\"id\":0,\"title\":\"畅闻\"}]").commit()
        click(find(R.id.add))
        click(find(R.id.ivBack))

        clickItem(strip(), 1)
        assertTrue(block(1).isShown)
        clickItem(strip(), 0)
        // Id 0 gives block 1 and id 1 gives block 4, whatever their places; position 1 now holds
        // id 0.
        assertTrue(block(4).isShown)
        assertFalse(block(1).isShown)
    }

    @Test
    fun refreshRevealsTheNextBlocks() {
        val refresh = find<TextView>(R.id.refresh)
        click(refresh)
        assertFalse(block(1).isShown)
        // Each refresh moves one block on, from 1 to 2 to 3, and the link is hidden once block 3
        // shows.
        assertTrue(block(2).isShown)
        assertTrue(refresh.isShown)

        click(refresh)
        assertFalse(block(2).isShown)
        assertTrue(block(3).isShown)
        assertFalse(refresh.isShown)
    }

    @Test
    fun titleOpensItsArticleAndBackReturns() {
        click(block(1).findViewById(R.id.title2))
        // The article opens over the home page, which Navigator hides, so the strip stops being
        // shown.
        assertFalse(strip().isShown)
        assertEquals("为什么是《中国奇谭》？", find<TextView>(R.id.tvTitle).text)
        assertTrue(find<TextView>(R.id.detail).text.contains("中国奇谭"))

        click(find(R.id.ivBack))
        assertTrue(strip().isShown)
        // Back pops the article, so its title view is gone from the activity.
        assertNull(activity.findViewById(R.id.tvTitle))
    }

    @Test
    fun audioRowsPlayOneAtATime() {
        val urls = listOf("秋意", "岩石河流", "微风").map { "https://media.example/uploads/voices/$it.mp3" }
        // The Robolectric player needs media info for each source; here each one is 1000 ms long
        // and prepares without delay.
        urls.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(1000, 0)) }
        val player = shadowOf(MusicPlayer.getInstance().player)
        // Gives the resource id that a row's icon background was made from.
        fun icon(id: Int) = shadowOf(find<View>(id).background).createdFromResId

        click(find(R.id.ll_one))
        assertEquals(DataSource.toDataSource(urls[0]), player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertEquals(R.mipmap.home_pause, icon(R.id.iv_one))

        click(find(R.id.ll_two))
        assertEquals(DataSource.toDataSource(urls[1]), player.dataSource)
        // Starting the second row sets the first row's icon back to the start image.
        assertEquals(R.mipmap.home_start, icon(R.id.iv_one))
        assertEquals(R.mipmap.home_pause, icon(R.id.iv_two))

        click(find(R.id.ll_two))
        // Tapping the playing row again pauses it.
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
        assertEquals(R.mipmap.home_start, icon(R.id.iv_two))
    }

    @Test
    fun addedChannelShowsInTheStrip() {
        click(find(R.id.add))
        val kinds = find<RecyclerView>(R.id.addRv)
        // The add page lists five kinds before any is added.
        assertEquals(5, kinds.adapter!!.itemCount)

        clickItem(kinds, 0)
        assertNull(activity.findViewById(R.id.addRv))
        assertEquals(4, strip().adapter!!.itemCount)
        // The add page closes, the strip grows to four channels, and kind_list is saved starting
        // with id 4.
        assertTrue(Kue.get().preferences().getString("kind_list", "")!!.startsWith("[{\"id\":4,"))

        clickItem(strip(), 3)
        // The new channel at position 3 shows block 6.
        assertTrue(block(6).isShown)
    }

    @Test
    fun tipShowsWhenNoKindIsLeft() {
        Kue.get().preferences().edit().putString("kind_list", "[]").commit()
        click(find(R.id.add))
        // With an empty kind_list, the add page has no rows and shows the tip.
        assertTrue(find<View>(R.id.tip).isShown)
        assertEquals(0, find<RecyclerView>(R.id.addRv).adapter!!.itemCount)
    }
}
