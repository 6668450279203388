/*
 * Base RecyclerView holder that keeps the inflated item view as rootView, so subclasses can wire
 * clicks and look up child views.
 */
package com.vallaria.mhdd.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

abstract class ClickableViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    View rootView;

    ClickableViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
