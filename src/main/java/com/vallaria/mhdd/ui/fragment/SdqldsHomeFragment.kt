package com.vallaria.mhdd.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.vallaria.mhdd.R
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentHomeSdqldsBinding
import com.vallaria.mhdd.ui.activity.FileListActivity
import com.vallaria.mhdd.ui.activity.LbgjxGuideActivity
import com.vallaria.mhdd.util.PageJumpUtils
import com.vallaria.mhdd.viewmodel.SdqldsViewModel

class SdqldsHomeFragment : BaseViewBindingFragment<SdqldsViewModel, FragmentHomeSdqldsBinding>() {

    override fun createObserver() {

    }

    private fun bindClickListeners() {
        fun openApkListFromItem1() {
            // The item1 image and icon5 (bound below) open the same apk_list page through
            // separate helpers, so a change to one does not carry over to the other.
            PageJumpUtils.openPage(
                context,
                "clearmaster://__PKG_NAME__/page?pageName=apk_list"
            )
        }

        fun openPhotoList() {
            // The label id comes from com.youxi.zwql.R, while the view ids below come from
            // com.vallaria.mhdd.R, so the two resource sets must both be present.
            FileListActivity.startByNameId(context, com.youxi.zwql.R.string.photo_m)
        }

        fun openVideoList() {
            FileListActivity.startByNameId(context, com.youxi.zwql.R.string.video_m)
        }

        fun openBigFileClean() {
            PageJumpUtils.openPage(
                context,
                "clearmaster://__PKG_NAME__/page?pageName=big_file_clean"
            )
        }

        fun openApkListFromIcon5() {
            PageJumpUtils.openPage(
                context,
                "clearmaster://__PKG_NAME__/page?pageName=apk_list"
            )
        }

        fun openGuideFromIcon6() {
            val intent = Intent(activity, LbgjxGuideActivity::class.java)
            // The guide screen gets the int 4 under the key "LbgjxHomeFragment_item".
            // SdqlzsHomeFragment sends the same key and value for its item6.
            intent.putExtra("LbgjxHomeFragment_item", 4)
            startActivity(intent)
        }

        fun openMemorySpeed() {
            PageJumpUtils.openPage(
                context,
                "clearmaster://__PKG_NAME__/page?pageName=memory_speed"
            )
        }

        // requireView() throws if no view exists yet, so this method must run only after the view
        // is created, as it is from initView. findViewById returns a platform type, so an id that
        // is missing from the layout fails at setOnClickListener instead of being skipped.
        requireView().findViewById<android.widget.ImageView>(R.id.img_home_item1).setOnClickListener { openApkListFromItem1() }
        requireView().findViewById<android.widget.ImageView>(R.id.icon_home2).setOnClickListener { openPhotoList() }
        requireView().findViewById<android.widget.ImageView>(R.id.icon_home3).setOnClickListener { openVideoList() }
        requireView().findViewById<android.widget.ImageView>(R.id.icon_home4).setOnClickListener { openBigFileClean() }
        requireView().findViewById<android.widget.ImageView>(R.id.icon_home5).setOnClickListener { openApkListFromIcon5() }
        requireView().findViewById<android.widget.ImageView>(R.id.icon_home6).setOnClickListener { openGuideFromIcon6() }
        requireView().findViewById<android.widget.ImageView>(R.id.icon_home7).setOnClickListener { openMemorySpeed() }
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
