/*
 * Maps each entry through the function once, at construction, into items in entry order; later
 * changes to entries are not reflected.
 */
package core.taxi.common.ui.data.list.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** A list's value: the rows made from its entries (such as fees), in their order. */
public class FeeListWidget<F, I> {
    public final List<I> items = new ArrayList<>();

    public FeeListWidget(List<F> entries, Function<F, I> toItem) {
        for (F entry : entries) items.add(toItem.apply(entry));
    }
}
