// Stand-in for BannerViewPager 3.1's com.zhpan.bannerview.BannerViewPager (zhpanvip/BannerViewPager, not served by
// any registry) on ViewPager2. create() hands the data to the adapter, starts in the middle of the looping range and
// turns to the next page every 3 s while the view is attached and its lifecycle (setLifecycleRegistry) is not paused.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * No indicator is drawn and the 3 s interval is fixed. BannerViewPager shows a default indicator
 * and takes its interval from setInterval.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout implements LifecycleEventObserver {
    static final long INTERVAL_MS = 3000;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private final Runnable turnPage = this::turnPage;
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener pageClickListener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    /** Shows the pages of data. */
    public void create(List<T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        adapter.mList.clear();
        adapter.mList.addAll(data);
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
        int middle = BaseBannerAdapter.MAX_VALUE / 2;
        viewPager.setCurrentItem(adapter.looping() ? middle - middle % data.size() : 0, false);
        startLoop();
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) startLoop();
        else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void startLoop() {
        stopLoop();
        if (adapter != null && adapter.looping()) postDelayed(turnPage, INTERVAL_MS);
    }

    private void stopLoop() {
        removeCallbacks(turnPage);
    }

    /**
     * Touching the pager does not pause this loop. BannerViewPager stops turning while a finger is
     * down and restarts on release.
     */
    private void turnPage() {
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getItemCount(), true);
        postDelayed(turnPage, INTERVAL_MS);
    }
}
