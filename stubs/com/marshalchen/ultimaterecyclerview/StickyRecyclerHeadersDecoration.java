/*
 * Only the first visible row's header is drawn, pinned at the top; unlike the library's
 * decoration, it adds no item offsets for headers and isn't pushed up by the next section's
 * header.
 */
package com.marshalchen.ultimaterecyclerview;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for UltimateRecyclerView's sticky-header decoration (not served): draws the header of
 * the top row's section pinned over the list. Headers are kept until invalidateHeaders().
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    public final StickyRecyclerHeadersAdapter adapter;
    private final Map<Integer, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    public void invalidateHeaders() {
        headers.clear();
    }

    /** The header drawn for the row at this adapter position, or null. */
    public View getHeaderView(RecyclerView parent, int position) {
        int header = adapter.getHeaderPosition(position);
        if (header < 0) return null;
        RecyclerView.ViewHolder holder = headers.get(header);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, header);
            View view = holder.itemView;
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(header, holder);
        }
        return holder.itemView;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        View header = position == RecyclerView.NO_POSITION ? null : getHeaderView(parent, position);
        if (header != null) header.draw(canvas);
    }
}
