/*
 * The order matters, because ItemModel stores the ordinals.
 */
package app.taxi.core.binding;

/** The kinds of row of a bound list, in the order of ListItem.ITEM and HEADER. */
public enum ItemType {
    ITEM,
    HEADER
}
