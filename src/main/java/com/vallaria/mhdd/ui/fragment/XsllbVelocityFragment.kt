/*
 * Runs a download speed test and shows the result on a needle gauge. A start event from the view
 * model goes to tryStartTest, which refuses to start while a test runs or when there is no
 * connection. Otherwise startTest plays a looping animation and creates a NetSpeedTestPresenter
 * with a listener. During the run, onSpeedSampled updates the header and the needle.
 * onTestFinished shows the final download figure plus derived upload and ping values. onTestFailed
 * clears the results and switches to the other download address. canStartTest, urlIndex and
 * needleAngle are shared by these callbacks and persist from one run to the next.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallaria.mhdd.base.BaseViewBindingFragment
import com.vallaria.mhdd.databinding.FragmentVelocityXsllbBinding
import com.vallaria.mhdd.presenter.NetSpeedTestPresenter
import com.vallaria.mhdd.presenter.SpeedTestListener
import com.vallaria.mhdd.util.RandomUtil
import com.vallaria.mhdd.viewmodel.XsllbVelocityViewModel
import me.hgj.jetpackmvvm.ext.view.visible
import org.libpag.PAGFile
import java.util.Locale

class XsllbVelocityFragment : BaseViewBindingFragment<XsllbVelocityViewModel, FragmentVelocityXsllbBinding>() {

    /**
     * Holds the speed reported by the last finished test, in the same units the display treats as
     * Kbps.
     */
    private var lastSpeed = 0
    /**
     * Only 0 or 1; it selects the download address and changes only after a failure.
     */
    private var urlIndex = 0
    private var testCompleted = false
    private var isHighSpeed = false
    private var speedTester: NetSpeedTestPresenter? = null
    /**
     * The angle the needle rests at, used as the start of the next rotation. It starts at 0, the
     * middle of the -90..90 range.
     */
    private var needleAngle = 0
    /**
     * Cleared when a test starts and set again only by onTestFailed or onTestFinished, so a
     * second tap during a run is refused in tryStartTest.
     */
    private var canStartTest = true  //控制测速是否可以开始（防重复+防中断）

    override fun createObserver() {
        // Every start event goes through the busy and connectivity checks before a test begins.
        mViewModel.startTestEvent().observe(this, Observer {
            tryStartTest()
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.setViewModel(mViewModel)
        //初始化流动动画
        val pagView = mViewBind.pagView
        val pagFile = PAGFile.Load(
            requireContext().assets,
            "velocity_progress_animations.pag"
        )
        pagView.composition = pagFile
        pagView.setRepeatCount(-1)
    }

    /**  开始测试网速 */
    private fun startTest() {
        val pagView = mViewBind.pagView
        pagView.visible()
        pagView.play()
        ToastUtils.showShort("开始测试网速！")
        // Any earlier presenter is stopped and dropped before a new one is made.
        speedTester?.stopTest()
        speedTester = null
        canStartTest = false
        val speedListener: SpeedTestListener = object : SpeedTestListener {
            override fun onTestFailed() {
                // Callbacks that arrive after the view is destroyed return before touching the
                // binding.
                if (view == null) return
                ToastUtils.showShort("网络检测失败，请稍后再试！")
                canStartTest = true
                testCompleted = false
                resetResults()  //归零重置
                // Alternates the address: 0 becomes 1 and 1 becomes 0.
                urlIndex = (urlIndex + 1) % 2
                speedTester?.stopTest()
                mViewBind.pagView.stop()
                mViewBind.pagView.visibility = View.INVISIBLE
            }

            override fun onTestFinished(lastSpeed: Int) {
                if (view == null) return
                ToastUtils.showShort("网速测试完成！")
                // Qualified because the parameter has the same name as the field.
                this@XsllbVelocityFragment.lastSpeed = lastSpeed
                canStartTest = true
                testCompleted = true
                mViewBind.tvStartTest.text = "再测一次"
                //结果数据设置
                showSpeed(lastSpeed)
                showPing(isHighSpeed, lastSpeed.toLong())
                //停止测试
                speedTester?.stopTest()
                //停止动画
                mViewBind.pagView.stop()
                mViewBind.pagView.visibility = View.INVISIBLE
            }

            override fun onSpeedSampled(speed: Int) {
                //头部速率展示控制
                if (speed > 1000) {
                    mViewBind.tvSpeedValue.text = String.format(
                        Locale.US,
                        "%.1f",
                        (speed / 1000.0f)
                    )
                    mViewBind.tvSpeedUnit.text = "Mbps"
                } else {
                    mViewBind.tvSpeedValue.text = String.format(Locale.US, "%d", speed)
                    mViewBind.tvSpeedUnit.text = "Kbps"
                }
                // The gauge's full scale is 102400; for example, 51200 maps to 0 degrees, the
                // middle of the dial.
                val newAngle =
                    calculateAngle(speed, 102400)
                rotateNeedle(needleAngle, newAngle)
            }
        }
        val downloadUrl = if (urlIndex == 0) "https://services.gradle.org/distributions/gradle-8.2-all.zip"
        else "http://files.example/file/gradle-6.5-all.zip"
        // The listener is created first, so every callback from this run goes to the code above.
        speedTester = NetSpeedTestPresenter(speedListener)
        speedTester!!.startDownloadTest(downloadUrl)
    }

    /**  尝试启动测试（带中断与网络检测） */
    private fun tryStartTest() {
        if (!canStartTest) {
            ToastUtils.showShort("正在测速中，请稍后再试！")
            return
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络异常，请先检查网络是否链接！")
            return
        }
        startTest()
    }

    /**  更新延迟Ping数值 */
    private fun showPing(isHighSpeed: Boolean, speed: Long) {
        // The ping is random within a range picked by speed band. The bands use strict
        // comparisons, so exactly 50000 falls in the 30..50 range and 20000 also lands there.
        var ping: Int
        if (isHighSpeed) {
            ping = RandomUtil.randomInt(10, 30)
        } else {
            if (speed > 50000) {
                ping = RandomUtil.randomInt(20, 40)
            } else if (speed > 10000) {
                ping = RandomUtil.randomInt(30, 50)
            } else {
                ping = RandomUtil.randomInt(50, 200)
            }
        }
        mViewBind.tvPing.text = ping.toString()
    }

    /**  根据速度更新速率显示 */
    private fun showSpeed(kbps: Int) {
        // 更新头部下载/上传文本
        //下载
        mViewBind.tvDownload.text =
            if (kbps > 1000) String.format(Locale.US, "%.1f", kbps / 1000.0f) else String.format(Locale.US, "%d", kbps)
        mViewBind.tvDownloadUnit.text = "下载 " + (if (kbps > 1000) "Mbps" else "Kbps")
        mViewBind.tvSpeedValue.text =
            if (kbps > 1000) String.format(Locale.US, "%.1f", kbps / 1000.0f)
            else String.format(Locale.US, "%d", kbps)
        mViewBind.tvSpeedUnit.text = (if (kbps > 1000) "Mbps" else "Kbps")
        //上传
        val uploadKbps = RandomUtil.randomInt(20, 30) * kbps / 100
        mViewBind.tvUpload.text =
            if (uploadKbps > 1000) String.format(Locale.US, "%.1f", uploadKbps / 1000.0f)
            else String.format(Locale.US, "%d", uploadKbps)
        mViewBind.tvUploadUnit.text = "上传 " + (if (uploadKbps > 1000) "Mbps" else "Kbps")

        // The needle moves to the final speed as well, starting from wherever the last finished
        // rotation left it.
        val newAngle =
            calculateAngle(kbps, 102400)
        rotateNeedle(needleAngle, newAngle)
    }

    /**  根据速度计算对应旋转角度 */
    private fun calculateAngle(speed: Int, maxSpeed: Int): Int {
        var speed = speed
        // The speed is clamped first, so speed * 180 cannot exceed 18,432,000 for the 102400
        // scale. Negative speeds are not clamped.
        if (speed > maxSpeed) speed = maxSpeed
        // Integer math maps 0 to -90, 51200 to 0 and 102400 or more to 90.
        return speed * 180 / maxSpeed - 90 // -90度到90度
    }

    /** 旋转表盘指针至目标角度 */
    private fun rotateNeedle(fromAngle: Int, toAngle: Int) {
        // The pivot is the horizontal center, 35 px above the bottom of the pointer image, so the
        // pointer must already be laid out for its width and height to be nonzero.
        val rotation = RotateAnimation(
            fromAngle.toFloat(), toAngle.toFloat(),
            (mViewBind.ivPointer.width / 2).toFloat(), mViewBind.ivPointer.height.toFloat() - 35
        )
        // The duration is 2 ms per degree; a full sweep from -90 to 90 takes 360 ms, and equal
        // angles give zero.
        rotation.duration = (Math.abs(toAngle - fromAngle) * 2).toLong()
        // Keeps the pointer drawn at the end angle after the animation stops.
        rotation.fillAfter = true
        rotation.interpolator = DecelerateInterpolator()
        rotation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // Set only when an animation completes, so the next rotation starts from the last
                // angle a finished animation reached.
                needleAngle = toAngle
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mViewBind.ivPointer.startAnimation(rotation)
    }

    /**  重置网速指标结果 */
    private fun resetResults() {
        // Only the text fields are cleared; the needle position and needleAngle are left as they
        // are.
        mViewBind.tvDownload.text = "--"
        mViewBind.tvUpload.text = "--"
        mViewBind.tvPing.text = "--"
        mViewBind.tvSpeedValue.text = "--"
        mViewBind.tvSpeedUnit.text = "Mbps"
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // A running test stops with the view (its last callback finds no view and returns), and
        // a new view may start the next one.
        speedTester?.stopTest()
        canStartTest = true
    }
}
