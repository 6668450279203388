/*
 * Shows the about page with a back control that navigates up the navigation graph and a version
 * label, and turns the status bar white with dark icons.
 */
package com.vallaria.mhdd.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentAboutUsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

class AboutUsFragment : BaseViewBindingFragment<BaseViewModel, FragmentAboutUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setOnclick(mViewBind.backImageView) { nav().navigateUp() }
        setOnclick(mViewBind.aboutUsImageView) { }

        // The version text is a fixed string in code. The lookup goes through view, so a missing
        // version_view is tolerated.
        val versionInfo = view?.findViewById<TextView>(R.id.version_view)
        versionInfo?.text = "4.3.52.00"

        activity?.let {
            BarUtils.setStatusBarColor(it, Color.parseColor("#ffffff"))
            BarUtils.setStatusBarLightMode(it, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
