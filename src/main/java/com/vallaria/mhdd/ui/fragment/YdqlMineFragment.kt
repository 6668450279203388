/*
 * Shows a "mine" page whose status-bar spacer is sized in initView and whose four image entries
 * are wired in lazyLoadData. Each entry writes a trace log line and then navigates. The about
 * entry opens its own destination. The feedback, user-agreement and privacy entries share one web
 * destination and differ only in the "url" and "title" strings in their argument bundle. The
 * app-wide boolean event is observed, but its handler is empty.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.appViewModel
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentMineYdqlBinding
import com.vallaria.mhdd.viewmodel.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class YdqlMineFragment : BaseViewBindingFragment<MineViewModel, FragmentMineYdqlBinding>() {

    private val tag = "YdqlMineFragment"

    override fun createObserver() {
        // The observer is registered with this fragment as owner, but the callback body is empty,
        // so each event is received and dropped.
        appViewModel().booleanEvent().observeInFragment(this) {
            // 不做处理
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 获取动态状态栏高度和最小高度
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // The spacer uses the larger of the runtime status-bar height and this dimension resource,
        // which acts as a floor. For example, a reported 0 px with a 24 px minimum gives 24 px,
        // and a reported 30 px with the same minimum stays 30 px.
        val minStatusBarHeight = resources.getDimensionPixelSize(R.dimen.min_status_bar_height)
        val finalHeight = maxOf(statusBarHeight, minStatusBarHeight)
        mViewBind.statusBarView.layoutParams.height = finalHeight
    }

    override fun lazyLoadData() {
        // The binding is captured once as bind, so the when branches compare the clicked view
        // against views of the same binding instance that was registered.
        mViewBind?.let { bind ->
            setOnclickNoRepeat(
                bind.aboutImage,
                bind.feedbackImage,
                bind.userAgreementImage,
                bind.privacyPolicyImage

            ) {
                // Dispatch is by view identity against the four registered views, and anything
                // else falls through to the empty else.
                when (it) {
                    bind.aboutImage -> {
                        LogUtils.i("AppTrace", "class = SettingFragment,method = rltAboutUs")
                        // The about destination is reached with no argument bundle, unlike the
                        // three web entries.
                        nav().navigateAction(R.id.action_to_aboutUsFragment)
                    }

                    bind.feedbackImage -> {
                        LogUtils.i("AppTrace", "class = SettingFragment,method = rltPrivacyClause")
                        // The web action receives its page only through the "url" and "title"
                        // keys, so the three web entries must keep these key names identical.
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

                    bind.userAgreementImage -> {
                        LogUtils.i("AppTrace", "class = SettingFragment,method = rltUserAgreement")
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

                    bind.privacyPolicyImage -> {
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


                    else -> {}
                }
            }
        }
    }


    /**
     * This only delegates to the base class and adds no teardown of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * This only delegates to the base class; no view-bound state is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
