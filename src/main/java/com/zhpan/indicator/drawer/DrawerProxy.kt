package com.zhpan.indicator.drawer

import android.graphics.Canvas
import com.zhpan.indicator.option.IndicatorOptions

/**
 * Forwards measure and draw to a drawer built from the options.
 */
class DrawerProxy( indicatorOptions: IndicatorOptions)
    : IDrawer {
    /**
     * Assigned in init, so it is always set before use. setIndicatorOptions() replaces it with a drawer built from
     * new options.
     */
    private lateinit var mIDrawer: IDrawer
    /**
     * Results always come from the current drawer, including after setIndicatorOptions() swaps it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): BaseDrawer.MeasureResult {
        return mIDrawer.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    /**
     * 绘制
     *
     * @param canvas canvas
     */
    override fun onDraw(canvas: Canvas) {
        mIDrawer.onDraw(canvas)
    }

    fun setIndicatorOptions(indicatorOptions: IndicatorOptions) {
        // The new drawer's widths are 0 until onMeasure runs on it, so a draw before the next
        // measure gives zero-radius circles.
        init(indicatorOptions)
    }

    /**
     * 根据配置创建Drawer
     */
    private fun init(indicatorOptions: IndicatorOptions) {
        mIDrawer = DrawerFactory.createDrawer(indicatorOptions)
    }

    init {
        init(indicatorOptions)
    }
}
