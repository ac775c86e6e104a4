/*
 * Shows tab labels from HwTabEntity items and styles each row by its state flag. A row with state
 * true gets the highlight text color and a visible underline view; any other row gets the plain
 * color and the underline is removed.
 */
package com.zm.king.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.king.bean.HwTabEntity
import utils.ResUtils

class HwTabAdapter(context: Context) : BaseQuickAdapter<HwTabEntity, BaseViewHolder>(ResUtils.getLayoutRes(context, "item_tab")) {
    override fun convert(holder: BaseViewHolder, item: HwTabEntity) {
            holder.getView<TextView>(ResUtils.getIdRes(context, "title")).text =item.title
        // Both branches set the text color and the underline visibility, because a recycled holder
        // keeps whatever styling the previous item gave it.
        if (item.state) {
            holder.getView<TextView>(ResUtils.getIdRes(context, "title")).setTextColor( Color.parseColor("#FF7878"))
            holder.getView<View>(ResUtils.getIdRes(context, "view_line")).visibility=View.VISIBLE
        } else  {
            holder.getView<TextView>(ResUtils.getIdRes(context, "title")).setTextColor( Color.parseColor("#FF666666"))
            // GONE, unlike INVISIBLE, also frees the line's space in the layout.
            holder.getView<View>(ResUtils.getIdRes(context, "view_line")).visibility=View.GONE
        }
    }

}
