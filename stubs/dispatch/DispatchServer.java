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

    /** One page of the history, as the server answers it: empty past its end. */
    public List<Order> historyPage(int page, int size) {
        int from = Math.min(page * size, history.size());
        return new ArrayList<>(history.subList(from, Math.min(from + size, history.size())));
    }
}
