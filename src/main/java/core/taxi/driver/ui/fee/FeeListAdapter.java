/*
 * Shows an order's fees as text rows of name, two spaces, and amount. It is used as the consumer
 * of a FeeListWidget: each accept replaces the whole list and redraws every row. It starts out
 * empty.
 */
package core.taxi.driver.ui.fee;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.taxi.common.ui.data.list.item.FeeListWidget;
import core.taxi.driver.payment.fee.Fee;
import core.taxi.model.FeeItem;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The fees of an order, one line each: name and amount. */
public class FeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements Consumer<FeeListWidget<Fee, FeeItem>> {
    public List<FeeItem> items = Collections.emptyList();

    @Override
    public void accept(FeeListWidget<Fee, FeeItem> list) {
        // Keeps the widget's own list; nothing here copies it.
        items = list.items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeeItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.name + "  " + item.amount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
