/*
 * Draws a ring as a faint white full circle with a solid white arc over it, both with a
 * round-capped stroke 10 dp wide. setProgress clamps the value and redraws the ring.
 */
package com.vallaria.mhdd.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring showing a percentage (0-100) as an arc from the top, clockwise.
 */
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 10 * resources.displayMetrics.density
    }
    private val rect = RectF()
    private var progress = 0

    fun setProgress(value: Int) {
        // Values outside 0 to 100 are clamped; for example, 130 draws a full ring and -5 draws no
        // arc.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting the oval by half the stroke keeps the stroke inside the view's bounds.
        val half = paint.strokeWidth / 2
        rect.set(half, half, width - half, height - half)
        paint.color = Color.parseColor("#1AFFFFFF")
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = Color.WHITE
        // -90 degrees is 12 o'clock, and each percent is 3.6 degrees, so 25 sweeps clockwise to 3
        // o'clock.
        canvas.drawArc(rect, -90f, progress * 3.6f, false, paint)
    }
}
