package com.zhpan.indicator.drawer

import android.animation.ArgbEvaluator
import android.graphics.Paint
import com.zhpan.indicator.option.IndicatorOptions

/**
 * Shared measuring for indicator drawers. Subclasses supply onDraw, using the paint, widths and
 * options kept here.
 */
abstract class BaseDrawer(mIndicatorOptions: IndicatorOptions) : IDrawer {
    private var mIndicatorOptions: IndicatorOptions
    /**
     * 画笔
     */
    private var mPaint: Paint = Paint()
    /**
     * Both widths stay 0 until the first onMeasure().
     */
    private var maxWidth = 0f
    private var minWidth = 0f
    private val mMeasureResult: MeasureResult
    private var argbEvaluator: ArgbEvaluator? = null
    /**
     * Recomputes maxWidth and minWidth on every call and reuses the single mMeasureResult instance, so a caller
     * holding an earlier result sees it change.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureResult {
        // Takes the larger and smaller of the two widths, so either one may be the checked width.
        // Normal 10 and checked 20 give max 20 and min 10.
        maxWidth = mIndicatorOptions.normalSliderWidth.coerceAtLeast(mIndicatorOptions.checkedSliderWidth)
        minWidth = mIndicatorOptions.normalSliderWidth.coerceAtMost(mIndicatorOptions.checkedSliderWidth)
        mMeasureResult.setMeasureResult(measureWidth(), measureHeight())
        return mMeasureResult
    }

    /**
     * 获取计算后的View宽度
     *
     * @return 计算后的View宽度
     */
    private fun measureWidth(): Int {
        val indicatorCount = mIndicatorOptions.pageSize
        val sliderGap = mIndicatorOptions.sliderGap
        // Example: 5 indicators, gap 8, maxWidth 20, minWidth 10 gives 4*8 + 20 + 4*10 = 92.
        val circleSpace = (indicatorCount - 1) * sliderGap
        // toInt() drops the fraction, so a sum of 92.6 gives 92.
        return (circleSpace + maxWidth + (indicatorCount - 1) * minWidth).toInt()
    }

    /**
     * 获取计算后的View高度
     *
     * @return 计算后的View高度
     */
    protected open fun measureHeight(): Int {
        // toInt() truncates, so 6.5 gives 7 and 6.0 also gives 7.
        return mIndicatorOptions.sliderHeight.toInt() + 1
    }

    fun getArgbEvaluator(): ArgbEvaluator? {
        return argbEvaluator
    }

    fun getIndicatorOptions(): IndicatorOptions {
        return mIndicatorOptions
    }

    /**
     * One paint serves every draw. A colour or style set by a caller stays for later draws.
     */
    fun getPaint(): Paint {
        return mPaint
    }

    fun getMaxWidth(): Float {
        return maxWidth
    }

    fun getMinWidth(): Float {
        return minWidth
    }

    protected fun isWidthEquals(): Boolean {
        // Compares the two floats exactly.
        return mIndicatorOptions.normalSliderWidth == mIndicatorOptions.checkedSliderWidth
    }

    init {
        this.mIndicatorOptions = mIndicatorOptions
        mPaint.isAntiAlias = true
        // Assigned here rather than at its declaration. Initializers run in source order, so
        // mPaint is already built above.
        mMeasureResult = MeasureResult()
        // The evaluator exists only when the slide mode is 4 or 5 (SCALE, COLOR). Otherwise getArgbEvaluator() returns null.
        if (this.mIndicatorOptions.slideMode == 4 || this.mIndicatorOptions.slideMode == 5) {
            argbEvaluator = ArgbEvaluator()
        }
    }

    /**
     * An inner class, so each result holds a reference to its drawer.
     */
    inner class MeasureResult() {
        private var measureWidth = 0
        private var measureHeight = 0

        fun getMeasureHeight(): Int {
            return measureHeight
        }

        fun getMeasureWidth(): Int {
            return measureWidth
        }

        /**
         * 设置View宽高
         *
         * @param measureWidth 宽度
         * @param measureHeight 高度
         */
        fun setMeasureResult(measureWidth: Int, measureHeight: Int) {
            this.measureWidth = measureWidth
            this.measureHeight = measureHeight
        }
    }
}
