/*
 * Wraps an AlertDialog with a transparent background around an inflated loading layout, and a tap
 * on the success icon in that layout dismisses it. The dialog is built and the view inflated only
 * when the constructor gets a non-null Activity, so with null both show() and dismiss() do
 * nothing.
 */
package com.vallaria.mhdd.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.youxi.zwql.R

class LoadingDialog(activity: Activity?) {
    private var dialog: AlertDialog? = null

    private var successIcon: ImageView? = null
    private var activity: Activity? = null
    private var contentView: View? = null

    private fun inflateView(activity: Activity, layoutId: Int) {
        this.activity = activity
        contentView = activity.layoutInflater.inflate(layoutId, null)
        successIcon = contentView?.findViewById<View>(R.id.iv_success3) as ImageView
        successIcon?.setOnClickListener { dismiss() }
    }

    private fun getLayoutId(): Int {
        return R.layout.dialog_drink_loading_layout
    }

    init {
        if (activity != null) {
            dialog = AlertDialog.Builder(activity).create()
            dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            dialog?.setCanceledOnTouchOutside(false)
            inflateView(activity, getLayoutId())
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        // Showing is skipped for an Activity that is finishing; contentView is non-null here
        // because a non-null dialog means inflateView already ran.
        if (dialog != null && activity != null && !activity!!.isFinishing) {
            if (dialog?.isShowing == false) {
                dialog?.show()
                // The content is set after show() because AlertDialog installs its own layout when
                // it is first shown, which would replace a view set earlier.
                dialog?.setContentView(contentView!!)
            }
        }
    }
}
