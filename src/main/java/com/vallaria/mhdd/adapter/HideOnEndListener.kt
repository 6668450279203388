/*
 * Animator listener that calls gone() on the given ImageView when its animation ends and ignores
 * start, repeat and cancel, used to hide the scan spinner.
 */
package com.vallaria.mhdd.adapter

import android.animation.Animator
import android.widget.ImageView
import me.hgj.jetpackmvvm.ext.view.gone

internal class HideOnEndListener(private val view: ImageView) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        // unused
    }

    override fun onAnimationEnd(animation: Animator) {
        view.gone()
    }

    override fun onAnimationRepeat(animation: Animator) {
        // unused
    }

    override fun onAnimationStart(animation: Animator) {
        // unused
    }

}
