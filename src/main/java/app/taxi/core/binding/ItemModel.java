/*
 * A list row whose kind is stored as the ordinal of its ItemType.
 */
package app.taxi.core.binding;

import core.taxi.common.list.ListItem;

/** A row of a bound list: its kind and the data it shows. */
public class ItemModel extends ListItem {
    public ItemModel(ItemType type, Object data) {
        super(type.ordinal(), data);
    }
}
