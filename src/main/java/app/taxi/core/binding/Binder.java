/*
 * A row source for sectioned lists: it gives ItemModel rows and binds each one into a row view of
 * type V.
 */
package app.taxi.core.binding;

import core.taxi.driver.ui.adapter.SectionedAdapter;

/**
 * Gives a list's rows and fills a row's view. T is the rows' kind, V the row view, E the enum
 * that names the kinds.
 */
public interface Binder<T, V, E extends Enum> extends SectionedAdapter.Rows {
    @Override
    ItemModel getItem(int position);

    void bind(ItemModel item, V view);
}
