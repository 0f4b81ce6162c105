package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for UltimateRecyclerView's adapter (not served): the subclass's rows, and the load-more
 * view as the last row when one is set. The app sets no custom header view, so newHeaderHolder is
 * only declared for its subclasses.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {
    public static final int FOOTER_VIEW = -2;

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

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (loadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMoreView != null && position == getItemCount() - 1) return FOOTER_VIEW;
        return getAdapterItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) return newFooterHolder(loadMoreView);
        return onCreateAdapterViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) != FOOTER_VIEW) onBindAdapterViewHolder(holder, position);
    }
}
