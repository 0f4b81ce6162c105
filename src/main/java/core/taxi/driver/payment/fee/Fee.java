/*
 * Immutable record of one fee: its name and its amount, both set once.
 */
package core.taxi.driver.payment.fee;

/** A fee charged on an order. */
public class Fee {
    public final String name;
    public final double amount;

    public Fee(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }
}
