/*
 * Supplies banner pages for BannerResponse items: each page inflates banner_itemhome, wraps that
 * view in a HomeBannerViewHolder, and on binding passes the item, position and page count to
 * bindData.
 */
package com.vallaria.mhdd.widget.banner

import android.view.View
import com.youxi.zwql.R
import com.vallaria.mhdd.bean.BannerResponse
import com.zhpan.bannerview.BaseBannerAdapter

class HomeBannerAdapter : BaseBannerAdapter<BannerResponse, HomeBannerViewHolder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_itemhome
    }
    override fun createViewHolder(itemView: View, viewType: Int): HomeBannerViewHolder {
        return HomeBannerViewHolder(itemView)
    }

    override fun onBind(holder: HomeBannerViewHolder?, data: BannerResponse?, position: Int, pageSize: Int) {
        // A null holder is skipped; a null item still reaches bindData, which returns early.
        holder?.bindData(data, position, pageSize)
    }
}
