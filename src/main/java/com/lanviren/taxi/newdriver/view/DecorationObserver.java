/*
 * Adapter observer that tells a sticky-header decoration to drop its cached headers whenever the
 * whole data set changes.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.StickyRecyclerHeadersDecoration;

/** Drops the sticky headers drawn so far when the list's data changes, so they are drawn anew. */
public class DecorationObserver extends RecyclerView.AdapterDataObserver {
    public final StickyRecyclerHeadersDecoration decoration;

    public DecorationObserver(StickyRecyclerHeadersDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        // Only onChanged is overridden, so range notifications such as inserts leave the headers
        // cached.
        decoration.invalidateHeaders();
    }
}
