/*
 * Lists content kinds the user can still add as tabs, in a two-column grid, and moves a tapped
 * kind into the tab list. Both lists are stored as Gson JSON in the shared preferences under
 * KIND_LIST_KEY and TAB_LIST_KEY. On first visibility the fragment loads them, and seeds five
 * default kinds if the kind list was never stored. A tap removes the kind from kindList, appends
 * it to tabList, writes both lists back and navigates up.
 */
package com.zm.king

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zm.base.BaseFragment
import com.zm.base.Kue
import com.zm.king.adapter.HwAddAdapter
import com.zm.king.bean.HwTabEntity
import configs.preferences
import utils.ResUtils

@Route(path = "/module_flavor/play")
class HwAddFragment : BaseFragment() {
    private var position = 0
    /**
     * Built lazily on first access because it needs requireActivity(), which is valid only once
     * the fragment is attached.
     */
    private val adapter: HwAddAdapter by lazy { HwAddAdapter(requireActivity()) }
    private var kindList = mutableListOf<HwTabEntity>()
    private var tabList = mutableListOf<HwTabEntity>()

    companion object {
        // Preference key for the JSON array of kinds already moved into tabs; the click handler
        // rewrites it together with KIND_LIST_KEY.
        val TAB_LIST_KEY = "tab_list"
        val KIND_LIST_KEY = "kind_list"

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
           ResUtils.getLayoutRes(context, "fragment_hw_add"), container, false)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context, "ivBack"))
            ?.setOnClickListener { navController.navigateUp() }
        view?.findViewById<RecyclerView>(ResUtils.getIdRes(context, "addRv"))?.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            isNestedScrollingEnabled = false
            // Qualified with this@HwAddFragment because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@HwAddFragment.adapter
        }

        val name = listOf("星座", "美食", "科技", "生活", "健康")
        val addIcons = listOf(
            ResUtils.getBitmapRes(context, "add_icon1"),
            ResUtils.getBitmapRes(context, "add_icon2"),
            ResUtils.getBitmapRes(context, "add_icon3"),
            ResUtils.getBitmapRes(context, "add_icon4"),
            ResUtils.getBitmapRes(context, "add_icon5")
        )

        // The default "first" marks a key that was never written and triggers seeding below; an
        // emptied list is stored as "[]", not "first", so it is not reseeded.
        val json = Kue.get().preferences().getString(KIND_LIST_KEY, "first")
        val strTab = Kue.get().preferences().getString(TAB_LIST_KEY, "")
        // Gson returns null for the empty default string, so the elvis falls back to an empty
        // list.
        tabList = Gson().fromJson(strTab, object :
            TypeToken<MutableList<HwTabEntity>>() {
        }.type) as MutableList<HwTabEntity>? ?: mutableListOf()
        if (json.equals("first")) {
            for (i in 0 until 5) {
                // Ids start at 3: i = 0 gives id 3 with the first name and add_icon1, and i = 4
                // gives id 7.
                val entity = HwTabEntity(i + 3, name[i], addIcons[i], 0)
                Log.e("----------->", "--------->entity=$entity")
                kindList.add(entity)
            }
            // Saved right away so later visits deserialize the stored list instead of seeding
            // again.
            Kue.get().preferences().edit().apply {
                putString(KIND_LIST_KEY, Gson().toJson(kindList))
                apply()
            }
        } else {
            kindList =
                Gson().fromJson(json, object :
                    TypeToken<MutableList<HwTabEntity>>() {
                }.type) as MutableList<HwTabEntity>
        }
        // The tip shows only when no kind is left.
        if (kindList.size == 0) {
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "tip"))?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(ResUtils.getIdRes(context, "tip"))?.visibility = View.GONE
        }

        adapter.setList(kindList)
        adapter.itemClickListener = {
            // The kind is copied to the tab list before removeAt, which shifts later entries
            // down and would change what it.position points to.
            tabList.add(kindList[it.position])
            kindList.removeAt(it.position)
            adapter.setList(kindList)
            adapter.notifyDataSetChanged()
            Kue.get().preferences().edit().apply {
                putString(
                    KIND_LIST_KEY,
                    Gson().toJson(kindList)
                )
                apply()
            }
            Kue.get().preferences().edit().apply {
                putString(TAB_LIST_KEY, Gson().toJson(tabList))
                apply()
            }
            navController.navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
