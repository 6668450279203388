/*
 * Alternate home page that binds eight image tiles and a clean button to their destinations. On
 * every resume it restyles the status bar and refreshes the storage summary. The targets are the
 * photo and video lists, the big_file_clean and apk_list deep links, the device-parameter
 * destination, and the guide activity with item values 1, 4 or 5. Every view lookup here uses
 * view?. and a nullable result, so a missing view or id silently leaves that listener or text
 * unset instead of throwing. refreshRomStats is public and can be called from outside onResume as
 * well.
 */
package com.vallaria.mhdd.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.vallaria.mhdd.R
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentSdqlzsHomeBinding
import com.vallaria.mhdd.ui.activity.FileListActivity
import com.vallaria.mhdd.ui.activity.LbgjxGuideActivity
import com.vallaria.mhdd.util.DeviceInfo
import com.vallaria.mhdd.util.PageJumpUtils
import com.vallaria.mhdd.widget.CircularProgressView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class SdqlzsHomeFragment : BaseViewBindingFragment<BaseViewModel, FragmentSdqlzsHomeBinding>() {

    private fun bindClickListeners() {
        fun openPhotoListFromItem1() {
            FileListActivity.startByNameId(context, com.youxi.zwql.R.string.photo_m)
        }

        fun openGuideFromItem7() {
            val intent = Intent(activity, LbgjxGuideActivity::class.java)
            intent.putExtra("LbgjxHomeFragment_item", 1)
            startActivity(intent)
        }

        fun openGuideFromItem8() {
            val intent = Intent(activity, LbgjxGuideActivity::class.java)
            intent.putExtra("LbgjxHomeFragment_item", 5)
            startActivity(intent)
        }

        fun openVideoListFromItem2() {
            FileListActivity.startByNameId(context, com.youxi.zwql.R.string.video_m)
        }

        // Here the item3 tile opens big_file_clean. In SdqldsHomeFragment the icon4 tile opens
        // that page.
        fun openBigFileCleanFromItem3() {
            PageJumpUtils.openPage(
                context,
                "clearmaster://__PKG_NAME__/page?pageName=big_file_clean"
            )
        }

        fun openApkListFromItem4() {
            PageJumpUtils.openPage(
                context,
                "clearmaster://__PKG_NAME__/page?pageName=apk_list"
            )
        }

        // The ROM clean button and item4 both open apk_list through separate helpers, so a change
        // to one does not carry over to the other.
        fun openApkListFromCleanButton() {
            PageJumpUtils.openPage(
                context,
                "clearmaster://__PKG_NAME__/page?pageName=apk_list"
            )
        }

        fun openDeviceParam() {
            // This uses plain navigate with no arguments, unlike the navigateAction calls in the
            // other fragments.
            nav().navigate(com.youxi.zwql.R.id.action_to_deviceParamFragment)
        }

        fun openGuideFromItem6() {
            val intent = Intent(activity, LbgjxGuideActivity::class.java)
            intent.putExtra("LbgjxHomeFragment_item", 4)
            startActivity(intent)
        }

        view?.findViewById<android.widget.ImageView>(R.id.iv_home_item1)?.setOnClickListener { openPhotoListFromItem1() }
        view?.findViewById<android.widget.ImageView>(R.id.iv_home_item2)?.setOnClickListener { openVideoListFromItem2() }
        view?.findViewById<android.widget.ImageView>(R.id.iv_home_item3)?.setOnClickListener { openBigFileCleanFromItem3() }
        view?.findViewById<android.widget.ImageView>(R.id.iv_home_item4)?.setOnClickListener { openApkListFromItem4() }

        // The clean button is looked up as a FrameLayout, not an ImageView, so its layout type
        // must stay compatible with that cast.
        view?.findViewById<android.widget.FrameLayout?>(R.id.btn_rom_clean)?.setOnClickListener {
            openApkListFromCleanButton()
        }

        view?.findViewById<android.widget.ImageView?>(R.id.iv_home_item5)?.setOnClickListener {
            openDeviceParam()
        }
        view?.findViewById<android.widget.ImageView?>(R.id.iv_home_item6)?.setOnClickListener {
            openGuideFromItem6()
        }
        view?.findViewById<android.widget.ImageView?>(R.id.iv_home_item7)?.setOnClickListener {
            openGuideFromItem7()
        }
        view?.findViewById<android.widget.ImageView?>(R.id.iv_home_item8)?.setOnClickListener {
            openGuideFromItem8()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // 更新状态栏颜色
        activity?.let {
            // The colour and the light-mode flag are read from resources on every resume, so
            // another screen that changes the status bar is undone when the user returns here.
            BarUtils.setStatusBarColor(it, resources.getColor(com.youxi.zwql.R.color.color_tab_home))
            BarUtils.setStatusBarLightMode(it, resources.getBoolean(com.youxi.zwql.R.bool.home_page_statusBar_light_mode))
        }
        // 每次回到首页刷新存储进度条/文案
        refreshRomStats()
    }

    /**
     * 刷新存储空间区域的百分比数字、三行文案和进度条。
     */
    fun refreshRomStats() {
        // The percent is read once and used for both the label and the ring, so the two always
        // show the same value within one refresh.
        val percent = DeviceInfo.getUsedSpacePercent()
        // The label gets the raw value with "%" appended, for example 42 becomes "42%". A negative
        // value is shown as it is.
        view?.findViewById<TextView?>(R.id.tv_rom_use_rate)?.text =
            percent.toString() + "%"

        // The three text lines come from separate DeviceInfo calls, so they are not derived from
        // the percent above.
        view?.findViewById<TextView?>(R.id.tv_rom_all)?.text = DeviceInfo.getTotalStorageText()
        view?.findViewById<TextView?>(R.id.tv_rom_use)?.text = DeviceInfo.getUsedSpaceText()
        view?.findViewById<TextView?>(R.id.tv_rom_free)?.text = DeviceInfo.getFreeSpaceText()

        // The ring is updated only for values of 0 and up. With 42 it is set to 42, but with -1 it
        // keeps its previous progress while the label reads "-1%".
        if (percent >= 0) {
            view?.findViewById<CircularProgressView?>(R.id.cp_rom_progress)
                ?.setProgress(percent)
        }
    }
}
