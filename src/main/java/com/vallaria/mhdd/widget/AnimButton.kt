/*
 * A text view that pulses its scale up and back over one second. startAnim cancels any running
 * pulse before it builds a new one. stopAnim, release and detaching from the window all cancel the
 * pulse and set the scale back to 1.
 */
package com.vallaria.mhdd.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Button text that pulses while it invites a tap (delete, grant). startAnim(type, repeat):
 * type 1 a gentle pulse, 2 a stronger one; repeat -1 keeps it running until stopAnim().
 */
open class AnimButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var animator: ValueAnimator? = null

    fun getTextView(): TextView = this

    fun isAnimating(): Boolean = animator?.isRunning == true

    fun startAnim(type: Int, repeat: Int) {
        stopAnim()
        // Any type other than 2 gets the gentle 4% peak.
        val scale = if (type == 2) 1.08f else 1.04f
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, scale, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, scale, 1f)).apply {
            duration = 1000
            // repeatCount counts the extra runs: 0 plays one pulse, 2 plays three, and any
            // negative value repeats until stopped.
            repeatCount = if (repeat < 0) ValueAnimator.INFINITE else repeat
            start()
        }
    }

    fun stopAnim() {
        animator?.cancel()
        animator = null
        // Cancelling can leave the view mid-pulse, so the scale is reset by hand.
        scaleX = 1f
        scaleY = 1f
    }

    fun release() = stopAnim()

    /**
     * Stopping here keeps an endless pulse from running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }
}
