/*
 * Runs a phone dehumidification screen: tapping start shows a PAG animation, plays a sound and
 * vibrates for five seconds. When the animation ends, completeDehumidify runs only if
 * isDataLoaded() is false. onDataReady stops the effects, calls resetState, sets the extra bean's
 * show way when asked, saves a clear time and opens QuickCleanActivity. The click and animation
 * code look up views by id on each call rather than using the cached animView field, which
 * onDataReady and onDestroy use.
 */
package com.vallaria.mhdd.ui.activity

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
import com.vallaria.mhdd.R.id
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
 * 手机除湿
 */
class PhoneDehumidificationActivity : CleanBaseActivity() {

    /** 开始按钮 */
    private var startButton: ShapeAnimButton? = null

    /** 动画视图 */
    private var animView: PAGView? = null

    /** 返回按钮 */
    private var goBackImage: ImageView? = null

    /** 看视频 */
    private var seeAdText: TextView? = null

    /** 看视频（图标） */
    private var seeAdImage: ImageView? = null

    companion object Launcher {

        private val TAG = PhoneDehumidificationActivity::class.java.simpleName

        /**
         * valueList and valueSerializable are stored as ints under ShowWay's extra keys; nothing
         * in this class reads them back.
         */
        fun start(
            context: Context,
            extraBean: CleanExtraBean,
            valueList: Int,
            valueSerializable: Int
        ) {
            val intent = Intent(context, PhoneDehumidificationActivity::class.java).apply {
                putExtra("extra_data", extraBean)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(ShowWay.EXTRA_VALUE_LIST, valueList)
                putExtra(ShowWay.EXTRA_VALUE_SERIALIZABLE, valueSerializable)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_dehumidification)
        
        // 初始化视图引用
        startButton = findViewById<ShapeAnimButton>(R.id.btn_start)
        animView = findViewById<PAGView>(R.id.anim_view)
        goBackImage = findViewById<ImageView>(R.id.img_go_back)
        seeAdText = findViewById<TextView>(R.id.tv_see_ad)
        seeAdImage = findViewById<ImageView>(R.id.img_see_ad)
        
        // bindClickListeners also starts the button's idle animation and sets its text, so it must
        // run after startButton has been looked up.
        bindClickListeners()
        setupStatusBar()
    }
    
    /**
     * 重置状态（目前为空实现）
     */
    private fun resetState() {
    }

    /**
     * On API levels up to M the status bar is solid white, and above M it is transparent. Light
     * mode is turned on so the bar's icons are drawn dark.
     */
    private fun setupStatusBar() {
        BarUtils.setStatusBarColor(
            this,
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) resources.getColor(
                R.color.white
            ) else Color.TRANSPARENT
        )
        BarUtils.setStatusBarLightMode(this, true)
    }

    private fun bindClickListeners() {
        startButton?.startAnim(1, -1)
        startButton?.setText("开始除湿")
        // The tap shows the animation view before setupAnimation starts playback. It then stops
        // the idle animation, disables the button and starts the sound. It also restyles the
        // button and starts the vibration.
        startButton?.setOnClickListener {
            startButton?.setText("正在除湿")
            findViewById<PAGView>(id.anim_view)?.visibility = View.VISIBLE
            // INVISIBLE hides the background image but keeps its layout space, so the surrounding
            // views do not shift when the animation appears.
            findViewById<ImageView>(id.img_dehumidification_bg)?.visibility = View.INVISIBLE
            setupAnimation()
            startButton?.stopAnim()
            // setupAnimation adds a new listener on each call, so disabling clicks stops a second
            // tap from stacking listeners and restarting the sound and vibration.
            startButton?.setClickable(false)
            playDehumidifyMusic()
            startButton?.background =
                this@PhoneDehumidificationActivity.resources.getDrawable(R.drawable.btn_earpice_dusting_bacfff)
            startButton?.setTextColor(this@PhoneDehumidificationActivity.resources.getColor(R.color.color_487BFE))
            // 振动五秒
            vibrator?.vibrate(5000)
        }
        goBackImage?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupAnimation() {
        findViewById<PAGView>(id.anim_view)?.addPAGFlushListener { }
        findViewById<PAGView>(id.anim_view)?.addListener(
            object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView) {
                }

                // The end of the animation is the only trigger for completeDehumidify here, and it
                // fires only while isDataLoaded() returns false.
                override fun onAnimationEnd(view: PAGView) {
                    Logger.i("AnimTrace", "class = PhoneDehumidificationActivity,method = onAnimationEnd")
                    if (!isDataLoaded()) {
                        completeDehumidify()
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
        // The composition is loaded from the application's assets each time a tap reaches
        // setupAnimation.
        val file: PAGFile = PAGFile.Load(
            YoYoApplication.instance.assets,
            "dehumidification_anim.pag"
        )
        findViewById<PAGView>(id.anim_view)?.setComposition(file)
        findViewById<PAGView>(id.anim_view)?.play()
    }

    private fun playDehumidifyMusic() {
        SoundPlayer.playSound(R.raw.music_phone_arefaction)
    }

    /**
     * onRefresh runs before finishOrReload; both come from CleanBaseActivity.
     */
    private fun completeDehumidify() {
        // 完成除湿
        onRefresh()
        finishOrReload()
    }

    /**
     * The sound, animation and vibration are stopped, and resetState is called, before the intent
     * to QuickCleanActivity is built.
     */
    override fun onDataReady() {
        super.onDataReady()
        SoundPlayer.stopSound()
        animView?.stop()
        vibrator?.cancel()
        // 重置状态
        resetState()
        extraBean?.apply {
            // showWay becomes AFTER_CLEAN only when replaceShowWay is true; otherwise the bean
            // keeps its own value.
            if (replaceShowWay) {
                // 覆盖
                showWay = ShowWay.AFTER_CLEAN
            }
        }
        // The value 150 here and the clean type 66 below are passed as-is to the base class and to
        // QuickCleanActivity.
        saveClearTime(150)
        val intent =
            Intent(YoYoApplication.instance, QuickCleanActivity::class.java)
        intent.putExtra(
            Constants.CLEAN_TYPE_KEY,
            66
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
        // 停除湿音乐
        SoundPlayer.stopSound()
        vibrator?.cancel()
    }

    /**
     * The sound is stopped first here, and startButton is set to null only after resetState has
     * run.
     */
    override fun onDestroy() {
        super.onDestroy()
        SoundPlayer.stopSound()
        animView?.stop()
        vibrator?.cancel()
        // 重置状态
        resetState()
        startButton = null
    }

    /**
     * Only delegates to super.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
    }

    /**
     * The back key is consumed by returning true, so the default back handling does not run.
     * startButton is set to null before onErrorWithCode(2, 32), so later startButton?. calls do
     * nothing. Other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SoundPlayer.stopSound()
            vibrator?.cancel()
            startButton = null
            onErrorWithCode(
                2,
                32
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
