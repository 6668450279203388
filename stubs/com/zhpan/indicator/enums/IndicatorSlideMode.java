// Stand-in for ViewPagerIndicator's slide modes com.zhpan.indicator.enums.IndicatorSlideMode (zhpanvip/viewpagerindicator,
// not served by any registry): the two modes the app's copy of its BaseDrawer tests for, with the library's values.
package com.zhpan.indicator.enums;

public final class IndicatorSlideMode {
    public static final int SCALE = 4;
    public static final int COLOR = 5;

    private IndicatorSlideMode() {
    }
}
