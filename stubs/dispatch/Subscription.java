/*
 * Holds subscription values in public, nullable fields.
 */
package dispatch;

/** A subscription record of the driver, as the dispatch server stand-in keeps it; null fields it lacks. */
public class Subscription {
    public String title;
    public String period;
    public Double periodFee;
    public Double orderFee;
    public Integer freeOrders;
    /** Milliseconds of the clock. */
    public Long date;
}
