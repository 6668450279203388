/*
 * Shows a guide screen whose title and ViewPager2 pages depend on an integer type read from the
 * intent. The type picks one of six titles and is also passed to GuideAdapter along with the data
 * from GuideDataProvider.
 */
package com.vallaria.mhdd.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.adapter.GuideAdapter
import com.vallaria.mhdd.util.GuideDataProvider

class LbgjxGuideActivity : CleanBaseActivity() {

    private var guideType = 0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        // The status bar gets a fixed opaque color, with light mode off.
        BarUtils.setStatusBarColor(this, Color.parseColor("#FF5290FF"))
        BarUtils.setStatusBarLightMode(this, false)
        // A missing extra defaults to type 3. A value outside 0 to 5 sets no title but still
        // reaches the adapter.
        guideType = intent.getIntExtra("LbgjxHomeFragment_item", 3)
        initViews()
        bindBackButton()
    }

    private fun initViews() {
        updateTitle()
        setupViewPager()
    }

    private fun updateTitle() {
        when (guideType) {
            0 -> findViewById<TextView>(R.id.tv_type).text = "养猫指南"
            1 -> findViewById<TextView>(R.id.tv_type).text = "喝水指南"
            2 -> findViewById<TextView>(R.id.tv_type).text = "运动指南"
            3 -> findViewById<TextView>(R.id.tv_type).text = "养狗指南"
            4 -> findViewById<TextView>(R.id.tv_type).text = "电池养护指南"
            5 -> findViewById<TextView>(R.id.tv_type).text = "旅游指南"
        }
    }

    private fun bindBackButton() {
        // The back image only finishes the activity, without calling onBackPressed.
        findViewById<ImageView>(R.id.img_back)?.setOnClickListener { 
            finish()
        }
    }

    private fun setupViewPager() {
        // The adapter receives the full guide data together with guideType, so GuideAdapter
        // decides which content appears.
        findViewById<ViewPager2>(R.id.guide_viewpage).adapter = GuideAdapter(
            GuideDataProvider().getGuideData(),
            guideType
        )
    }

}
