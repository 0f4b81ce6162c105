/*
 * Maps a Rows source onto UltimateViewAdapter. The row count and each row's view type come from
 * the source every time they are asked for. HEADER rows go to the header create and bind methods,
 * and every other type goes to the item methods. getHeaderPosition finds the sticky header for any
 * row by scanning backwards.
 */
package core.taxi.driver.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.StickyRecyclerHeadersAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import core.taxi.common.list.ListItem;

/**
 * A list of section header rows and item rows, as the subclass's row source gives them, plus the
 * load-more footer of UltimateViewAdapter (newFooterHolder).
 */
public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder>
    extends UltimateViewAdapter<VH> implements StickyRecyclerHeadersAdapter<VH> {

    /** Where the rows come from: how many there are, and each row's item (its type is its kind). */
    public interface Rows {
        int getCount();

        ListItem getItem(int position);
    }

    /** The row source, asked on every count and bind. */
    public abstract Rows listAdapter();

    public abstract VH onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public ListItem getItem(int position) {
        return listAdapter().getItem(position);
    }

    @Override
    public int getAdapterItemCount() {
        return listAdapter().getCount();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public VH onCreateAdapterViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than HEADER is treated as an item, so new row kinds fall to the item
        // holder.
        return viewType == ListItem.HEADER ? onCreateHeaderViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindAdapterViewHolder(VH holder, int position) {
        // The type is read again from the source at bind time, so it must match the type given
        // when the holder was created.
        if (getAdapterItemViewType(position) == ListItem.HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getHeaderPosition(int position) {
        // Clamping sends positions past the data, such as the footer, to the last row. For
        // example, with 5 rows position 7 starts at row 4. Then it walks back to the nearest
        // HEADER. With rows H I I H I, position 2 gives 0 and position 4 gives 3. With no header
        // above, or with no rows (start at -1), it returns -1.
        int row = Math.min(position, getAdapterItemCount() - 1);
        while (row >= 0 && getItem(row).type != ListItem.HEADER) row--;
        return row;
    }
}
