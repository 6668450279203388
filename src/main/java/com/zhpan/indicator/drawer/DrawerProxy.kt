package com.zhpan.indicator.drawer

import android.graphics.Canvas

class e_2( indicatorOptions: com.zhpan.indicator.b.a)
    : f_2 {
    /**
     * Assigned in init, so it is always set before use. e() replaces it with a drawer built from
     * new options.
     */
    private lateinit var mIDrawer: f_2
    /**
     * Results always come from the current drawer, including after e() swaps it.
     */
    override fun b(position: Int, itemCount: Int): a.a_2 {
        return mIDrawer.b(position, itemCount)
    }

    fun d(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    /**
     * 绘制
     *
     * @param canvas canvas
     */
    override fun a(canvas: Canvas) {
        mIDrawer.a(canvas)
    }

    fun e(indicatorOptions: com.zhpan.indicator.b.a) {
        c(indicatorOptions)
    }

    /**
     * 根据配置创建Drawer
     */
    private fun c(indicatorOptions: com.zhpan.indicator.b.a) {
        mIDrawer = d_2.a(indicatorOptions)
    }

    init {
        c(indicatorOptions)
    }
}
