/*
 * Shows a permission prompt as a Dialog over a given activity. show builds a new dialog from
 * dialog_permission_base, fills in the text, loops a PAG animation and wires the close and use
 * buttons. Each button first calls the Listener, onCancel or onConfirm, and then dismisses.
 * setCancelable must come before show, because show reads it while building; the listener is read
 * only when a button is clicked.
 */
package com.yy.common.utils.ypermission

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.youxi.zwql.R
import com.vallaria.mhdd.util.EmptyHolder
import org.libpag.PAGFile
import org.libpag.PAGView

class PermissionDialog : EmptyHolder() {
    private var dialog: Dialog? = null
    private var cancelable: Boolean = false
    private var listener: Listener? = null

    /**
     * Consumes every back key event, both down and up, so the back key never closes the dialog,
     * even when cancelable is true; other keys pass through.
     */
    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return (KeyEvent.KEYCODE_BACK == event?.keyCode)
        }
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun show(activity: Activity, permissionText: String) {
        // An earlier dialog is cancelled before being replaced, so repeated show calls leave one
        // on screen.
        if (dialog != null) {
            dialog?.cancel()
        }
        dialog = Dialog(activity, R.style.dialog_activity_style)
        // cancelable, false by default, governs both cancelling and touch outside.
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog?.setContentView(R.layout.dialog_permission_base)
        // The !! makes show throw if the layout lacks this view; the same holds for the text,
        // animation and button views below.
        dialog?.findViewById<ImageView>(R.id.bh_img_close)!!.setOnClickListener {
            onCancelClick(
                it
            )
        }

        val permissionTextView = dialog?.findViewById<TextView>(R.id.permission_text)
        permissionTextView!!.text = permissionText

        val pagView = dialog?.findViewById<PAGView?>(R.id.pag_view)
        val composition: PAGFile =
            PAGFile.Load(activity.assets, "tran_guide_clean_hand_animations.pag")
        pagView!!.setComposition(composition)
        // 循环播放
        pagView.setRepeatCount(-1)
        // 开始播放动画。
        pagView.play()

        dialog?.findViewById<ShapeTextView>(R.id.sl_use)!!.setOnClickListener {
            onConfirmClick(
                it
            )
        }
        dialog?.setOnKeyListener(BackKeyListener())
        dialog?.show()
    }

    /**
     * Does nothing before the first show; the reference is kept afterwards, so a later show
     * cancels the old dialog again.
     */
    fun dismiss() {
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

    /**
     * The listener runs while the dialog is still showing; with no listener the dialog just
     * closes.
     */
    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel()
        dismiss()
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }
}
