/*
 * Settings page with four image rows that each move within the navigation graph. The user
 * agreement, privacy policy and feedback rows all go to the same web destination, passing a Bundle
 * with a "url" to load and a "title" to show. The about-us row navigates with no arguments. The
 * listeners are attached once in initView.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import com.vallaria.mhdd.R
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentMineSdqldsBinding
import com.vallaria.mhdd.viewmodel.SdqldsMyViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class SdqldsMineFragment : BaseViewBindingFragment<SdqldsMyViewModel, FragmentMineSdqldsBinding>() {

    override fun createObserver() {

    }

    private fun bindClickListeners() {
        fun openUserAgreement() {
            // The keys "url" and "title" are shared by all three web rows; only the values differ,
            // so the web destination tells the pages apart by these strings alone.
            val bundle = Bundle().apply {
                putString("url", "http://html.site.example/app_zaowanqingli/contract/index.html")
                putString("title", "用户协议")
            }
            nav().navigateAction(com.youxi.zwql.R.id.action_to_webFragment, bundle)
        }

        fun openPrivacyPolicy() {
            val bundle = Bundle().apply {
                putString("url", "http://html.site.example/app_zaowanqingli/privacy/index.html")
                putString("title", "隐私政策")
            }
            nav().navigateAction(com.youxi.zwql.R.id.action_to_webFragment, bundle)
        }

        fun openAboutUs() {
            // This is the only row that passes no bundle.
            nav().navigateAction(com.youxi.zwql.R.id.action_to_aboutUsFragment)
        }

        fun openFeedback() {
            val bundle = Bundle().apply {
                putString("url", "http://html.site.example/app_zaowanqingli/feedback/index.html")
                putString("title", "意见反馈")
            }
            nav().navigateAction(com.youxi.zwql.R.id.action_to_webFragment, bundle)
        }

        // As with the home page, requireView() makes this valid only after the view exists. A
        // missing id or a view that is not an ImageView fails here, not at tap time.
        requireView().findViewById<ImageView>(R.id.mine_item_view_1).setOnClickListener { openUserAgreement() }
        requireView().findViewById<ImageView>(R.id.mine_item_view_2).setOnClickListener { openPrivacyPolicy() }
        requireView().findViewById<ImageView>(R.id.mine_item_view_3).setOnClickListener { openAboutUs() }
        requireView().findViewById<ImageView>(R.id.mine_item_view_4).setOnClickListener { openFeedback() }
    }

    private fun loadContent() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        bindClickListeners()

    }

    override fun lazyLoadData() {
        loadContent()
    }

    companion object {
    }
}
