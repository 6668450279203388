// Stand-in for BaseRecyclerViewAdapterHelper 2.9's com.chad.library.adapter.base.BaseQuickAdapter
// (CymChad/BaseRecyclerViewAdapterHelper, not served by any registry): a RecyclerView.Adapter over a list the
// caller hands in (kept, not copied), one layout per item unless a subclass picks by type, convert() binds, and
// 2.9's expandable items: expand() inserts an item's sub items (and those of expanded sub items) after it,
// collapse() removes them, getParentPosition() finds the nearest item above of a lower level.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    protected List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** The layout for a view type; one layout for all here. */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always a plain BaseViewHolder cast to K. The library instantiates the BaseViewHolder
        // subclass given as K, so with such a K this fails with ClassCastException where the
        // holder is used as K.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    public int expand(int position, boolean animate) {
        IExpandable<?> expandable = expandableAt(position);
        if (expandable == null) return 0;
        int count = 0;
        if (!expandable.isExpanded() && hasSubItems(expandable)) {
            count = insertSubItems(position + 1, expandable.getSubItems());
        }
        expandable.setExpanded(true);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    public int collapse(int position, boolean animate) {
        IExpandable<?> expandable = expandableAt(position);
        if (expandable == null) return 0;
        int count = removeSubItems(position);
        expandable.setExpanded(false);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /** Position of the item's parent: itself at level 0, -1 when it is not in the list or has no parent. */
    public int getParentPosition(T item) {
        int position = item == null ? -1 : mData.indexOf(item);
        if (position == -1) return -1;
        int level = item instanceof IExpandable ? ((IExpandable<?>) item).getLevel() : Integer.MAX_VALUE;
        if (level == 0) return position;
        if (level == -1) return -1;
        for (int i = position; i >= 0; i--) {
            T temp = mData.get(i);
            if (temp instanceof IExpandable) {
                int l = ((IExpandable<?>) temp).getLevel();
                if (l >= 0 && l < level) return i;
            }
        }
        return -1;
    }

    private IExpandable<?> expandableAt(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable<?>) item : null;
    }

    private static boolean hasSubItems(IExpandable<?> item) {
        return item.getSubItems() != null && !item.getSubItems().isEmpty();
    }

    @SuppressWarnings("unchecked")
    private int insertSubItems(int position, List<?> subItems) {
        mData.addAll(position, (List<T>) subItems);
        int count = subItems.size();
        for (int i = subItems.size() - 1; i >= 0; i--) {
            Object sub = subItems.get(i);
            if (sub instanceof IExpandable && ((IExpandable<?>) sub).isExpanded() && hasSubItems((IExpandable<?>) sub)) {
                count += insertSubItems(position + i + 1, ((IExpandable<?>) sub).getSubItems());
            }
        }
        return count;
    }

    private int removeSubItems(int position) {
        IExpandable<?> expandable = expandableAt(position);
        if (expandable == null || !expandable.isExpanded() || expandable.getSubItems() == null) return 0;
        int count = 0;
        List<?> subItems = expandable.getSubItems();
        for (int i = subItems.size() - 1; i >= 0; i--) {
            int pos = mData.indexOf(subItems.get(i));
            if (pos < 0) continue;
            count += removeSubItems(pos);
            mData.remove(pos);
            count++;
        }
        return count;
    }
}
