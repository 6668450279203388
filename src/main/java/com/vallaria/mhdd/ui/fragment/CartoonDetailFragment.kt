/*
 * Shows the detail page of one numbered comic and leads from it to a web page. initView reads the
 * URL and title from WebActivity's intent or from fragment arguments. A BannerResponse under
 * bannerdata, kept in banner, overrides both, and its order picks which of three drawable sets
 * fills the four image views. lazyLoadData wires back to navigate up and the button to open
 * commonWebFragment with the same banner. An app-wide boolean event is observed, but its handler
 * has an empty body.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.eventViewModel
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.bean.BannerResponse
import com.vallaria.mhdd.databinding.FragmentCartoonDetailBinding
import com.vallaria.mhdd.ui.activity.WebActivity
import com.vallaria.mhdd.viewmodel.WebViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 带序号的漫画详情页
 */
class CartoonDetailFragment : BaseViewBindingFragment<WebViewModel, FragmentCartoonDetailBinding>() {
    private val TAG = "ContentDetailFragment"
    private var title: String? = null
    private var banner: BannerResponse? = null
    override fun createObserver() {
        // Each value of the shared boolean event is handed to onObserveResult.
        eventViewModel().booleanEvent().observeInFragment(this){
            onObserveResult(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (activity != null) {
            // This path never sets banner, so no images are replaced and the button later forwards
            // a null bannerdata.
            if (activity is WebActivity) {
                val url: String? = (activity as WebActivity).intent.getStringExtra("url")
                mViewModel.url = url.toString()
                val titleExtra: String? = (activity as WebActivity).intent.getStringExtra("title")
                title = titleExtra.toString()
            } else {
                if (arguments != null) {
                    mViewModel.url = requireArguments().getString("url").orEmpty()
                    title = requireArguments().getString("title").orEmpty()
                    val dataBanner = requireArguments().getParcelable<BannerResponse>("bannerdata")
                    if (dataBanner != null) {
                        banner = dataBanner
                        title = dataBanner.title
                        // A banner without a url falls back to a fixed page address.
                        mViewModel.url = banner?.url?:"http://static.example/H5_xiaoshuo/b.html"
                    }
                }
            }
        }
        mViewBind.headTitleTextView.text = "${title}"
        banner?.let {
            // order picks the drawable set: for example, order 2 loads all four img_item2 images.
            // Any other value keeps whatever the layout declares.
            when(it.order){
                1 -> {
                    mViewBind.headImageView.setImageResource(R.drawable.img_item1_detail_head_view)
                    mViewBind.starImageView.setImageResource(R.drawable.img_item1_detail_star_view)
                    mViewBind.contentImageView.setImageResource(R.drawable.img_item1_detail_content_view)
                    mViewBind.catalogueImageView.setImageResource(R.drawable.img_item1_detail_catalogue_view)
                }
                2 -> {
                    mViewBind.headImageView.setImageResource(R.drawable.img_item2_detail_head_view)
                    mViewBind.starImageView.setImageResource(R.drawable.img_item2_detail_star_view)
                    mViewBind.contentImageView.setImageResource(R.drawable.img_item2_detail_content_view)
                    mViewBind.catalogueImageView.setImageResource(R.drawable.img_item2_detail_catalogue_view)
                }
                3 -> {
                    mViewBind.headImageView.setImageResource(R.drawable.img_item3_detail_head_view)
                    mViewBind.starImageView.setImageResource(R.drawable.img_item3_detail_star_view)
                    mViewBind.contentImageView.setImageResource(R.drawable.img_item3_detail_content_view)
                    mViewBind.catalogueImageView.setImageResource(R.drawable.img_item3_detail_catalogue_view)
                }
            }
        }
    }

    override fun lazyLoadData() {
        // One listener serves both views and branches on which one was clicked.
        setOnclickNoRepeat(
            *arrayOf(
                mViewBind.backImageView,
                mViewBind.buttonImageView
            )
        ) {
            if(it == mViewBind.backImageView){
                nav().navigateUp()
            }else if(it == mViewBind.buttonImageView){
                LogUtils.i("SampleDev", "class = CartoonDetailFragment,method = lazyLoadData")
                // 带参数跳转
                nav().navigateAction(
                    R.id.action_to_commonWebFragment,
                    Bundle().apply {
                        putParcelable("bannerdata",banner)
                    }
                )
            }

        }

    }

    /**
     * Empty body, so the observed event has no effect on this page.
     */
    private fun onObserveResult(it: Boolean?) {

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
