// Stand-in for ViewPagerIndicator's options class com.zhpan.indicator.option.IndicatorOptions (zhpanvip/viewpagerindicator,
// not served by any registry), with the getters the app's copies of its drawers call and the library's default values
// (the slider height is half the normal width when unset).
package com.zhpan.indicator.option;

import android.content.res.Resources;

public class IndicatorOptions {
    private final float normalSliderWidth = 8 * Resources.getSystem().getDisplayMetrics().density;
    private final float checkedSliderWidth = normalSliderWidth;
    private final float sliderGap = normalSliderWidth;
    private final float sliderHeight = 0f;
    private final int pageSize = 0;
    private final int slideMode = 0;

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    public float getSliderHeight() {
        return sliderHeight > 0 ? sliderHeight : normalSliderWidth / 2;
    }
}
