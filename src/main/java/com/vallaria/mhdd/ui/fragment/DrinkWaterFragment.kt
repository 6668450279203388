/*
 * Shows a water-drinking screen with a hand animation, a line of text that rotates daily and an
 * optional back button. setupViews reads the can-finish argument to show or hide the back icon,
 * binds the drop and back clicks, starts the PAG hand animation and picks the text. The text is
 * reused from SPUtils while it is less than a day old. Tapping the drop stops and hides the
 * animation if it is playing, then opens a LoadingDialog held in guideDialog.
 */
package com.vallaria.mhdd.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.shape.view.ShapeTextView
import com.youxi.zwql.R
import com.vallaria.mhdd.base.BaseLayoutFragment
import com.vallaria.mhdd.dialog.LoadingDialog
import com.vallaria.mhdd.util.RandomUtil
import org.libpag.PAGFile
import org.libpag.PAGView

class DrinkWaterFragment : BaseLayoutFragment() {

    companion object {
        /**
         * Argument key for a Boolean. When it is true, the back icon is shown, and tapping it
         * finishes the host activity.
         */
        private const val canFinishKey = "is_can_finish"
        fun getCanFinishKey() = canFinishKey
    }

    /**
     * Holds the dialog from the latest showGuideDialog call. Each call replaces it with a new
     * instance.
     */
    private var guideDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.drinkwater_fragmnet;
    }

    override fun setupViews(view: View) {
        // This is null when there are no arguments. Because of the == true check, both null and
        // false hide the back icon.
        val isCanFinish: Boolean? = arguments?.getBoolean(canFinishKey, false)
        view.findViewById<ImageView>(R.id.app_back)?.apply {
            visibility = if (isCanFinish == true) View.VISIBLE else View.GONE
        }
        view.findViewById<ImageView>(R.id.iv_waterdrop).setOnClickListener { view ->
            onHandViewClick(view)
        }
        view.findViewById<ImageView>(R.id.app_back).setOnClickListener { view ->
            onBackClick(view)
        }
        view.findViewById<PAGView?>(R.id.pag_view_hand).also { playHandAnimation(it) }

        val shapeCopywriting = view.findViewById<ShapeTextView>(R.id.shape_copywriting)
        // Defaulting to now makes the age 0 on the first run, so only the empty saved text forces
        // a new pick.
        val saveTime = SPUtils.getInstance().getLong("CopywritingTime", System.currentTimeMillis())
        val currentTime = System.currentTimeMillis()
        val savedText = SPUtils.getInstance().getString("CopywritingText", "")

        // 24 小时内沿用已保存的文案，否则随机换一条并保存
        if (currentTime - saveTime < TimeConstants.DAY && !TextUtils.isEmpty(savedText)) {
            shapeCopywriting.text = savedText
        } else {
        // For example, text saved 25 hours ago exceeds TimeConstants.DAY and is replaced. A result
        // outside 1..10 yields "". That empty text is saved, and the next setup picks again
        // because empty text fails the check.
        val copywriting = when (RandomUtil.randomInt(1, 10)) {
            1-> "不要叫我宅女，请叫我居里夫人"
            2-> "英雄不问出路，流氓不问岁数"
            3-> "我从不恃强凌弱，我欺负他之前真不知道他比我弱"
            4-> "我又不是人民币，怎么能让人人都喜欢我"
            5-> "通往成功的路，总是在施工中"
            6-> "女子无才便是德，我一定是太缺德了"
            7-> "别紧张，我又不是什么好人"
            8-> "生活不是林黛玉，不会因为忧伤而风情万种"
            9-> "我的头就像机关枪一样，秃秃秃的"
            10-> "夜路就像我的前途，一片黑暗"
            else -> ""
        }
        // Text and time are stored together, so the 24-hour window starts from this pick.
        SPUtils.getInstance().put("CopywritingText", copywriting)
        SPUtils.getInstance().put("CopywritingTime", System.currentTimeMillis())
        shapeCopywriting.text = copywriting
        }

        setStatusBarColor(0)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }


    private fun playHandAnimation(pagView: PAGView?) {
        pagView?.apply {
            visibility = View.VISIBLE
            // The asset is loaded each time setupViews runs. repeatCount 2 limits how many times
            // the animation plays.
            val pagFile = PAGFile.Load(requireContext().assets, "tran_guide_clean_hand_animations.pag")
            composition = pagFile
            repeatCount = 2
            play()
        }
    }

    private fun onHandViewClick(view: View){
        // The stop, clear and hide steps run only while the animation is playing, but the dialog
        // opens on every tap.
        if (this.view?.findViewById<PAGView?>(R.id.pag_view_hand)?.isPlaying == true) {
            this.view?.findViewById<PAGView?>(R.id.pag_view_hand)?.stop()
            this.view?.findViewById<PAGView?>(R.id.pag_view_hand)?.clearAnimation()
            this.view?.findViewById<PAGView?>(R.id.pag_view_hand)?.visibility = View.GONE
        }
        showGuideDialog()
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    fun showGuideDialog() {
        guideDialog = LoadingDialog(activity)
        guideDialog?.show()
    }

    fun setStatusBarColor(color: Int) {
        // The status bar always gets color_59c2ee from resources.
        BarUtils.setStatusBarColor(
            requireActivity(),
            resources.getColor(R.color.color_59c2ee)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. chain does nothing when view is null.
        if (view?.findViewById<PAGView?>(R.id.pag_view_hand)?.isPlaying == true) {
            view?.findViewById<PAGView?>(R.id.pag_view_hand)?.stop()
            view?.findViewById<PAGView?>(R.id.pag_view_hand)?.clearAnimation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
