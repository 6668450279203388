/*
 * Shows three ranking images, and a tap on any one opens the cartoon detail destination for a
 * fixed story. Each tap builds a BannerResponse from a title, a drawable, a page URL and a number,
 * puts it in a Bundle under "bannerdata", and navigates with it. The click handlers are attached
 * in lazyLoadData, not initView, so taps do nothing until the lazy load has run. createObserver
 * subscribes to the app-wide events with this fragment as owner and passes each value to
 * observeBanner.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.bean.BannerResponse
import com.vallaria.mhdd.databinding.FragmentRankingBinding
import com.vallaria.mhdd.getAppEvents
import com.vallaria.mhdd.viewmodel.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class RankingFragment : BaseViewBindingFragment<MineViewModel,FragmentRankingBinding>() {
    private val tag = "RankingFragment"
    private var selectedId = "0"
    private val items = ArrayList<String>()

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun createObserver() {
        getAppEvents().events.observeInFragment(this){
            observeBanner(it)
        }
    }

    private fun observeBanner(event: Boolean?) {

    }

    override fun lazyLoadData() {
        // All three images share one handler. The tapped view is compared with each binding field
        // to choose which story to send, and a view that matches none of them does nothing.
        setOnclickNoRepeat(mViewBind.imgRankingItem1,mViewBind.imgRankingItem2,mViewBind.imgRankingItem3) {
            if (it==mViewBind.imgRankingItem1){
                LogUtils.i("AppTrace","class = RankingFragment,method = imgRankingItem1View")
                // The arguments go in the order title, drawable, URL, number. Image 1 carries 3,
                // image 2 carries 2 and image 3 carries 1, so the number counts down as the image
                // index goes up.
                val novel = BannerResponse("热血神探",R.drawable.img_home_banner3,"http://static.site.example/H5_xiaoshuo/f.html",3)
                val bundle = Bundle()
                // The story travels as a Parcelable under the single key "bannerdata", and no
                // other arguments are added to the bundle.
                bundle.putParcelable("bannerdata",novel)
                nav().navigateAction(R.id.action_to_cartoonDetailFragment,bundle)
            }else if (it==mViewBind.imgRankingItem2){
                LogUtils.i("AppTrace","class = RankingFragment,method = imgRankingItem1View")
                val novel = BannerResponse("鬼手神偷",R.drawable.img_home_banner2,"http://static.site.example/H5_xiaoshuo/g.html",2)
                val bundle = Bundle()
                bundle.putParcelable("bannerdata",novel)
                nav().navigateAction(R.id.action_to_cartoonDetailFragment,bundle)
            }else if (it==mViewBind.imgRankingItem3){
                LogUtils.i("AppTrace","class = RankingFragment,method = imgRankingItem1View")
                val novel = BannerResponse("神秘脚印",R.drawable.img_home_banner1,"http://static.site.example/H5_xiaoshuo/e.html",1)
                val bundle = Bundle()
                bundle.putParcelable("bannerdata",novel)
                nav().navigateAction(R.id.action_to_cartoonDetailFragment,bundle)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
