/*
 * Builds the only drawer this factory makes: one that paints a row of circles, one per page, with
 * the radius, spacing and height taken from the indicator options and the paint from BaseDrawer.
 */
package com.zhpan.indicator.drawer

import android.graphics.Canvas
import com.zhpan.indicator.option.IndicatorOptions

/** The drawer factory of zhpan's indicator library: one circle per page. */
object DrawerFactory {
    @JvmStatic
    fun createDrawer(options: IndicatorOptions): IDrawer = object : BaseDrawer(options) {
        override fun onDraw(canvas: Canvas) {
            val radius = getMinWidth() / 2
            for (i in 0 until getIndicatorOptions().pageSize) {
                // Each centre moves right by one width plus the gap; with min width 8, max width
                // 12 and gap 4, circle 0 sits at x 6 and circle 1 at x 18, both at half the slider
                // height.
                canvas.drawCircle(getMaxWidth() / 2 + i * (getMinWidth() + getIndicatorOptions().sliderGap), getIndicatorOptions().sliderHeight / 2, radius, getPaint())
            }
        }
    }
}
