package com.zhpan.indicator.drawer

import android.graphics.Canvas

/** The indicator's drawer, as in zhpan's indicator library: measures and draws. */
interface IDrawer {
    /**
     * BaseDrawer returns its single MeasureResult, so the next call overwrites it.
     */
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): BaseDrawer.MeasureResult

    fun onDraw(canvas: Canvas)
}
