/*
 * Lists a trip's stop addresses as padded plain text rows. On every count and bind the adapter
 * asks the supplier for its current holder. If that object is not a Source, or is null, the list
 * is empty.
 */
package core.taxi.driver.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** The stops of a trip, one line each, read from whatever the screen's source gives. */
public class AddressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** What holds the stops: a screen's presenter. */
    public interface Source {
        List<String> getAddresses();
    }

    /**
     * Read again on every call, so a change of holder shows at the next count or bind. Nothing
     * here calls notifyDataSetChanged.
     */
    public final Supplier<?> source;

    public AddressesAdapter(Supplier<?> source) {
        this.source = source;
    }

    /**
     * A null holder fails the instanceof test and gives an empty list instead of an exception.
     */
    public List<String> addresses() {
        Object holder = source.get();
        return holder instanceof Source ? ((Source) holder).getAddresses() : Collections.emptyList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Turns 8 dp into pixels. For example, density 2.0 gives 16 px and density 1.5 gives 12
        // px; the cast truncates fractions.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(addresses().get(position));
    }

    @Override
    public int getItemCount() {
        return addresses().size();
    }
}
