/*
 * Hosts ZcgjMineFragment in its container below a status-bar spacer and a back button that
 * finishes the activity. The boolean extra under INTENT_EXTRA_SETTING_SHOW defaults to true when
 * absent, and it is copied into the fragment's arguments under the same key.
 */
package com.vallaria.mhdd.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.ui.fragment.ZcgjMineFragment
import com.vallaria.mhdd.util.FragmentSwitcher
import kotlin.math.max

class DeviceStatusActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_font_size)
        val statusBarHolder: Space = findViewById(R.id.status_bar_holder)
        // The spacer height is the larger of the reported status bar height and a minimum
        // dimension. For example, 0px against 72px gives 72px, so the header keeps room even when
        // the bar height is reported too small.
        val statusPadding = max(
            BarUtils.getStatusBarHeight(),
            resources.getDimensionPixelSize(R.dimen.min_status_bar_height)
        )
        statusBarHolder.layoutParams.height = statusPadding
        val titleView = findViewById<TextView>(R.id.tv_title)
        val backBtn: ImageView = findViewById<ImageView>(R.id.iv_back)
        backBtn.setOnClickListener { finish() }
        val showBatterySetting =
            intent.getBooleanExtra(INTENT_EXTRA_SETTING_SHOW, true)
        val fragment: Fragment = ZcgjMineFragment()
        val bundle = Bundle()
        bundle.putBoolean(INTENT_EXTRA_SETTING_SHOW, showBatterySetting)
        fragment.arguments = bundle
        FragmentSwitcher.getInstance()
            .replaceFragment(this, R.id.container, fragment)
    }

    companion object {
        /**
         * One key serves both the incoming intent extra and the fragment argument bundle.
         */
        const val INTENT_EXTRA_SETTING_SHOW = "intent_extra_setting_show"
    }
}
