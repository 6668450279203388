/*
 * Shows a titled web page through AgentWeb, hosted either in WebActivity or as a navigation
 * destination. initView takes the URL and title from the activity intent or from fragment
 * arguments, where a BannerResponse under bannerdata overrides both. It also builds a PreAgentWeb
 * that loads nothing yet. lazyLoadData then loads the URL and wires Back. The AgentWeb is told of
 * pause, resume and destroy so the WebView follows the fragment lifecycle.
 */
package com.vallaria.mhdd.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.BarUtils
import com.just.agentweb.AgentWeb
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.bean.BannerResponse
import com.vallaria.mhdd.databinding.FragmentWebBinding
import com.vallaria.mhdd.ui.activity.WebActivity
import com.vallaria.mhdd.viewmodel.WebViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

/**
 * 查看协议
 */
class AgreementWebFragment : BaseViewBindingFragment<WebViewModel, FragmentWebBinding>() {

    private var preAgentWeb: AgentWeb.PreAgentWeb? = null
    private var agentWeb: AgentWeb? = null
    private var title: String? = null

    override fun initView(savedInstanceState: Bundle?) {

        if (activity != null) {
            if (activity is WebActivity) {
                val url: String? = (activity as WebActivity).intent.getStringExtra("url")
                mViewModel.url = url.toString()
                val titleExtra: String? = (activity as WebActivity).intent.getStringExtra("title")
                title = titleExtra.toString()
            } else {
                if (arguments != null) {
                    // Missing url or title arguments become empty strings.
                    mViewModel.url = requireArguments().getString("url").orEmpty()
                    title = requireArguments().getString("title").orEmpty()
                    // The commonWebFragment destination passes a novel as "bannerdata" instead.
                    requireArguments().getParcelable<BannerResponse>("bannerdata")?.let {
                        // A banner without a url falls back to a fixed page address.
                        mViewModel.url = it.url ?: "http://static.example/H5_xiaoshuo/b.html"
                        title = it.title
                    }
                }
            }
        }
        mViewBind.titleTextView.text = "${title}"
        // Layout params of -1 by -1 are MATCH_PARENT both ways, so the web view fills
        // webContainer.
        preAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(mViewBind.webContainer, LinearLayout.LayoutParams(-1,-1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
        activity?.let {
            BarUtils.setStatusBarColor(it, Color.parseColor("#fee140"))
            BarUtils.setStatusBarLightMode(it, true)
        }
    }
    override fun lazyLoadData() {
        agentWeb = preAgentWeb?.go(mViewModel.url)


        // Tied to this fragment's lifecycle, the callback is active only while it is started and
        // is removed on destroy. It consumes every Back press. With web history it steps back one
        // page, and otherwise it closes WebActivity or pops the navigation stack. If agentWeb is
        // null, the press is swallowed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    agentWeb?.let {
                        if (it.webCreator.webView.canGoBack()) it.webCreator.webView.goBack()
                        else {
                            if (mActivity is WebActivity) {
                                mActivity?.finish()
                            } else {
                                nav().navigateUp()
                            }
                        }
                    }
                }
            })
        // The title-bar back button skips web history and leaves at once.
        setOnclick(mViewBind.backButton) {
            if (mActivity is WebActivity) {
                mActivity?.finish()
            } else {
                nav().navigateUp()
            }
        }
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        // Clears the host activity's support action bar after the web view is torn down.
        mActivity.setSupportActionBar(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
