package com.zhpan.indicator.drawer

import android.graphics.Canvas

/** The indicator's drawer (IDrawer of zhpan's indicator library, shrunk): measures and draws. */
interface f_2 {
    fun b(position: Int, itemCount: Int): a.a_2

    fun a(canvas: Canvas)
}
