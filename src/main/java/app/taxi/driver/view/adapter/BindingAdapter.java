/*
 * Builds a sectioned adapter's list and items on a binder that subclasses supply. getBinder is
 * called again on every call rather than kept, so a swapped binder takes effect on the next call.
 */
package app.taxi.driver.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import app.taxi.core.binding.Binder;
import app.taxi.core.binding.ItemModel;
import core.taxi.driver.ui.adapter.SectionedAdapter;

/** A sectioned adapter whose rows come from a binder, asked on every count and bind. */
public abstract class BindingAdapter<VH extends RecyclerView.ViewHolder> extends SectionedAdapter<VH> {
    public abstract Binder<?, ?, ?> getBinder();

    @Override
    public Binder<?, ?, ?> listAdapter() {
        return getBinder();
    }

    @Override
    public ItemModel getItem(int position) {
        return getBinder().getItem(position);
    }
}
