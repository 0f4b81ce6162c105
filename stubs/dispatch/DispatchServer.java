package dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the taxi company's dispatch server, which can't be had here. It keeps what it is
 * given and answers from that; nothing in it is made up.
 */
public class DispatchServer {
    /** The trip the driver is on, if any. */
    public Order currentTrip;
    public final List<Order> history = new ArrayList<>();
    public final List<Order> scheduled = new ArrayList<>();
    /** The driver's wallet. */
    public final List<Card> cards = new ArrayList<>();
    /** The page where the driver adds a card, if the server gives one. */
    public String addCardUrl;
    public final List<Subscription> subscriptions = new ArrayList<>();
}
