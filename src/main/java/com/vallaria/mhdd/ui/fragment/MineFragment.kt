/*
 * Shows the mine page, whose three rows open the user agreement, the privacy policy and the about
 * page. Row clicks are wired in lazyLoadData through setOnclickNoRepeat. The two document rows
 * open a web page destination and pass a url and a title in a bundle. Back-press events from the
 * shared view model are forwarded to onBooleanEvent, whose body is empty.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.shareViewModel
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentMineBinding
import com.vallaria.mhdd.viewmodel.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class MineFragment : BaseViewBindingFragment<MineViewModel, FragmentMineBinding>() {

    override fun createObserver() {
        shareViewModel.backPressedEvent.observeInFragment(this) {
            onBooleanEvent(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    private fun onBooleanEvent(it: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private val tag = "MineFragment"

    private var lastValue: String = "0"

    private val itemList: java.util.ArrayList<String> = arrayListOf()

    override fun lazyLoadData() {
        // One handler serves all three rows and picks the action by comparing the clicked view
        // with each binding field.
        setOnclickNoRepeat(mViewBind.rltUserAgreement, mViewBind.rltPrivacyClause, mViewBind.rltAboutUs) {
            when (it) {
                mViewBind.rltUserAgreement -> {
                    LogUtils.i("AppLog","class = SettingFragment,method = rltUserAgreement")
                    // The destination receives the address under the key url and the page title
                    // under the key title.
                    nav().navigateAction(R.id.action_to_webFragment, bundleOf(
                        Pair("url","http://docs.example/app/contract/index.html"),
                            Pair("title","用户协议")
                        ))
                }
                mViewBind.rltPrivacyClause -> {
                    LogUtils.i("AppLog","class = SettingFragment,method = rltPrivacyClause")
                    nav().navigateAction(R.id.action_to_webFragment, bundleOf(
                        Pair("url","http://docs.example/app/privacy/index.html"),
                        Pair("title","隐私政策")
                    ))
                }
                mViewBind.rltAboutUs -> {
                    LogUtils.i("AppLog","class = SettingFragment,method = rltAboutUs")
                    // The about page is opened with no arguments.
                    nav().navigateAction(R.id.action_to_aboutUsFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
