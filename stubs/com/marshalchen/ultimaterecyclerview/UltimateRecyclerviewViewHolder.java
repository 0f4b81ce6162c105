package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for UltimateRecyclerView's plain view holder (not served), used for header views. */
public class UltimateRecyclerviewViewHolder<T> extends RecyclerView.ViewHolder {
    public UltimateRecyclerviewViewHolder(View view) {
        super(view);
    }
}
