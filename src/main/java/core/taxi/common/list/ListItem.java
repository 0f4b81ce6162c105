/*
 * Row value for sectioned lists: type is ITEM or HEADER, and data carries the row's contents; both
 * are fixed at construction.
 */
package core.taxi.common.list;

/** One row of a sectioned list: a section header or an item, with the data it shows. */
public class ListItem {
    public static final int ITEM = 0;
    public static final int HEADER = 1;

    public final int type;
    public final Object data;

    public ListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
