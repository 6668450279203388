package com.vallaria.mhdd.ui.fragment

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.R as MhddR
import com.vallaria.mhdd.base.BaseFragment1
import com.vallaria.mhdd.bean.BannerResponse
import com.vallaria.mhdd.databinding.FragmentHomeLayoutBinding
import com.vallaria.mhdd.viewmodel.HomeViewModel
import com.vallaria.mhdd.widget.banner.HomeBannerAdapter
import com.vallaria.mhdd.widget.banner.HomeBannerViewHolder
import com.zhpan.bannerview.BannerViewPager

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class HomeFragment : BaseFragment1<HomeViewModel, FragmentHomeLayoutBinding>() {

    private val tag = "HomeFragment"

    private val banners = ArrayList<BannerResponse>()

    private fun initBanner() {
        var homeBanner: BannerViewPager<BannerResponse, HomeBannerViewHolder> =
            requireView().findViewById(MhddR.id.banner_view)
        homeBanner.apply {
            setAdapter(HomeBannerAdapter())
            setLifecycleRegistry(lifecycle)
            // The position indexes banners. This works because the list below is filled before any
            // page can be clicked and is passed to the pager in the same order.
            setOnPageClickListener { position ->
                nav().navigateAction(
                    R.id.action_to_cartoonDetailFragment,
                    Bundle().apply {
                        putParcelable("bannerdata", banners[position])
                    })
            }
        }
        // Clearing first keeps the list at exactly three entries when the view is recreated and
        // initBanner runs again.
        banners.clear()
        val data1 = BannerResponse(
            "神秘脚印",
            R.drawable.img_home_banner1,
            "http://static.site.example/H5_xiaoshuo/e.html",
            1
        )
        val data2 = BannerResponse(
            "鬼手神偷",
            R.drawable.img_home_banner2,
            "http://static.site.example/H5_xiaoshuo/g.html",
            2
        )
        val data3 = BannerResponse(
            "热血神探",
            R.drawable.img_home_banner3,
            "http://static.site.example/H5_xiaoshuo/f.html",
            3
        )
        banners.add(data1)
        banners.add(data2)
        banners.add(data3)

        // Hands the list to the pager. The click handler and initClick depend on indices 0-2
        // staying in this order.
        homeBanner.create(banners)
    }

    private fun initClick() {
        setOnclickNoRepeat(
                mViewBind.g,
                mViewBind.h,
                mViewBind.i ,
                mViewBind.j,
                mViewBind.k,
                mViewBind.l,
                mViewBind.m,
                mViewBind.n
            ) {
            // The first three items reuse the banner entries by index (g→1, h→2, i→0), so
            // reordering banners changes where they lead.
            if (it == mViewBind.g) {
                LogUtils.i("devlog", "class = HomeFragment,method = initClick item1")
                nav().navigateAction(
                    R.id.action_to_cartoonDetailFragment,
                    Bundle().apply { putParcelable("bannerdata", banners[1]) })
            } else if (it == mViewBind.h) {
                LogUtils.i("devlog", "class = HomeFragment,method = initClick item2")
                nav().navigateAction(
                    R.id.action_to_cartoonDetailFragment,
                    Bundle().apply { putParcelable("bannerdata", banners[2]) })
            } else if (it == mViewBind.i) {
                LogUtils.i("devlog", "class = HomeFragment,method = initClick item3")
                nav().navigateAction(
                    R.id.action_to_cartoonDetailFragment,
                    Bundle().apply { putParcelable("bannerdata", banners[0]) })
            } else if (it == mViewBind.j) {
                LogUtils.i("devlog", "class = HomeFragment,method = initClick item4")
                // These entries have no URL and open the web destination rather than the detail
                // screen. The last argument numbers them after the banner ids 1-3.
                val data = BannerResponse(
                    "校花的司机",
                    R.drawable.img_home_banner1,
                    null,
                    4
                )
                nav().navigateAction(
                    R.id.action_to_commonWebFragment,
                    Bundle().apply { putParcelable("bannerdata", data) })
            } else if (it == mViewBind.k) {
                LogUtils.i("devlog", "class = HomeFragment,method = initClick item5")
                val data = BannerResponse(
                    "重生之打工皇帝",
                    R.drawable.img_home_banner1,
                    null,
                    5
                )
                nav().navigateAction(
                    R.id.action_to_commonWebFragment,
                    Bundle().apply { putParcelable("bannerdata", data) })
            } else if (it == mViewBind.l) {
                LogUtils.i("devlog", "class = HomeFragment,method = initClick item6")
                val data = BannerResponse(
                    "我的开挂人生",
                    R.drawable.img_home_banner1,
                    null,
                    6
                )
                nav().navigateAction(
                    R.id.action_to_commonWebFragment,
                    Bundle().apply { putParcelable("bannerdata", data) })
            } else if (it == mViewBind.m) {
                // The log label repeats "item6" for the last three branches, so the log alone
                // cannot tell m, n and l apart.
                LogUtils.i("devlog", "class = HomeFragment,method = initClick item6")
                val data = BannerResponse(
                    "我只想当个农民",
                    R.drawable.img_home_banner1,
                    null,
                    7
                )
                nav().navigateAction(
                    R.id.action_to_commonWebFragment,
                    Bundle().apply { putParcelable("bannerdata", data) })
            } else if (it == mViewBind.n) {
                LogUtils.i("devlog", "class = HomeFragment,method = initClick item6")
                val data = BannerResponse(
                    "异界哥布林",
                    R.drawable.img_home_banner1,
                    null,
                    8
                )
                nav().navigateAction(
                    R.id.action_to_commonWebFragment,
                    Bundle().apply { putParcelable("bannerdata", data) })
            }
        }
    }

    private fun initLazyStub() {
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBanner()
        initClick()
    }

    override fun lazyLoadData() {
        initLazyStub()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
