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

    /** The bounds and the step of the driver's working radius, in km. */
    public int minRadius;
    public int maxRadius;
    public int radiusStep;
    /** The channels whose orders the driver gets. */
    public final List<String> channels = new ArrayList<>();
    /** A cooldown the driver is in: its title and its end, milliseconds of the clock. */
    public String cooldownTitle;
    public long cooldownUntil;
    public String emergencyNumber;
    /** The driver's shift so far. */
    public long shiftMinutes;
    public int shiftRides;
    public double shiftKm;
    public double shiftEarned;
}
