// Stand-in for ViewPagerIndicator's options class com.zhpan.indicator.option.IndicatorOptions, shrunk to
// com.zhpan.indicator.b.a (zhpanvip/viewpagerindicator, not served by any registry), with the getters the app's
// copies of its drawers call under their shrunk names and the library's default values:
// b = getCheckedSliderWidth, f = getNormalSliderWidth, g = getPageSize, h = getSlideMode, j = getSliderGap,
// k = getSliderHeight (half the normal width when unset).
package com.zhpan.indicator.b;

import android.content.res.Resources;

public class a {
    private final float normalSliderWidth = 8 * Resources.getSystem().getDisplayMetrics().density;
    private final float checkedSliderWidth = normalSliderWidth;
    private final float sliderGap = normalSliderWidth;
    private final float sliderHeight = 0f;
    private final int pageSize = 0;
    private final int slideMode = 0;

    public float b() {
        return checkedSliderWidth;
    }

    public float f() {
        return normalSliderWidth;
    }

    public int g() {
        return pageSize;
    }

    public int h() {
        return slideMode;
    }

    public float j() {
        return sliderGap;
    }

    public float k() {
        return sliderHeight > 0 ? sliderHeight : normalSliderWidth / 2;
    }
}
