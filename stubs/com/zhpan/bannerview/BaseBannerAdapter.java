// Stand-in for BannerViewPager 3.1's com.zhpan.bannerview.BaseBannerAdapter (zhpanvip/BannerViewPager, not served
// by any registry): the pages of a BannerViewPager. When it loops, it offers MAX_VALUE positions that map onto
// the data round and round; a tap on a page reports the data position to the pager's click listener.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    static final int MAX_VALUE = 500;
    final List<T> mList = new ArrayList<>();
    boolean canLoop = true;
    BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(View itemView, int viewType);

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int realPosition = realPosition(position);
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) pageClickListener.onPageClick(realPosition);
        });
        onBind(holder, mList.get(realPosition), realPosition, mList.size());
    }

    @Override
    public int getItemCount() {
        return looping() ? MAX_VALUE : mList.size();
    }

    boolean looping() {
        return canLoop && mList.size() > 1;
    }

    int realPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }
}
