/*
 * Built with the amount already formatted as money, and read by FeeListAdapter to draw one row.
 */
package core.taxi.model;

/** A fee's row as shown: its name and its amount as text. */
public class FeeItem {
    public final String name;
    public final String amount;

    public FeeItem(String name, String amount) {
        this.name = name;
        this.amount = amount;
    }
}
