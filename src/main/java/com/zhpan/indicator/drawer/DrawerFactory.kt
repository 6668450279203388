package com.zhpan.indicator.drawer

import android.graphics.Canvas

/** The drawer factory (DrawerFactory of zhpan's indicator library, shrunk): one circle per page. */
object d_2 {
    @JvmStatic
    fun a(options: com.zhpan.indicator.b.a): f_2 = object : a(options) {
        override fun a(canvas: Canvas) {
            val radius = g() / 2
            for (i in 0 until d().g()) {
                canvas.drawCircle(f() / 2 + i * (g() + d().j()), d().k() / 2, radius, e())
            }
        }
    }
}
