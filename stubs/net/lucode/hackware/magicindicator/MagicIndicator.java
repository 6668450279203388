// Stand-in for net.lucode.hackware.magicindicator.MagicIndicator (hackware1993/MagicIndicator, not served by any
// registry), with the shrunk names the app calls: a = onPageScrollStateChanged, c = onPageSelected. The real view
// passes these pager events to its navigator; the app sets none, so like the real one this view just holds them.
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

    /** onPageScrollStateChanged */
    public void a(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** onPageSelected */
    public void c(int position) {
    }
}
