package com.zhpan.indicator.drawer

import android.animation.ArgbEvaluator
import android.graphics.Paint

abstract class a(mIndicatorOptions: com.zhpan.indicator.b.a) : f_2 {
    private var f: com.zhpan.indicator.b.a
    /**
     * 画笔
     */
    private var d: Paint = Paint()
    private var b = 0f
    private var c = 0f
    private val a_4: a_2
    private var e: ArgbEvaluator? = null
    /**
     * Recomputes b and c on every call and reuses the single a_4 instance, so a caller holding an
     * earlier result sees it change.
     */
    override fun b(position: Int, itemCount: Int): a_2 {
        b = f.f().coerceAtLeast(f.b())
        c = f.f().coerceAtMost(f.b())
        a_4.c(j(), i())
        return a_4
    }

    /**
     * 获取计算后的View宽度
     *
     * @return 计算后的View宽度
     */
    private fun j(): Int {
        val indicatorCount = f.g()
        val sliderGap = f.j()
        // Example: 5 indicators, gap 8, b 20, c 10 gives 4*8 + 20 + 4*10 = 92.
        val circleSpace = (indicatorCount - 1) * sliderGap
        return (circleSpace + b + (indicatorCount - 1) * c).toInt()
    }

    /**
     * 获取计算后的View高度
     *
     * @return 计算后的View高度
     */
    protected open fun i(): Int {
        // toInt() truncates, so 6.5 gives 7 and 6.0 also gives 7.
        return f.k().toInt() + 1
    }

    fun c(): ArgbEvaluator? {
        return e
    }

    fun d(): com.zhpan.indicator.b.a {
        return f
    }

    fun e(): Paint {
        return d
    }

    fun f(): Float {
        return b
    }

    fun g(): Float {
        return c
    }

    protected fun h(): Boolean {
        return f.f() == f.b()
    }

    init {
        f = mIndicatorOptions
        d.isAntiAlias = true
        a_4 = a_2()
        // The evaluator exists only when f.h() is 4 or 5. Otherwise c() returns null.
        if (f.h() == 4 || f.h() == 5) {
            e = ArgbEvaluator()
        }
    }

    /**
     * Reads cross over: a() returns the second value passed to c(), and b() returns the first.
     */
    inner class a_2() {
        private var a = 0
        private var b = 0

        fun a(): Int {
            return b
        }

        fun b(): Int {
            return a
        }

        /**
         * 设置View宽高
         *
         * @param a 宽度
         * @param b 高度
         */
        fun c(a: Int, b: Int) {
            this.a = a
            this.b = b
        }
    }
}
