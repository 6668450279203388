/*
 * Shows a full-screen dialog that cannot be cancelled and holds one message, which closes only
 * through its close image. onCreate sets the layout first, then configures the window, binds the
 * message and the close click, and lets the window extend under the status bar. The view lookups
 * depend on the layout already being in place.
 */
package com.vallaria.mhdd.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.youxi.zwql.R

@SuppressLint("ResourceAsColor")
class TipsDialog(context: Context, message: String?) : Dialog(context, R.style.BaseDialog) {
    private var message: String

    @SuppressLint("ResourceAsColor")
    private fun setupWindow() {
        // The window fills the parent in both directions and stays open on the back key and on
        // outside touches; adjust-pan moves the window instead of resizing it when the soft
        // keyboard opens.
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    private fun bindViews() {
        val tv = findViewById<TextView>(R.id.tv_tips_content)
        tv?.text = message
        val imageView = findViewById<ImageView>(R.id.dialog_bottom_close)
        // The close view must exist in this layout, since its listener is set without a null
        // check.
        imageView.setOnClickListener { dismiss() }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_close_in_today_view)
        setupWindow()
        bindViews()
        setupStatusBar()
    }

    private fun setupStatusBar() {
        // This runs only on API levels above Lollipop; the two flags let the window lay out
        // beneath the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val content = findViewById<View>(android.R.id.content) as ViewGroup
            val window = window!!
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    init {
        // A null message becomes an empty string, so the text view never receives null.
        this.message = message ?: ""
    }
}
