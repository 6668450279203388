package com.vallaria.mhdd.ui.click;

import android.view.View;

/**
 * 可参数化的Click监听器
 */
public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback callback;

    /**
     * The position is fixed when the listener is built, so a listener kept after its item moves
     * still reports the old position.
     */
    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    /**
     * <p>Called when a view has been clicked.</p>
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The view that was clicked is passed along with the position, so one callback can serve
        // many rows and still tell them apart.
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }
}
