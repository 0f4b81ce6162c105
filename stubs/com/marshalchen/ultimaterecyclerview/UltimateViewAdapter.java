package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for UltimateRecyclerView's adapter (not served): a header view as the first row when
 * one is set, the subclass's rows, and the load-more view as the last row when one is set.
 * Positions given to the subclass count its own rows only.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = -1;
    public static final int FOOTER_VIEW = -2;

    public View headerView;
    public View loadMoreView;

    public abstract VH newHeaderHolder(View view);

    public abstract VH newFooterHolder(View view);

    public abstract int getAdapterItemCount();

    public abstract int getAdapterItemViewType(int position);

    public abstract VH onCreateAdapterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindAdapterViewHolder(VH holder, int position);

    public void setLoadMoreView(View view) {
        loadMoreView = view;
        notifyDataSetChanged();
    }

    /** How many rows come before the subclass's own. */
    public int offset() {
        return headerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return offset() + getAdapterItemCount() + (loadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) return HEADER_VIEW;
        if (loadMoreView != null && position == getItemCount() - 1) return FOOTER_VIEW;
        return getAdapterItemViewType(position - offset());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) return newHeaderHolder(headerView);
        if (viewType == FOOTER_VIEW) return newFooterHolder(loadMoreView);
        return onCreateAdapterViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW) {
            onBindAdapterViewHolder(holder, position - offset());
        }
    }
}
