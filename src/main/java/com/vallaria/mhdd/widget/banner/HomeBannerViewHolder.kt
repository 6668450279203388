/*
 * Shows one banner page's picture: bindData finds the page's image view and sets it from the
 * item's viewId drawable resource.
 */
package com.vallaria.mhdd.widget.banner

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.bean.BannerResponse
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerViewHolder(view: View):BaseViewHolder<BannerResponse>(view) {
    fun bindData(data: BannerResponse?, position: Int, pageSize: Int) {
        val img: ImageView? = itemView.findViewById(R.id.bannerhome_img)
        // A null item leaves the image as it was.
        if (data == null) return
        LogUtils.i("DevUser", "class = HomeBannerViewHolder,method = bindData")
        // A null viewId throws here; a missing image view is skipped.
        img?.setImageResource(data.viewId!!)
    }
}
