/*
 * Wires the home screen's eight click targets to navigation actions, setting them up in
 * lazyLoadData once the binding exists. One shared handler checks which view was clicked. The
 * settings image does nothing. The picture and video entries open FileListActivity, with a string
 * resource choosing the listing. The big-file and APK entries open in-app pages through
 * PageJumpUtils. The three guide rows each build an Intent, which is started once at the end of
 * the handler.
 */
package com.vallaria.mhdd.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.youxi.zwql.R
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentHomeYdqlBinding
import com.vallaria.mhdd.ui.activity.DrinkWaterActivity
import com.vallaria.mhdd.ui.activity.FileListActivity
import com.vallaria.mhdd.ui.activity.LbgjxGuideActivity
import com.vallaria.mhdd.util.PageJumpUtils
import com.vallaria.mhdd.viewmodel.YdqlHomeViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class YdqlHomeFragment : BaseViewBindingFragment<YdqlHomeViewModel, FragmentHomeYdqlBinding>() {
    override fun createObserver() {}

    override fun initView(savedInstanceState: Bundle?) {}

    override fun lazyLoadData() {
        val mBinding = mViewBind
        // With no binding, no listeners are set and the screen stays unresponsive to taps.
        if (mBinding == null) {
            return
        }
        // One handler is registered for all eight views and tells them apart by identity.
        setOnclickNoRepeat(
            mBinding.settingsImageView,
            mBinding.imgFunPictureManagerView,
            mBinding.imgFunVideoManagerView,
            mBinding.imgFunBigFileManagerView,
            mBinding.imgFunApkManagerView,
            mBinding.rltFunBatteryGuidesView,
            mBinding.rltFunWaterGuidesView,
            mBinding.rltFunSportGuidesView
        ) { v ->
            var intent: Intent? = null
            // Clicks on the settings image return before any navigation.
            if (v === mBinding.settingsImageView) {
                return@setOnclickNoRepeat
            }
            if (v === mBinding.imgFunPictureManagerView) {
                // The string resource id passed here, and below, selects what FileListActivity
                // lists.
                FileListActivity.startByNameId(getContext(), R.string.photo_m)
            } else if (v === mBinding.imgFunVideoManagerView) {
                FileListActivity.startByNameId(getContext(), R.string.video_m)
            } else if (v === mBinding.imgFunBigFileManagerView) {
                // These two entries differ only in the pageName query value passed to
                // PageJumpUtils.
                PageJumpUtils.openPage(getContext(), "clearmaster://__PKG_NAME__/page?pageName=big_file_clean")
            } else if (v === mBinding.imgFunApkManagerView) {
                PageJumpUtils.openPage(getContext(), "clearmaster://__PKG_NAME__/page?pageName=apk_list")
            } else if (v === mBinding.rltFunBatteryGuidesView) {
                // Both guide rows open LbgjxGuideActivity and differ only in this integer extra: 4
                // here and 2 for the sport row.
                intent = Intent(
                    getActivity(), LbgjxGuideActivity::class.java
                ).putExtra("LbgjxHomeFragment_item", 4)
            } else if (v === mBinding.rltFunWaterGuidesView) {
                intent = Intent(
                    getActivity(), DrinkWaterActivity::class.java
                )
            } else if (v === mBinding.rltFunSportGuidesView) {
                intent = Intent(
                    getActivity(), LbgjxGuideActivity::class.java
                ).putExtra("LbgjxHomeFragment_item", 2)
            }
            // Stays null for the first four entries, which navigate themselves, so only the three
            // rows reach startActivity.
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private val tag: String = "YdqlHomeFragment"
}
