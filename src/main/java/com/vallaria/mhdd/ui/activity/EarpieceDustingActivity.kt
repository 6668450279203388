/*
 * Runs the earpiece dusting screen. A tap on the start button plays a PAG animation, a sound and a
 * 5000 ms vibration. The run ends in one of two ways. onDataReady from the base class stops all
 * effects, saves clear time 151 and opens QuickCleanActivity. The end of the animation calls
 * onRefresh and then finishOrReload, but only while isDataLoaded is false. Back, the back key and
 * onDestroy stop the sound and vibration again, because each can end the screen mid-run.
 */
package com.vallaria.mhdd.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.YoYoApplication
import com.vallaria.mhdd.bean.CleanExtraBean
import com.vallaria.mhdd.constant.Constants
import com.vallaria.mhdd.constant.ShowWay
import com.vallaria.mhdd.util.Logger
import com.vallaria.mhdd.util.SoundPlayer
import com.vallaria.mhdd.widget.ShapeAnimButton
import me.hgj.jetpackmvvm.ext.util.vibrator
import org.libpag.PAGFile
import org.libpag.PAGView

class EarpieceDustingActivity : CleanBaseActivity() {

    private var goBackButton: ImageView? = null
    private var animView: PAGView? = null
    private var dustingAnimImage: ImageView? = null
    private var seeAdText: TextView? = null
    private var seeAdImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earpiece_dusting)
        goBackButton = findViewById(R.id.img_go_back)
        animView = findViewById(R.id.anim_view)
        dustingAnimImage = findViewById(R.id.img_earpiece_dusting_anim)
        seeAdText = findViewById(R.id.tv_see_ad)
        seeAdImage = findViewById(R.id.img_see_ad)
        bindClicks()
        setupStatusBar()
        // Until it is tapped, the button stays in its animated idle state with the start label.
        findViewById<ShapeAnimButton>(R.id.btn_start).startAnim(1, -1)
        findViewById<ShapeAnimButton>(R.id.btn_start).setText("开始除尘")

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindClicks() {
        // A tap swaps the button to its busy label and background, replaces the static image with
        // the animation view, and starts the sound and vibration.
        findViewById<ShapeAnimButton>(R.id.btn_start).setOnClickListener {
            findViewById<ShapeAnimButton>(R.id.btn_start).stopAnim()
            findViewById<ShapeAnimButton>(R.id.btn_start).setText("正在除尘")
            findViewById<ShapeAnimButton>(R.id.btn_start)
                .setBackground(resources.getDrawable(R.drawable.btn_earpice_dusting_bacfff))
            startAnimation()
            animView?.visibility = View.VISIBLE
            dustingAnimImage?.visibility = View.INVISIBLE
            playSound()
            // With the button no longer clickable, a second tap cannot attach another set of
            // animation listeners or restart the effects.
            findViewById<ShapeAnimButton>(R.id.btn_start)?.isClickable = false
            vibrator?.vibrate(5000)
        }
        goBackButton?.setOnClickListener { onBackPressed() }
    }

    private fun startAnimation() {
        // The listeners are attached here rather than in onCreate, so they exist only once dusting
        // has started.
        animView?.addPAGFlushListener {
            onAnimationFlush()
        }
        animView?.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView) {}

            override fun onAnimationCancel(view: PAGView) {}

            override fun onAnimationEnd(view: PAGView) {
                Logger.i("DevUser", "class = EarpieceDustingActivity,method = onAnimationEnd")
                if (!isDataLoaded) {
                    this@EarpieceDustingActivity.onDustingFinished()
                }
            }

            override fun onAnimationRepeat(view: PAGView) {}

            override fun onAnimationUpdate(view: PAGView?) {}
        })
        val pagFile =
            PAGFile.Load(YoYoApplication.instance().assets, "earpiece_dusting.pag")
        animView?.setComposition(pagFile)
        animView?.play()
    }

    private fun onAnimationFlush() {
    }

    private fun playSound() {
        SoundPlayer.playSound(R.raw.music_phone_dedusting)
    }

    private fun onDustingFinished() {
        onRefresh()
        finishOrReload()
    }

    override fun onDataReady() {
        super.onDataReady()
        // Every effect is stopped before leaving, because the animation, sound or vibration may
        // still be running when data arrives.
        SoundPlayer.stopSound()
        animView?.stop()
        vibrator?.cancel()
        // The show way is changed only when a bean exists and pendingFinish is set; otherwise the
        // bean is forwarded as received.
        if (extraBean != null && pendingFinish) {
            extraBean!!.setShowWay(ShowWay.ON_PENDING_FINISH)
        }
        CleanBaseActivity.saveClearTime(151)
        val intent = Intent(YoYoApplication.instance(), QuickCleanActivity::class.java)
        // QuickCleanActivity gets clean type 67 and direct-in true, and the bean goes under the
        // same extra_data key that start() uses.
        intent.putExtra(Constants.CLEAN_TYPE_KEY, 67)
        intent.putExtra(Constants.CLEAN_IS_DIRECT_IN_KEY, true)
        intent.putExtra("extra_data", extraBean)
        startActivity(intent)
        finish()
    }

    private fun setupStatusBar() {
        BarUtils.setStatusBarColor(
            this,
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) resources.getColor(R.color.color_blue) else Color.TRANSPARENT
        )
        BarUtils.setStatusBarLightMode(this, false)
    }


    companion object {
        private var tag = EarpieceDustingActivity::class.java.simpleName

        /**
         * This entry point stores the bean under extra_data; FLAG_ACTIVITY_NEW_TASK lets a
         * non-Activity context start the screen.
         */
        fun start(context: Context, bean: CleanExtraBean) {
            val intent = Intent(context, EarpieceDustingActivity::class.java)
            intent.putExtra("extra_data", bean)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the inherited handleBackPress runs with code 2, and
        // then the sound and vibration are silenced.
        handleBackPress(2)
        SoundPlayer.stopSound()
        vibrator?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Effects are released even when the screen is destroyed without reaching onDataReady.
        animView?.stop()
        vibrator?.cancel()
        SoundPlayer.stopSound()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key is consumed here by returning true: effects stop and
        // onErrorWithCode(2, 32) runs instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SoundPlayer.stopSound()
            vibrator?.cancel()
            onErrorWithCode(2, 32)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
