/*
 * Shows the launch screen, plays a PAG animation from assets, then moves to MainActivity by one of
 * two routes. Without a stored agreement, a license dialog appears. Only its grant button goes on,
 * after saving the agreement flag, and its cancel button ends the process. With agreement already
 * given, a timed delay is subscribed and its end opens the main screen. The delay's Disposable is
 * the only state kept between calls and is released in onDestroy.
 */
package com.vallaria.mhdd.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.constant.Constants
import com.vallaria.mhdd.dialog.CommonDialog
import com.vallaria.mhdd.util.MmkvStore
import com.vallaria.mhdd.util.PolicySpanBuilder
import com.vallaria.mhdd.util.RxUtils
import io.reactivex.disposables.Disposable
import org.libpag.PAGFile
import org.libpag.PAGView

class SplashActivity : AppCompatActivity() {
    private val TAG = "SplashActivity"
    private var delay: Disposable? = null

    /**
     * 启动页
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate so the window and inflated views are
        // built with it.
        setTheme(R.style.CaigeSplashTheme2)
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "进入启动页")
        // The layout is set before playLoadingAnimation runs because that method looks up pag_view
        // in it.
        setContentView(R.layout.activity_splash)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        //检测首次启动后的隐私协议
        showLicenseDialog()
        //加载PAG动画文件
        playLoadingAnimation()
    }

    /**
     * 播放启动页的小动画，使用 Tencent/libpag 库
     */
    private fun playLoadingAnimation() {
        // A layout without pag_view makes this return at once, so nothing is played.
        val pagView = findViewById<PAGView>(R.id.pag_view) ?: return
        // 如果View可见，并且还没加载动画，则加载PAG动画.PAGView是Android平台的一个显示View，用来渲染展示 PAG（Portable Animated Graphics ）动画。
        if (pagView.visibility == View.VISIBLE && pagView.composition == null && !isFinishing) {
            val pagFile = PAGFile.Load(assets, "animation_splash_loading.pag")
            LogUtils.i(TAG, "playLoadingAnimation pagFile = $pagFile, isAttachedToWindow = ${pagView.isAttachedToWindow}")
            // A null file leaves the view empty; nothing else in the splash flow depends on the
            // animation.
            if (pagFile != null) {
                pagView.apply {
                    addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView) {
                            LogUtils.i(TAG, "playLoadingAnimation onAnimationStart")
                        }

                        override fun onAnimationEnd(view: PAGView) {
                            LogUtils.i(TAG, "playLoadingAnimation onAnimationEnd")
                        }

                        override fun onAnimationCancel(view: PAGView) {

                        }

                        override fun onAnimationRepeat(view: PAGView) {

                        }

                        override fun onAnimationUpdate(view: PAGView) {

                        }
                    })
                    this.composition = pagFile
                    play()
                }
            }
        }
    }

    private fun showLicenseDialog() {
        val isUserAgree = Constants.INSTANCE.isUserAgreed()
        if (!isUserAgree) {
            val customDialog = CommonDialog(this, R.layout.user_license_dialog_layout)
            // Cancel exits the app, and grant records agreement and opens the main screen. A
            // dialog cancel event calls onIgnoreClicked, whose body is empty. The dialog path
            // never schedules the delay used in the else branch.
            customDialog
                .setTitle(R.string.str_dialog_user_title)
                .setCancelText(R.string.mind_clear_permission_cancel)
                .setOkText(R.string.mind_clear_permission_grand)
                .setSubtitle(R.string.str_dialog_user_subtitle)
                .setContent(PolicySpanBuilder(this).getWelcomeText())
                .enableBackKey()
                .setCancelClickListener { exitApp(customDialog, it) }
                .setOkClickListener { onGrantClicked(customDialog, it) }
                .setCancelListener { onIgnoreClicked() }
                .show()
        } else {
            // 2850 ms delay before moving on; onDestroy disposes it, so a user who left first
            // is not taken to the main screen.
            delay = RxUtils.delay(2850).subscribe { 
                onSplashDelayEnd(it)
             }
        }
    }

    private fun onIgnoreClicked() {

    }

    private fun onGrantClicked(customDialog: CommonDialog, view: View) {
        onUserAgreed(customDialog)

    }

    /**
     * The flag is written before dismissing and leaving, so it stays saved even if starting
     * MainActivity throws, since that exception is only logged.
     */
    private fun onUserAgreed(customDialog: CommonDialog) {
        //需要记录是否同意用户协议
        MmkvStore.putBoolean("is_user_agree", true)
        customDialog.dismiss()
        startMainActivity() // 启动主页面
    }

    private fun onSplashDelayEnd(tick: Long?) {
        startMainActivity() // 启动主页面
    }

    private fun startMainActivity() {
        try {
            // finish() takes the splash off the back stack, so Back from the main screen does not
            // return here. overridePendingTransition follows startActivity and finish to swap
            // their transition for a fade. Any exception is logged and the splash stays shown.
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            // 淡入淡出方式启动主页面
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } catch (e: Exception) {
            LogUtils.i(TAG, "to main error =" + e.message)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // delay is still null when the license dialog was shown, hence the safe call.
        delay?.dispose()
    }

    companion object {
        /**
         * Needs no activity state. It dismisses the dialog, then stops the whole process with
         * System.exit(0) instead of finishing activities.
         */
        private fun exitApp(customDialog: CommonDialog, view: View) {
            customDialog.dismiss()
            System.exit(0)
        }
    }
}
