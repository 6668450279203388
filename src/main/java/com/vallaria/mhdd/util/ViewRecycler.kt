/*
 * Walks a view tree depth first, children before parents, and strips each view of its drawables,
 * background, click, long-click and touch listeners, tag and running animation. A null view is
 * ignored.
 */
package com.vallaria.mhdd.util

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

object ViewRecycler {
    fun recycleView(view: View?) {
        if (view == null) return
        if (view is ViewGroup) {
            val childCount = view.childCount
            // Recursion only clears properties and never removes children, so the count read
            // before the loop stays valid.
            for (i in 0 until childCount) {
                recycleView(view.getChildAt(i))
            }
        }
        if (view is ImageView) {
            if (view.drawable != null) {
                // Clearing the callback stops the drawable from keeping a reference back to this
                // view.
                view.drawable.callback = null
            }
            view.setImageDrawable(null)
        }
        view.background = null
        view.setOnClickListener(null)
        view.setOnLongClickListener(null)
        view.setOnTouchListener(null)
        view.tag = null
        view.clearAnimation()
    }
}
