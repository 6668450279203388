/*
 * Binds each ClockInTodayBean to one row: a badge shown from showBadge, the title, and an icon and
 * title colour that both follow imgChecked. The caller's list is copied into a new mutable list,
 * so later changes to that list are not seen.
 */
package com.vallaria.mhdd.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.youxi.zwql.R
import com.vallaria.mhdd.bean.ClockInTodayBean

class ClockInTodayAdapter(private val context: Context, lists: List<ClockInTodayBean>) :
    BaseQuickAdapter<ClockInTodayBean, BaseViewHolder>(
        R.layout.item_clock_in_today_view,
        lists.toMutableList()
    ) {
    override fun convert(holder: BaseViewHolder, data: ClockInTodayBean) {
        // Read once so the icon and the title colour always agree for the same row.
        val checked = data.imgChecked
        holder.setVisible(R.id.shape_tv_badge, data.showBadge)
        holder.setImageResource(
            R.id.img_head,
            if (checked) R.drawable.img_clock_in_today_checked_view else R.drawable.img_clock_in_today_unchecked_view
        )
        holder.setText(R.id.tv_title, data.title)
        holder.setTextColor(
            R.id.tv_title,
            context.resources.getColor(if (checked) R.color.color_333333 else R.color.color_999999)
        )
    }
}
