// Stand-in for net.lucode.hackware.magicindicator.MagicIndicator (hackware1993/MagicIndicator, not served by any
// registry): the view the app passes its pager events to. The real view hands them to its navigator; the app sets
// none, so like the real one this view does nothing with them.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }
}
