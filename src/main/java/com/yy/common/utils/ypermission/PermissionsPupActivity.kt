/*
 * An activity form of the same permission prompt. It reads permissionText and permissions from its
 * launch intent, shows the text over a looping PAG animation, and reports through the static
 * listener in its companion object. Close calls onClose; the use button runs PermissionRequester
 * on the permissions and turns its denied or all-granted callback into onDenied or onGranted. Each
 * path finishes the activity after notifying. Because the listener is shared, it must be set
 * before launch and serves whichever instance fires. The system back key finishes without any
 * callback.
 */
package com.yy.common.utils.ypermission

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.shape.view.ShapeTextView
import com.youxi.zwql.R
import com.vallaria.mhdd.util.permission.PermissionCallbackAdapter
import com.vallaria.mhdd.util.permission.PermissionRequester
import org.libpag.PAGFile
import org.libpag.PAGView

class PermissionsPupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_base)
        initViews()
    }

    fun initViews() {
        findViewById<ImageView>(R.id.bh_img_close).setOnClickListener { onCloseClick(it) }
        // A missing extra gives null, which leaves the text empty.
        findViewById<TextView>(R.id.permission_text).text = intent.getStringExtra("permissionText")
        val pagView = findViewById<PAGView>(R.id.pag_view)
        val composition: PAGFile =
            PAGFile.Load(assets, "tran_guide_clean_hand_animations.pag")
        pagView.setComposition(composition)
        // 循环播放
        pagView.setRepeatCount(-1)
        // 开始播放动画。
        pagView.play()

        findViewById<ShapeTextView>(R.id.sl_use).setOnClickListener {
            onUseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        // With no listener the activity still finishes.
        listener?.onClose()
        finish()
    }

    private fun onUseClick(view: View) {
        PermissionRequester.requestPermissions(
            this@PermissionsPupActivity,
            intent.getStringArrayExtra("permissions"),
            object : PermissionCallbackAdapter() {
                // The never flag is not passed on, so a denial reaches onDenied the same way
                // whether or not it is permanent.
                override fun onDenied(denied: List<String?>?, never: Boolean) {
                    listener?.onDenied()
                    finish()
                }

                override fun onAllGranted(all: List<String?>?) {
                    listener?.onGranted()
                    finish()
                }
            })
    }

    companion object {
        /**
         * Shared across all instances; the caller that opens the activity sets it.
         */
        var listener: PermissionListener? = null

        interface PermissionListener {
            fun onGranted()
            fun onDenied()
            fun onClose()
        }
    }
}
