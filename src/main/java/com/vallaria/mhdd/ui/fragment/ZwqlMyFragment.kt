/*
 * Shows the "my" tab with four image entries wired in lazyLoadData through one no-repeat listener.
 * The about entry navigates to its own destination. The agreement, privacy and feedback entries go
 * to the shared web destination with "url" and "title" arguments. These are the same targets
 * YdqlMineFragment uses. initView does nothing, onResume sets this tab's status-bar color and
 * light mode from resources, and the app-wide boolean event is observed with an empty handler.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.appViewModel
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentZwqlBinding
import com.vallaria.mhdd.viewmodel.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 我的页面
 *
 */
class ZwqlMyFragment : BaseViewBindingFragment<MineViewModel, FragmentZwqlBinding>() {

    override fun createObserver() {
        // Events from the app view model are received with this fragment as owner and ignored.
        appViewModel().booleanEvent().observeInFragment(this) {
            // 不做处理
        }
    }

    /**
     * No view setup is done here, and unlike YdqlMineFragment no status-bar spacer is sized.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun lazyLoadData() {
        // mViewBind is dereferenced directly, so the binding must already be set when lazyLoadData
        // runs.
        setOnclickNoRepeat(
            mViewBind.userAgreementImage,
            mViewBind.privacyPolicyImage,
            mViewBind.aboutImage,
            mViewBind.feedbackImage

        ) {
            // Dispatch compares the clicked view by identity with the four bound views, and the
            // empty else ignores anything else.
            when (it) {

                mViewBind.userAgreementImage -> {
                    LogUtils.i("AppTrace", "class = SettingFragment,method = rltUserAgreement")
                    // The web destination gets its page only through the "url" and "title" keys,
                    // and the three web entries differ only in those values.
                    nav().navigateAction(
                        R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(
                                "url",
                                "http://pages.example/contract/index.html"
                            )
                            putString("title", "用户协议")
                        })
                }

                mViewBind.privacyPolicyImage -> {
                    LogUtils.i("AppTrace", "class = SettingFragment,method = rltPrivacyClause")
                    nav().navigateAction(
                        R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(
                                "url",
                                "http://pages.example/privacy/index.html"
                            )
                            putString("title", "隐私政策")
                        })
                }

                mViewBind.aboutImage -> {
                    LogUtils.i("AppTrace", "class = SettingFragment,method = rltAboutUs")
                    // The about destination is opened with no argument bundle.
                    nav().navigateAction(R.id.action_to_aboutUsFragment)
                }

                mViewBind.feedbackImage -> {
                    LogUtils.i("AppTrace", "class = SettingFragment,method = rltPrivacyClause")
                    nav().navigateAction(
                        R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(
                                "url",
                                "http://pages.example/feedback/index.html"
                            )
                            putString("title", "意见反馈")
                        })
                }


                else -> {

                }
            }
        }
    }


    /**
     * This only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // The color and light-mode flag come from this tab's own resources, mirroring
            // ZwqlHomeFragment's onResume with different values.
            BarUtils.setStatusBarColor(it, resources.getColor(R.color.color_tab_mine))
            BarUtils.setStatusBarLightMode(it,
                resources.getBoolean(R.bool.my_page_statusBar_light_mode))
        }
    }
}
