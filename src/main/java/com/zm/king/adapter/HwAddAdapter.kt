/*
 * Shows each HwTabEntity as a row with its image and title, finding the row layout and view ids by
 * name through ResUtils at runtime. When a row is tapped, the row's current adapter position is
 * written onto the item, and the item is then passed to itemClickListener.
 */
package com.zm.king.adapter

import android.content.Context
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.king.bean.HwTabEntity
import utils.ResUtils

class HwAddAdapter(context: Context) : BaseQuickAdapter<HwTabEntity, BaseViewHolder>(ResUtils.getLayoutRes(context, "item_hw_add")) {
    /**
     * The default is a no-op, so taps made before a listener is assigned do nothing.
     */
    var itemClickListener: (HwTabEntity) -> Unit = {}

    override fun convert(holder: BaseViewHolder, item: HwTabEntity) {
            holder.getView<AppCompatImageView>(ResUtils.getIdRes(context, "ivItemHome")).setImageResource(item.imgId)
            holder.getView<AppCompatTextView>(ResUtils.getIdRes(context, "tv_title")).text = item.title
            holder.getView<RelativeLayout>(ResUtils.getIdRes(context, "rl_ground")).setOnClickListener {
                // layoutPosition is read when the tap happens, not when the row is bound, so the
                // stored position reflects any inserts or removals made since binding.
                item.position= holder.layoutPosition
                itemClickListener(item)
            }
    }

}
