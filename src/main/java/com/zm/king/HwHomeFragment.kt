/*
 * Shows a home screen with a horizontal tab strip, ten stacked content layouts, a refresh button
 * and three audio rows. onFragmentFirstVisible builds or restores the tab list from shared
 * preferences under tabListKey and hands it to tabAdapter; it then collects the ten layouts into
 * views and calls showTab. A tab click updates selectPos, saves the list again and calls showTab,
 * which switches layout visibility and rebinds the navigation clicks. onBackStackChanged reloads
 * the saved list into the adapter, and the three audio rows share one MusicPlayer instance, with
 * flags that keep at most one row marked as playing.
 */
package com.zm.king

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yx.caihong.R
import com.zm.base.BaseFragment
import com.zm.base.Kue
import com.zm.king.adapter.HwTabAdapter
import com.zm.king.bean.HwTabEntity
import common.core.base.log.Logger
import common.core.base.route.Router
import common.media.player.MusicPlayer
import configs.sharedPreferences
import utils.ResUtils

@Route(path = "/module_flavor/home")
class HwHomeFragment : BaseFragment() {

    /**
     * Rows tapped to play or pause the three clips; they are looked up in onFragmentFirstVisible
     * and stay null until then.
     */
    private var layoutOne: LinearLayout? = null
    private var layoutTwo: LinearLayout? = null
    private var layoutThree: LinearLayout? = null

    /**
     * Play/pause icons of the rows above; each shows home_pause only while its row's isPlaying
     * flag is true.
     */
    private var imageOne: AppCompatImageView? = null
    private var imageTwo: AppCompatImageView? = null
    private var imageThree: AppCompatImageView? = null

    companion object {
        /**
         * Shared-preferences key holding the tab list as Gson JSON; it is written on first
         * visibility and after every tab change.
         */
        val tabListKey = "tab_list"
        val kindListKey = "kind_list"
    }

    /**
     * Play state per audio row; each row's click handler clears the other two flags, so at most
     * one is true at a time.
     */
    private var isPlayingFirst: Boolean = false
    private var isPlayingSecond: Boolean = false
    private var isPlayingThird: Boolean = false


    /**
     * Reloads the saved list so the strip shows what was stored, including each entry's saved
     * state flag; selectPos is not changed here. Gson returns null for an empty string, so the key
     * must already have been written, which onFragmentFirstVisible does.
     */
    override fun onBackStackChanged() {
        super.onBackStackChanged()
        val tabListStr =
            Kue.getContext().sharedPreferences().getString(tabListKey, "")

        // Gson builds an ArrayList for a List type, which is why the cast to MutableList holds.
        tabList = Gson().fromJson<List<HwTabEntity>>(tabListStr, TabListBackStackType().type) as MutableList<HwTabEntity>
        Log.e("----------->", "--------->tabList=" + tabList.toString())

        tabAdapter.setList(tabList)
        tabAdapter.notifyDataSetChanged()
    }


    /**
     * Lazy, so requireActivity runs only on first use, which must happen while the fragment is
     * attached.
     */
    private val tabAdapter by lazy {
        HwTabAdapter(requireActivity()) }

    /**
     * Number of refresh taps since the id-0 tab was last shown; the values 0 and 1 pick the next
     * layout, and any higher value just hides the button.
     */
    private var refreshCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            ResUtils.getLayoutRes(
                context, "fragment_hw_home"
            ), container, false
        )
    }

    private var tabList: MutableList<HwTabEntity> = mutableListOf()
    /**
     * Index into tabList of the selected tab; it starts at 0 and is not itself saved, so every
     * first visibility reselects position 0.
     */
    private var selectPos = 0


    /**
     * Shows the layout for the tab at position and rebinds every title click to route
     * /module_flavor/hw1 with an index. tabList must hold that position, and views must already
     * hold the ten layouts, because indexes 0 to 9 are read directly: a null entry is skipped, but
     * a shorter list throws. setOnClickListener replaces the previous listener, so calling this on
     * every tab change does not stack listeners.
     */
    private fun showTab(position: Int) {


        val tabId = tabList[position].id
        // An id from 1 to 7 maps to views[id + 2], so id 3 shows views[5] and hides views[2] to
        // views[9] otherwise. Id 0 instead shows views[0] and hides views[1] and views[2]; for any
        // other id, views[0] and views[1] are handled by the block below.
        for (i in 0 until 8) {
            if (tabId == 0 && i == 0) {
                Log.e("----------->", "--------->1111")
                views[0]?.visibility = View.VISIBLE
                views[1]?.visibility = View.GONE
                views[2]?.visibility = View.GONE
            } else if (tabId == i) {
                views[i + 2]?.visibility = View.VISIBLE
                Log.e("----------->", "-----111---->views[i+2]=" + views[i + 2] + "==" + i)
            } else {
                views[i + 2]?.visibility = View.GONE
                Log.e("----------->", "-----222---->views[i+2]=" + views[i + 2] + "==" + i)
            }
        }


        Log.e("----------->", "-----3333---->" + selectPos)
        // Resetting refreshCount here restarts the reveal sequence each time the id-0 tab is
        // shown again.
        if (tabId == 0) {
            views[0]?.visibility = View.VISIBLE
            refreshCount = 0
            view?.findViewById<TextView>(R.id.refresh)
                ?.visibility = View.VISIBLE
        } else {
            // Ids other than 0 hide all three layouts of the refresh sequence and the button
            // itself.
            views[0]?.visibility = View.GONE
            views[1]?.visibility = View.GONE
            views[2]?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.refresh)
                ?.visibility = View.GONE
        }
        // The first layout's three titles map to indexes 0 to 2.
        views[0]?.findViewById<LinearLayout>(R.id.title1)
            ?.setOnClickListener {
                router.navigate("/module_flavor/hw1", mapOf("index" to 0))
            }

        views[0]?.findViewById<RelativeLayout>(R.id.title2)
            ?.setOnClickListener {
                router.navigate("/module_flavor/hw1", mapOf("index" to 1))
            }

        views[0]?.findViewById<RelativeLayout>(R.id.title3)
            ?.setOnClickListener {
                router.navigate("/module_flavor/hw1", mapOf("index" to 2))
            }
        // Each tap reveals the next of the first three layouts, then hides the button
        view?.findViewById<TextView>(R.id.refresh)?.setOnClickListener {
            // Example from a freshly shown id-0 tab: the first tap swaps views[0] for views[1],
            // and the second swaps views[1] for views[2] and hides the button, so a third tap
            // cannot normally happen.
            when (refreshCount) {
                0 -> {
                    views[0]?.visibility = View.GONE
                    views[1]?.visibility = View.VISIBLE
                }
                1 -> {
                    views[1]?.visibility = View.GONE
                    views[2]?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.refresh)
                        ?.visibility = View.GONE
                }
                else -> {
                    view?.findViewById<TextView>(R.id.refresh)
                        ?.visibility = View.GONE
                }
            }
            refreshCount++
        }

        // Second layout of the refresh sequence: its titles map to indexes 3 to 5.
        views[1]?.findViewById<LinearLayout>(R.id.title1)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 3))
        }
        views[1]?.findViewById<LinearLayout>(R.id.title2)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 4))
        }
        views[1]?.findViewById<LinearLayout>(R.id.title3)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 5))
        }

        // The third layout has a single title, looked up from a different R class, and it routes
        // index 6.
        views[2]?.findViewById<LinearLayout>(magicx.ad.R.id.title)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 6))
        }
        // From here on, each layout k from 3 to 9 routes title1, title2 and title3 to indexes 3k -
        // 2, 3k - 1 and 3k. For example, views[3] gives 7, 8 and 9, and views[9] gives 25, 26 and
        // 27.
        views[3]?.findViewById<TextView>(R.id.title1)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 7))
        }
        views[3]?.findViewById<TextView>(R.id.title2)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 8))
        }
        views[3]?.findViewById<TextView>(R.id.title3)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 9))
        }

        views[4]?.findViewById<TextView>(R.id.title1)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 10))
        }
        views[4]?.findViewById<TextView>(R.id.title2)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 11))
        }
        views[4]?.findViewById<TextView>(R.id.title3)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 12))
        }

        views[5]?.findViewById<TextView>(R.id.title1)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 13))
        }
        views[5]?.findViewById<TextView>(R.id.title2)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 14))
        }
        views[5]?.findViewById<TextView>(R.id.title3)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 15))
        }

        views[6]?.findViewById<TextView>(R.id.title1)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 16))
        }
        views[6]?.findViewById<TextView>(R.id.title2)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 17))
        }
        views[6]?.findViewById<TextView>(R.id.title3)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 18))
        }

        views[7]?.findViewById<TextView>(R.id.title1)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 19))
        }
        views[7]?.findViewById<TextView>(R.id.title2)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 20))
        }
        views[7]?.findViewById<TextView>(R.id.title3)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 21))
        }

        views[8]?.findViewById<TextView>(R.id.title1)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 22))
        }
        views[8]?.findViewById<TextView>(R.id.title2)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 23))
        }
        views[8]?.findViewById<TextView>(R.id.title3)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 24))
        }

        views[9]?.findViewById<TextView>(R.id.title1)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 25))
        }
        views[9]?.findViewById<TextView>(R.id.title2)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 26))
        }
        views[9]?.findViewById<TextView>(R.id.title3)?.setOnClickListener {
            router.navigate("/module_flavor/hw1", mapOf("index" to 27))
        }

    }

    /**
     * Content layouts in the fixed order layout_tab1 to layout_tab10; showTab relies on both that
     * order and that size.
     */
    private var views: ArrayList<View?> = arrayListOf()

    fun getViews(): ArrayList<View?> {
        return views
    }

    /**
     * Replacing the list changes what showTab shows, so the new list needs at least ten entries in
     * the same order.
     */
    fun setViews(views: ArrayList<View?>) {
        this.views = views
    }

    /**
     * Wires up the whole screen once the view exists. Both tabList and views must be filled before
     * showTab runs, which is why showTab comes after all the other setup steps.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        layoutOne = view?.findViewById(R.id.ll_one)
        layoutTwo = view?.findViewById(R.id.ll_two)
        layoutThree = view?.findViewById(R.id.ll_three)

        imageOne = view?.findViewById(R.id.iv_one)
        imageTwo = view?.findViewById(R.id.iv_two)
        imageThree = view?.findViewById(R.id.iv_three)

        // Horizontal strip with nested scrolling turned off, so it does not pass scroll gestures
        // to a parent.
        view?.findViewById<RecyclerView>(
            ResUtils.getIdRes(
                context, "tab"
            )
        )?.apply {
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.isNestedScrollingEnabled = false
            this.adapter = tabAdapter
        }


        // Titles of the three default tabs, created only when nothing is saved yet.
        val tabTitles: List<String> = listOf("畅闻", "深度", "汽车")

        // Clips for the three audio rows, matched by row order.
        val playUrlList: List<String> =
            listOf(
                "https://media.example/uploads/voices/秋意.mp3",
                "https://media.example/uploads/voices/岩石河流.mp3",
                "https://media.example/uploads/voices/微风.mp3"
            )

        val tabListStr =
            Kue.getContext().sharedPreferences().getString(tabListKey, "")
        // Nothing saved yet: build three tabs from the titles, mark the one at selectPos and save
        // them.
        if (tabListStr == "") {
            for (i in 0..2) {
                // Each default entity gets its loop index as the first argument and zero for the
                // last two.
                val entity = HwTabEntity(i, tabTitles[i], 0, 0)
                if (i == selectPos) {
                    entity.state = true
                }
                Log.e("----------->", "--------->entity=" + entity.toString())
                tabList.add(entity)
            }

            val preferences = Kue.getContext().sharedPreferences()
            with(preferences.edit()) {
                putString(tabListKey, Gson().toJson(tabList))
                apply()
            }

        } else {
            // A list was saved: keep it, but move the state flag to selectPos so exactly one entry
            // is marked, then save it back.
            tabList = Gson().fromJson<List<HwTabEntity>>(tabListStr, TabListFirstVisibleType().type) as MutableList<HwTabEntity>
            for (o in 0 until tabList.size) {
                tabList[o].state = (o == selectPos)
            }

            val preferences = Kue.getContext().sharedPreferences()
            with(preferences.edit()) {
                putString(tabListKey, Gson().toJson(tabList))
                apply()
            }
        }

        tabAdapter.setList(tabList)


        // Tapping the already selected tab does nothing. Otherwise the flag moves from the old
        // position to the new one; for example, going from 0 to 2 clears entry 0 and sets entry 2.
        // The list is then saved, the content is switched and the strip is redrawn.
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            Log.e("----------->", "--------->position=" + position + ", selectPos = " + selectPos)
            if (position != selectPos) {
                tabList[position].state = true
                tabList[selectPos].state = false
                selectPos = position

                val preferences = Kue.getContext().sharedPreferences()
                with(preferences.edit()) {
                    putString(tabListKey, Gson().toJson(tabList))
                    apply()
                }

                showTab(selectPos)
                adapter.notifyDataSetChanged()
            }
        }

        // The add button opens the play route through the shared AddClickListener.
        view?.findViewById<ImageView>(ResUtils.getIdRes(context, "add"))?.setOnClickListener(
            AddClickListener
        )

        // The order here defines the indexes showTab uses, from views[0] for layout_tab1 to
        // views[9] for layout_tab10. The list is appended to, not replaced.
        views.add(view?.findViewById(R.id.layout_tab1))
        views.add(view?.findViewById(R.id.layout_tab2))
        views.add(view?.findViewById(R.id.layout_tab3))
        views.add(view?.findViewById(R.id.layout_tab4))
        views.add(view?.findViewById(R.id.layout_tab5))
        views.add(view?.findViewById(R.id.layout_tab6))
        views.add(view?.findViewById(R.id.layout_tab7))
        views.add(view?.findViewById(R.id.layout_tab8))
        views.add(view?.findViewById(R.id.layout_tab9))
        views.add(view?.findViewById(R.id.layout_tab10))


        showTab(selectPos)

        // Toggles clip 0: it pauses if this row is marked playing and otherwise starts the clip,
        // then marks the other two rows stopped. Example: tap row one, then row two. Row two's
        // click starts clip 1 and resets row one's flag and icon, so a later tap on row one starts
        // clip 0 again instead of pausing.
        layoutOne?.setOnClickListener {
            if (isPlayingFirst) {
                Logger.d("测试", "==isPlaying")
                isPlayingFirst = false
                MusicPlayer.getInstance().pause()
                imageOne?.setBackgroundResource(R.mipmap.home_start)
            } else {
                Logger.d("测试", "==playMusicByUrl")
                isPlayingFirst = true
                MusicPlayer.getInstance()
                    .playMusicByUrl(playUrlList[0])
                imageOne?.setBackgroundResource(R.mipmap.home_pause)
            }
            isPlayingSecond = false
            isPlayingThird = false
            imageTwo?.setBackgroundResource(R.mipmap.home_start)
            imageThree?.setBackgroundResource(R.mipmap.home_start)
        }

        // Same toggle for clip 1; it clears rows one and three.
        layoutTwo?.setOnClickListener {
            if (isPlayingSecond) {
                isPlayingSecond = false
                MusicPlayer.getInstance().pause()
                imageTwo?.setBackgroundResource(R.mipmap.home_start)
            } else {
                isPlayingSecond = true
                MusicPlayer.getInstance()
                    .playMusicByUrl(playUrlList[1])
                imageTwo?.setBackgroundResource(R.mipmap.home_pause)
            }
            isPlayingFirst = false
            isPlayingThird = false
            imageOne?.setBackgroundResource(R.mipmap.home_start)
            imageThree?.setBackgroundResource(R.mipmap.home_start)
        }

        // Same toggle for clip 2; it clears rows one and two.
        layoutThree?.setOnClickListener {
            if (isPlayingThird) {
                isPlayingThird = false
                MusicPlayer.getInstance().pause()
                imageThree?.setBackgroundResource(R.mipmap.home_start)
            } else {
                isPlayingThird = true
                MusicPlayer.getInstance()
                    .playMusicByUrl(playUrlList[2])
                imageThree?.setBackgroundResource(R.mipmap.home_pause)
            }
            isPlayingFirst = false
            isPlayingSecond = false
            imageOne?.setBackgroundResource(R.mipmap.home_start)
            imageTwo?.setBackgroundResource(R.mipmap.home_start)
        }

    }

    /**
     * A stateless singleton, so the one instance serves as the add button's listener.
     */
    private object AddClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            Router.navigate("/module_flavor/play")
        }
    }

    /**
     * These subclasses capture List<HwTabEntity> for Gson, which a plain List class cannot carry
     * because of type erasure; the two are interchangeable.
     */
    class TabListBackStackType : TypeToken<List<HwTabEntity>>()

    class TabListFirstVisibleType : TypeToken<List<HwTabEntity>>()

    /**
     * Only defers to the base class; the cached rows, icons and views are kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
