package com.zm.king

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment

import kotlin.jvm.JvmField

import magicx.ad.R

import utils.ResUtils

@Route(path = "/module_flavor/hw1")
class HwDetailFragment : BaseFragment() {

    /**
     * Filled from the route's "index" argument when injected; it stays 0 if nothing is injected.
     */
    @JvmField
    @Autowired
    var index: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResUtils.getLayoutRes(context, "fragment_hw_detail"), container, false)
    }

    /**
     * Views are filled on first visibility rather than in onCreateView, so index must be set by
     * then.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The back button hands control back to the base fragment's controller
        view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context, "ivBack"))?.setOnClickListener {
            controller.b()
        }
        Log.e("---------->", "------->index=$index")
        // index is used unchecked in both arrays, so it must be a valid position in articleTitles
        // and articles alike, or this throws.
        view?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = articleTitles[index]
        view?.findViewById<TextView>(com.yx.caihong.R.id.detail)?.text = articles[index]
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
