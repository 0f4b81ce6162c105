package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for UltimateRecyclerView (not served): a RecyclerView that, once load more is enabled,
 * tells its listener when the last row comes into view, so more rows can be loaded.
 */
public class UltimateRecyclerView extends RecyclerView {
    /** Told when more rows are wanted. */
    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public OnLoadMoreListener onLoadMoreListener;
    /** The adapter, when it is an UltimateViewAdapter. */
    public UltimateViewAdapter<?> ultimateAdapter;
    /** The view shown as the last row while more rows load; none unless set. */
    public View loadMoreView;
    public boolean loadMoreEnabled;
    /** The row count when more rows were last asked for, so one end is reported once. */
    private int askedAt = -1;

    /**
     * A RecyclerView itself here; the library's view is a FrameLayout holding one.
     */
    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        ultimateAdapter = adapter instanceof UltimateViewAdapter ? (UltimateViewAdapter<?>) adapter : null;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (!loadMoreEnabled || onLoadMoreListener == null || getAdapter() == null
            || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        int count = getAdapter().getItemCount();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count > 0 && last == count - 1 && count != askedAt) {
            askedAt = count;
            onLoadMoreListener.loadMore(count, last);
        }
    }
}
