/*
 * Drives a home page with six entry views and a storage summary. The picture and video entries
 * open FileListActivity keyed by a string resource. The other four hand a custom-scheme URI, whose
 * pageName query selects the page, to PageJumpUtils. onResume applies this tab's status-bar color
 * and light mode from resources and then refreshes the storage figures, so they are re-read every
 * time the page returns to the foreground.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.vallaria.mhdd.R
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentZwqlHomeBinding
import com.vallaria.mhdd.ui.activity.FileListActivity
import com.vallaria.mhdd.util.DeviceInfo
import com.vallaria.mhdd.util.PageJumpUtils
import com.vallaria.mhdd.viewmodel.MineViewModel
import com.vallaria.mhdd.widget.CircularProgressView
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ZwqlHomeFragment : BaseViewBindingFragment<MineViewModel, FragmentZwqlHomeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        initClickListeners()
    }

    private fun initClickListeners() {
        // One shared no-repeat listener is registered on all six views. The when below looks the
        // views up again by id, and findViewById returns the same instances, so its identity
        // comparisons match.
        setOnclickNoRepeat(
            requireView().findViewById(R.id.img_picture_clear),
            requireView().findViewById(R.id.img_video_clear),
            requireView().findViewById(R.id.img_document_clear),
            requireView().findViewById(R.id.img_packaging_clear),
            requireView().findViewById(R.id.img_phone_accelerate),
            requireView().findViewById(R.id.btn_packaging_clear),
        ) {
            // The when is a statement with no else, so an unmatched view does nothing. Both the
            // packaging image and the packaging button open the same apk_list page.
            when (it) {
                // 图片管理
                requireView().findViewById<ImageView>(R.id.img_picture_clear) -> {
                    // The picture and video entries differ only in the string resource passed,
                    // which names the list to show.
                    FileListActivity.startByNameId(context, com.youxi.zwql.R.string.photo_m)
                }

                // 视频管理
                requireView().findViewById<ImageView>(R.id.img_video_clear) -> {
                    FileListActivity.startByNameId(context, com.youxi.zwql.R.string.video_m)
                }

                // 文档清理
                requireView().findViewById<ImageView>(R.id.img_document_clear) -> {
                    // Document cleanup opens the big_file_clean page rather than a
                    // FileListActivity list.
                    PageJumpUtils.openPage(context, "clearmaster://__PKG_NAME__/page?pageName=big_file_clean")
                }

                // 安装包清理
                requireView().findViewById<ImageView>(R.id.img_packaging_clear) -> {
                    PageJumpUtils.openPage(context, "clearmaster://__PKG_NAME__/page?pageName=apk_list")
                }

                // 手机加速
                requireView().findViewById<ImageView>(R.id.img_phone_accelerate) -> {
                    PageJumpUtils.openPage(context, "clearmaster://__PKG_NAME__/page?pageName=memory_speed")
                }

                // 安装包清理
                requireView().findViewById<ShapeButton>(R.id.btn_packaging_clear) -> {
                    PageJumpUtils.openPage(context, "clearmaster://__PKG_NAME__/page?pageName=apk_list")
                }

            }
        }
    }

    /**
     * 刷新存储空间信息
     * 使用 DeviceInfo 工具类获取存储信息
     */
    fun refreshStorageInfo() {
        // The percent is read once and reused for both the label and the ring so the two agree.
        // All lookups use view?., so calling this public method while the fragment has no view
        // does nothing instead of throwing.
        val usedPercent = DeviceInfo.getUsedSpacePercent()

        // 更新百分比显示

        view?.findViewById<TextView>(R.id.tv_rom_use_rate)?.text =
            "$usedPercent%"

        // Total, used and free texts are fetched by separate DeviceInfo calls, each read at the
        // moment this method runs.
        view?.findViewById<ShapeTextView>(R.id.tv_rom_all)?.text =
            DeviceInfo.getTotalStorageText()

        view?.findViewById<ShapeTextView>(R.id.tv_rom_use)?.text =
            DeviceInfo.getUsedSpaceText()

        view?.findViewById<ShapeTextView>(R.id.tv_rom_free)?.text =
            DeviceInfo.getFreeSpaceText()

        // Only a non-negative percent moves the ring; otherwise the ring keeps whatever progress
        // it last had, even though the label above was already set.
        if (usedPercent >= 0) {
            view?.findViewById<CircularProgressView>(R.id.cp_rom_progress)?.setProgress(usedPercent)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // ZwqlMyFragment also sets the status bar in its own onResume, so each tab reapplies
            // its own color and light mode when it comes back to the front.
            BarUtils.setStatusBarColor(it, resources.getColor(com.youxi.zwql.R.color.color_tab_home))
            BarUtils.setStatusBarLightMode(it,
                resources.getBoolean(com.youxi.zwql.R.bool.home_page_statusBar_light_mode)
            )
        }

        // Because this runs on each resume, returning from any page opened here shows fresh
        // storage figures.
        refreshStorageInfo()
    }

}
