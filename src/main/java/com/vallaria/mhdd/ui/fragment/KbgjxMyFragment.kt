/*
 * Runs the "my" page, where three text entries open the user agreement and the privacy policy,
 * each a web page given a url and title, or the about-us page. initView wires the clicks, then
 * makes the status bar transparent with light mode off. Clicks are matched by looking the views up
 * again on each event.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.R as MhddR
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentKbgjxMyBinding
import com.vallaria.mhdd.viewmodel.KbgjxMyModel

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class KbgjxMyFragment : BaseViewBindingFragment<KbgjxMyModel, FragmentKbgjxMyBinding>() {

    /**
     * Clicks are wired before the status bar is styled.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initClick()
        configureStatusBar()
    }

    private fun initClick() {
        setOnclickNoRepeat(
                requireView().findViewById<TextView>(MhddR.id.tv_user),
                requireView().findViewById<TextView>(MhddR.id.tv_privacy_policy),
                requireView().findViewById<TextView>(MhddR.id.tv_about_us)) {
            // Each branch looks the view up again; within one view these lookups return the same
            // instances that were registered, so the comparison matches. Unmatched views fall to
            // the empty else.
            when (it) {
                requireView().findViewById<TextView>(MhddR.id.tv_user) -> {
                    nav().navigateAction(
                        R.id.action_to_webFragment,
                        Bundle().apply {
                            // The web fragment receives the address under "url" and the page
                            // heading under "title".
                            putString(
                                "url",
                                "http://html.site.example/app_zaowanqingli/contract/index.html"
                            )
                            putString("title", "用户协议")
                        })
                }

                requireView().findViewById<TextView>(MhddR.id.tv_privacy_policy) -> {
                    nav().navigateAction(
                        R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(
                                "url",
                                "http://html.site.example/app_zaowanqingli/privacy/index.html"
                            )
                            putString("title", "隐私政策")
                        })
                }

                requireView().findViewById<TextView>(MhddR.id.tv_about_us) -> {
                    // No arguments are passed, unlike the two web entries.
                    nav().navigateAction(R.id.action_to_aboutUsFragment)
                }

                else -> {
                }
            }
        }
    }
    /**
     * Uses the hosting activity, so the styling stays on that window after this fragment leaves.
     */
    private fun configureStatusBar() {
        BarUtils.transparentStatusBar(requireActivity())
        BarUtils.setStatusBarLightMode(requireActivity(), false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val canFinishKey = "is_can_finish"
    }
}
