/*
 * Shows and dismisses a single loading dialog that every Activity and Fragment caller shares
 * through a file-level variable. A show call builds the dialog only when none is held, sets its
 * message and progress tint, and then shows it. Later show calls reuse that dialog and keep the
 * first message. Dismissing, whether through either helper or by the dialog itself, clears the
 * variable so the next show call builds a new dialog.
 */
package com.vallaria.mhdd.ext

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.youxi.zwql.R
import com.vallaria.mhdd.util.ThemeUtils

/**
 * Shared across screens, so at most one loading dialog is held at a time.
 */
private var dialog: MaterialDialog? = null

/**
 * 关闭LoadingDialog
 */
fun Activity.dismissLoadingDialog() {
    dialog?.dismiss()
    // Clearing the reference lets the next show call build a fresh dialog bound to the new caller.
    dialog = null
}

fun Fragment.dismissLoadingDialog() {
    dialog?.dismiss()
    dialog = null
}

fun AppCompatActivity.showLoadingDialog(message: String) {
    // A finishing Activity gets no dialog.
    if (!isFinishing) {
        if (null == dialog) {
            // onDismiss clears the shared reference only while it still points to this dialog, so
            // a newer dialog is not dropped; lifecycleOwner ties the dialog to this Activity's
            // lifecycle.
            dialog = MaterialDialog(this)
                .cancelable(true)
                .cancelOnTouchOutside(false)
                .cornerRadius(12f) //圆角
                .customView(R.layout.layout_custom_progress_dialog_view) //自定义布局
                .lifecycleOwner(this)
                .onDismiss { if (dialog === it) dialog = null }
            dialog?.getCustomView()?.run {
                val loadingTips = findViewById<TextView>(R.id.loading_tips)
                loadingTips.text = message

                // 设置进度条颜色
                val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                progressBar.indeterminateTintList = ThemeUtils.createSingleColorStateList(this@showLoadingDialog)
            }
        }
        // Runs on every request, so a dialog already held is shown again with its original
        // message.
        dialog?.show()
    }
}

/**
 * 显示LoadingDialog
 */
fun Fragment.showLoadingDialog(message: String) {
    // Does nothing if the fragment is not attached to an Activity.
    activity?.let { ac ->
        if (!ac.isFinishing) {
            if (null == dialog) {
                // Uses the Activity as the context but the Fragment as the lifecycle owner.
                dialog = MaterialDialog(ac)
                    .cancelable(true)
                    .cancelOnTouchOutside(false)
                    .cornerRadius(12f) //圆角
                    .customView(R.layout.layout_custom_progress_dialog_view) //自定义布局
                    .lifecycleOwner(this)
                    .onDismiss { if (dialog === it) dialog = null }
                dialog?.getCustomView()?.run {
                    val loadingTips = findViewById<TextView>(R.id.loading_tips)
                    loadingTips.text = message

                    // 设置进度条颜色
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.indeterminateTintList = ThemeUtils.createSingleColorStateList(ac)
                }
            }
            dialog?.show()
        }
    }
}
