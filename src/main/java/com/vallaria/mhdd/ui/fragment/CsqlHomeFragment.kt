/*
 * Shows the used-storage figure in the title and wires seven image items to destinations: two open
 * FileListActivity by a string resource id, two open pages through PageJumpUtils with a URI, one
 * opens DeviceStatusActivity, and two open LbgjxGuideActivity with an integer extra. initView sets
 * the title and then binds the listeners. Both steps look views up through requireView(), so they
 * must run after the fragment's view exists. lazyLoadData calls setupLazyContent, and
 * createObserver registers nothing.
 */
package com.vallaria.mhdd.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.youxi.zwql.R
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentHomeCsqlBinding
import com.vallaria.mhdd.ui.activity.DeviceStatusActivity
import com.vallaria.mhdd.ui.activity.FileListActivity
import com.vallaria.mhdd.ui.activity.LbgjxGuideActivity
import com.vallaria.mhdd.util.DeviceInfo
import com.vallaria.mhdd.util.PageJumpUtils
import com.vallaria.mhdd.viewmodel.CsqlViewModel

class CsqlHomeFragment : BaseViewBindingFragment<CsqlViewModel, FragmentHomeCsqlBinding>() {
    companion object {}
    override fun createObserver() {

    }

    override fun lazyLoadData() {
        setupLazyContent()
    }


    override fun initView(savedInstanceState: Bundle?) {
        val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
        // The value from DeviceInfo.getUsedSpaceGb() is shown with a GB suffix appended, so a
        // result of 12 renders as "12GB".
        tvTitle.text = "${DeviceInfo.getUsedSpaceGb()}GB"

        // Listeners are bound only here. Each lookup uses requireView(), which throws if the view
        // has not been created.
        bindClickListeners()
    }


    // 7个 item 的点击监听
    private fun bindClickListeners() {
        // 第1个 item：照片
        requireView().findViewById<ImageView>(R.id.img_home_item1).setOnClickListener { view ->
            onPhotoClick(view)
        }
        // 第2个 item：视频
        requireView().findViewById<ImageView>(R.id.img_home_item2).setOnClickListener { view ->
            onVideoClick(view)
        }
        // 第3个 item：大文件
        requireView().findViewById<ImageView>(R.id.img_home_item3).setOnClickListener { view ->
            onBigFileClick(view)
        }
        // 第4个 item：安装包列表
        requireView().findViewById<ImageView>(R.id.img_home_item4).setOnClickListener { view ->
            onApkListClick(view)
        }
        // 第5个 item：设备状态检测
        requireView().findViewById<ImageView>(R.id.img_home_item5).setOnClickListener { view ->
            onDeviceStatusClick(view)
        }
        // 第6个 item：LBGJX 指南（item 4）
        requireView().findViewById<ImageView>(R.id.img_home_item6).setOnClickListener { view ->
            onGuideItem4Click(view)
        }
        // 第7个 item：LBGJX 指南（item 5）
        requireView().findViewById<ImageView>(R.id.img_home_item7).setOnClickListener { view ->
            onGuideItem5Click(view)
        }
    }

    /**
     * 照片列表 跳转
     */
    private fun onPhotoClick(view: View) {
        // Passes the photo_m string resource id to FileListActivity.startByNameId. The video item
        // differs only in the id it passes.
        FileListActivity.startByNameId(context, R.string.photo_m)
    }

    /**
     * 视频列表 跳转
     */
    private fun onVideoClick(view: View) {
        FileListActivity.startByNameId(context, R.string.video_m)
    }

    /**
     * 大文件清理 跳转
     */
    private fun onBigFileClick(view: View) {
        // The two PageJumpUtils items differ only in the pageName query parameter, big_file_clean
        // here and apk_list for the install-package item.
        PageJumpUtils.openPage(context, "clearmaster://__PKG_NAME__/page?pageName=big_file_clean")
    }

    /**
     * 安装包列表 跳转
     */
    private fun onApkListClick(view: View) {
        PageJumpUtils.openPage(context, "clearmaster://__PKG_NAME__/page?pageName=apk_list")
    }

    /**
     * 设备状态检测, 跳转
     */
    private fun onDeviceStatusClick(view: View) {
        // Unlike the other items, this starts the activity directly, with no extras.
        startActivity(Intent(activity, DeviceStatusActivity::class.java))
    }

    /**
     * LBGJX 指南，item 4
     */
    private fun onGuideItem4Click(view: View) {
        // The two guide items share the extra key "LbgjxHomeFragment_item" and differ only in its
        // value: 4 here and 5 in the next handler.
        val intent = Intent(activity, LbgjxGuideActivity::class.java)
        intent.putExtra("LbgjxHomeFragment_item", 4)
        startActivity(intent)
    }

    /**
     * LBGJX 指南，item 5
     */
    private fun onGuideItem5Click(view: View) {
        val intent = Intent(activity, LbgjxGuideActivity::class.java)
        intent.putExtra("LbgjxHomeFragment_item", 5)
        startActivity(intent)
    }

    /**
     * Called from lazyLoadData. Its body is empty, so lazy loading performs no work.
     */
    private fun setupLazyContent() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
