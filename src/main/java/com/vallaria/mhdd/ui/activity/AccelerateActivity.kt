/*
 * Plays a bundled PAG acceleration animation and shows its progress as a percentage label. When
 * playback reports full progress, it opens QuickCleanActivity with clean type 9 and direct-in
 * false, forwards the inherited extraBean under extra_data, and finishes itself.
 */
package com.vallaria.mhdd.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.YoYoApplication
import com.vallaria.mhdd.constant.Constants
import com.vallaria.mhdd.util.DimenUtils
import org.libpag.PAGFile
import org.libpag.PAGView

class AccelerateActivity : CleanBaseActivity() {

    /**
     * This flag guards the hand-off: further flushes at full progress must not start
     * QuickCleanActivity a second time.
     */
    private var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acceleration_animation)
        startAnimation()
    }

    private fun updateProgress(progress: Float) {
        // Only the number gets the 54dp bold style, and the trailing percent sign is plain. For
        // example, progress 0.374 gives 37.4, truncated to 37 and shown as "37%".
        SpanUtils.with(findViewById(R.id.animation_info)).append("" + (progress * 100).toInt())
            .setFontSize(DimenUtils.dpToPx(54f))
            .setBold()
            .append("%")
            .create()
        if (progress == 1.0f && !navigated) {
            navigated = true
            val intent = Intent(YoYoApplication.instance(), QuickCleanActivity::class.java)
            intent.putExtra(Constants.CLEAN_TYPE_KEY, 9)
            intent.putExtra(Constants.CLEAN_IS_DIRECT_IN_KEY, false)
            intent.putExtra("extra_data", extraBean)
            startActivity(intent)
            finish()
        }
    }

    protected fun startAnimation() {
        val pagFile =
            PAGFile.Load(assets, "acceleration_animation.pag")
                findViewById<PAGView>(R.id.pag_view).setComposition(pagFile)
                // The flush listener fires as frames render, so the label tracks playback; the
                // null check skips updates once the view can no longer be found.
                findViewById<PAGView>(R.id.pag_view).addPAGFlushListener {
                    if (findViewById<PAGView>(R.id.pag_view) != null) {
                        updateProgress(findViewById<PAGView>(R.id.pag_view).progress.toFloat())
                    }
                }
                findViewById<PAGView>(R.id.pag_view).play()

    }


}
