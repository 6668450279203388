/*
 * Draws a filled blue circle in the view's centre whose radius grows over ten frames and then
 * starts again, redrawing every 80 ms while the view is shown.
 */
package com.vallaria.mhdd.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The shape of the loading view: a dot that pulses while the view is shown. */
class ShapeLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5290FF") }
    private var frame = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // frame % 10 steps the radius from 60% to 96% of half the shorter side; for example, a
        // 100x60 view at frame 5 has a radius of 30 × 0.8 = 24.
        val radius = minOf(width, height) / 2f * (0.6f + 0.4f * (frame % 10) / 10f)
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        frame++
        if (isShown) postInvalidateDelayed(80)
    }
}
