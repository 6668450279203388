// Stand-in for BaseRecyclerViewAdapterHelper 2.9's com.chad.library.adapter.base.entity.IExpandable
// (CymChad/BaseRecyclerViewAdapterHelper, not served by any registry): an item whose sub items the adapter
// shows under it when it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the tree, 0 for the top level. */
    int getLevel();
}
