/*
 * Runs a microphone dust-removal screen: tapping start plays a PAG animation, a sound and a
 * five-second vibration. When the animation ends, completeDusting runs only if isDataLoaded() is
 * false. onDataReady stops the sound, animation and vibration, sets the extra bean's show way when
 * asked, saves a clear time and opens QuickCleanActivity before finishing. The back image, the
 * back key and onDestroy each stop the sound and vibration.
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

/**
 * 麦克风除尘
 */
class MicrophoneDustRemovalActivity : CleanBaseActivity() {

    /** 开始按钮 */
    private var startButton: ShapeAnimButton? = null

    /** 返回按钮 */
    private var goBackImage: ImageView? = null

    /** 除尘动画 */
    private var animView: PAGView? = null

    /** 除尘动画图片 */
    private var dustingAnimImage: ImageView? = null

    /** 看视频 */
    private var seeAdText: TextView? = null

    /** 看视频（图标） */
    private var seeAdImage: ImageView? = null

    /**
     * start stores the CleanExtraBean under "extra_data", the same key onDataReady uses when it
     * forwards extraBean to QuickCleanActivity.
     */
    companion object Launcher {

        private val TAG = MicrophoneDustRemovalActivity::class.java.simpleName

        fun start(context: Context, extraBean: CleanExtraBean) {
            val intent = Intent(context, MicrophoneDustRemovalActivity::class.java).apply {
                putExtra("extra_data", extraBean)
                // NEW_TASK lets start be called with a context that is not an activity, such as an
                // application or service context, which Android otherwise rejects.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_microphone_dust_removal)
        startButton = findViewById<ShapeAnimButton>(R.id.btn_start)
        goBackImage = findViewById<ImageView>(R.id.img_go_back)
        animView = findViewById<PAGView>(R.id.anim_view)
        dustingAnimImage = findViewById<ImageView>(R.id.img_earpiece_dusting_anim)
        seeAdText = findViewById<TextView>(R.id.tv_see_ad)
        seeAdImage = findViewById<ImageView>(R.id.img_see_ad)
        // The button's idle animation runs until the first tap, when the click handler stops it.
        startButton?.startAnim(1, -1)
        startButton?.setText("开始除尘")
        bindClickListeners()
        setupStatusBar()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindClickListeners() {
        // A tap stops the idle animation, changes the text and background, starts the PAG
        // animation, and swaps the static image for the animation view. It then disables the
        // button and starts the sound and vibration.
        startButton?.setOnClickListener {
            startButton?.stopAnim()
            startButton?.setText("正在除尘")
            startButton?.background = resources.getDrawable(R.drawable.btn_earpice_dusting_bacfff)
            setupAnimation()
            animView?.visibility = View.VISIBLE
            dustingAnimImage?.visibility = View.GONE
            // setupAnimation adds a new listener on each call, so disabling clicks stops a second
            // tap from stacking listeners and restarting the sound and vibration.
            startButton?.setClickable(false)
            playDustingMusic()
            // 5000 ms gives five seconds of vibration unless onDataReady, onBackPressed, onKeyDown
            // or onDestroy cancels it sooner.
            vibrator?.vibrate(5000)
        }
        goBackImage?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupAnimation() {
        animView?.addPAGFlushListener { }
        animView?.addListener(
            object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView) {
                }

                // The end of the animation is the only trigger for completeDusting here, and it
                // fires only while isDataLoaded() returns false.
                override fun onAnimationEnd(view: PAGView) {
                    Logger.i("AnimTrace", "class = MicrophoneDustRemovalActivity,method = onAnimationEnd")
                    if (!isDataLoaded()) {
                        completeDusting()
                    }
                }

                override fun onAnimationCancel(view: PAGView) {
                }

                override fun onAnimationRepeat(view: PAGView) {
                }

                override fun onAnimationUpdate(view: PAGView?) {
                }

            }
        )
        // The composition is loaded from the application's assets on each tap that reaches
        // setupAnimation.
        val file: PAGFile = PAGFile.Load(
            YoYoApplication.instance.assets,
        "microphone_dust_removal.pag"
        )
        animView?.setComposition(file)
        animView?.play()
    }

    private fun playDustingMusic() {
        SoundPlayer.playSound(R.raw.music_phone_dedusting)
    }

    private fun setupStatusBar() {
        BarUtils.setStatusBarColor(
            this,
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) resources.getColor(
                R.color.color_green
            ) else Color.TRANSPARENT
        )
        BarUtils.setStatusBarLightMode(this, false)
    }


    /**
     * onRefresh runs before finishOrReload; both come from CleanBaseActivity.
     */
    private fun completeDusting() {
        onRefresh()
        finishOrReload()
    }

    /**
     * Teardown comes before navigation, so the sound, animation and vibration are stopped before
     * QuickCleanActivity opens.
     */
    override fun onDataReady() {
        super.onDataReady()
        SoundPlayer.stopSound()
        animView?.stop()
        vibrator?.cancel()
        // showWay is overwritten with AFTER_CLEAN only when replaceShowWay is true; otherwise the
        // bean is forwarded with its own value.
        extraBean?.apply {
            if (replaceShowWay) {
                // 覆盖
                showWay = ShowWay.AFTER_CLEAN
            }
        }
        // The value 152 here and the clean type 68 below are passed as-is to the base class and to
        // QuickCleanActivity.
        saveClearTime(152)
        val intent =
            Intent(YoYoApplication.instance, QuickCleanActivity::class.java)
        intent.putExtra(
            Constants.CLEAN_TYPE_KEY,
            68
        )
        intent.putExtra(Constants.CLEAN_IS_DIRECT_IN_KEY, true)
        intent.putExtra("extra_data", extraBean)
        startActivity(intent)
        // Finishing keeps this screen from staying in the back stack under QuickCleanActivity.
        finish()
    }


    /**
     * Reached from the back image's click listener. handleBackPress(2) runs after super, and then
     * the sound and vibration are stopped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        handleBackPress(2)
        // 停除尘音乐
        SoundPlayer.stopSound()
        vibrator?.cancel()
    }

    /**
     * Only startButton is set to null; the other view fields keep their references until the
     * activity is collected.
     */
    override fun onDestroy() {
        super.onDestroy()
        animView?.stop()
        vibrator?.cancel()
        startButton = null
        SoundPlayer.stopSound()
    }

    /**
     * The back key is consumed by returning true, so the default back handling does not run. The
     * code stops the sound and vibration and reports onErrorWithCode(2, 32) instead. Other keys go
     * to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SoundPlayer.stopSound()
            vibrator?.cancel()
            onErrorWithCode(
                2,
                32
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
