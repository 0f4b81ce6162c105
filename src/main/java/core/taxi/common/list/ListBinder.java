/*
 * Rows contract of a sectioned adapter, extended with the calls that fill item and header views.
 */
package core.taxi.common.list;

import core.taxi.driver.ui.adapter.SectionedAdapter;

/** The rows of a sectioned list, and how each fills its header or item view. */
public interface ListBinder<H, I, D> extends SectionedAdapter.Rows {
    void bindItem(ListItem item, I view);

    void bindHeader(D data, H view);
}
